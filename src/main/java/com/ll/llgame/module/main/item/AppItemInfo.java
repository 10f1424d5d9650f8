/*
 * Turns one game detail record into the display fields of an app row: name, icon, first category,
 * server name, open time, discount, description and reservation count. bindData must run before
 * getData or a click on the download listener, because getData throws a Kotlin
 * UninitializedPropertyAccessException while data is unset. The string fields are null until
 * bindData runs, and each bindData call overwrites all of them. The download listener reads the
 * package file URL when the click happens, not when the listener is created.
 */
package com.ll.llgame.module.main.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.utils.TimeFormatter;
import com.game.proto.AppProto;
import com.game.proto.GameDetailProto;
import com.game.proto.ImageProtos;
import com.xxlib.utils.AppContext;

import kotlin.jvm.internal.Intrinsics;

public final class AppItemInfo {
    /**
     * Defaults to 1; the setter returns this so it can be chained with bindData.
     */
    private int displayType = 1;
    /**
     * Unset until bindData; getData throws rather than return null.
     */
    private GameDetailProto.GameSoftDetail data;
    private String appName;
    private String iconUrl;
    private String category;
    private String serverName;
    private String openTime;
    private String description;
    private float discount;
    private int reservationCount;

    public final GameDetailProto.GameSoftDetail getData() {
        GameDetailProto.GameSoftDetail gameSoftDetail = this.data;
        if (gameSoftDetail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
        }
        return gameSoftDetail;
    }

    public final String getAppName() {
        return this.appName;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getServerName() {
        return this.serverName;
    }

    public final String getOpenTime() {
        return this.openTime;
    }

    public final String getDescription() {
        return this.description;
    }

    public final float getDiscount() {
        return this.discount;
    }

    public final int getReservationCount() {
        return this.reservationCount;
    }

    public final int getDisplayType() {
        return this.displayType;
    }

    public final AppItemInfo setDisplayType(int displayType) {
        this.displayType = displayType;
        return this;
    }

    public final AppItemInfo bindData(GameDetailProto.GameSoftDetail softData) {
        String categoryName;
        String serverName;
        Intrinsics.checkParameterIsNotNull(softData, "data");
        this.data = softData;
        AppProto.AppBaseInfo base = softData.getBase();
        this.appName = base.getAppName();
        ImageProtos.Thumbnail thumbnail = base.getThumbnail();
        this.iconUrl = thumbnail.getUrl();
        // Only the first category is kept; a record with no categories gets an empty string.
        if (softData.getCategoryCount() > 0) {
            GameDetailProto.GameCategory category = softData.getCategory(0);
            categoryName = category.getName();
        } else {
            categoryName = "";
        }
        this.category = categoryName;
        // Without open-service info, both serverName and openTime become empty strings.
        if (softData.hasOpenServiceInfo()) {
            GameDetailProto.OpenServiceInfo openServiceInfo = softData.getOpenServiceInfo();
            if (TextUtils.isEmpty(openServiceInfo.getServerName())) {
                serverName = "";
            } else {
                serverName = openServiceInfo.getServerName();
            }
            this.serverName = serverName;
            // For type 1 with a time mode other than 1, the fixed text replaces the server name
            // set just above, and openTime becomes empty.
            if (openServiceInfo.getType() == 1) {
                if (openServiceInfo.getTimeMode() == 1) {
                    // The open time is multiplied by a long literal, so the product is computed as
                    // a long; for example 3,000,000 × 1000 = 3,000,000,000 does not wrap past the
                    // int limit.
                    this.openTime = TimeFormatter.formatDateTime(openServiceInfo.getOpenTime() * 1000L);
                } else {
                    this.serverName = "动态开服";
                    this.openTime = "";
                }
            } else {
                if (openServiceInfo.getTimeMode() == 1) {
                    this.openTime = TimeFormatter.formatDateTime(openServiceInfo.getOpenTime() * 1000L);
                } else {
                    // Any other time mode gets a date-only format instead of date and time.
                    this.openTime = TimeFormatter.formatDate(openServiceInfo.getOpenTime() * 1000L);
                }
            }
        } else {
            this.serverName = "";
            this.openTime = "";
        }
        // The discount is stored as received, including values of 1.0 or more; a record without a
        // discount gets 0.
        this.discount = softData.hasDiscount() ? softData.getDiscount().getValue() : 0.0f;
        this.description = base.getShortDesc();
        // Only a positive reservation count is kept; a count of 0 or below, or no reservation
        // info, gives 0.
        this.reservationCount = (softData.hasReservationInfo() && softData.getReservationInfo().getCount() > 0) ? softData.getReservationInfo().getCount() : 0;
        return this;
    }

    public final View.OnClickListener getDownloadClickListener() {
        return new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Uses the application context, not an activity, because the listener has no
                // view-specific context of its own.
                Context context = AppContext.getContext();
                AppProto.AppBaseInfo base = AppItemInfo.this.getData().getBase();
                ImageProtos.Thumbnail packageFile = base.getPackageFile();
                // Opens the URL of the base info's package file through the page router, read from
                // data at click time.
                PageRouter.openUrl(context, "", packageFile.getUrl(), false, null, false);
            }
        };
    }
}
