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

/**
 * Display fields taken from a GameSoftDetail. Until bindData runs, every String getter returns
 * null and getData throws. displayType defaults to 1 and is independent of the bound data.
 */
public final class AppItemInfo {
    private int displayType = 1;
    private GameDetailProto.GameSoftDetail data;
    private String appName;
    private String iconUrl;
    private String category;
    private String serverName;
    private String openTime;
    private String description;
    private float discount;
    private int reservationCount;

    /**
     * Throws if bindData has not been called yet.
     */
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

    public final AppItemInfo setDisplayType(int i) {
        this.displayType = i;
        return this;
    }

    /**
     * Replaces all the derived fields from softData and returns this, so it can be chained after
     * setDisplayType.
     */
    public final AppItemInfo bindData(GameDetailProto.GameSoftDetail softData) {
        String str;
        String str2;
        Intrinsics.checkParameterIsNotNull(softData, "data");
        this.data = softData;
        AppProto.AppBaseInfo base = softData.getBase();
        Intrinsics.checkExpressionValueIsNotNull(base, "data.base");
        this.appName = base.getAppName();
        AppProto.AppBaseInfo base2 = softData.getBase();
        Intrinsics.checkExpressionValueIsNotNull(base2, "data.base");
        ImageProtos.Thumbnail thumbnail = base2.getThumbnail();
        Intrinsics.checkExpressionValueIsNotNull(thumbnail, "data.base.thumbnail");
        this.iconUrl = thumbnail.getUrl();
        // Only the first category is shown. With no categories, the category is an empty string.
        if (softData.getCategoryCount() > 0) {
            GameDetailProto.GameCategory category = softData.getCategory(0);
            Intrinsics.checkExpressionValueIsNotNull(category, "data.getCategorys(0)");
            str = category.getName();
        } else {
            str = "";
        }
        this.category = str;
        // Without open-service info, both the server name and the open time become empty strings.
        if (softData.hasOpenServiceInfo()) {
            GameDetailProto.OpenServiceInfo openServiceInfo = softData.getOpenServiceInfo();
            Intrinsics.checkExpressionValueIsNotNull(openServiceInfo, "data.openServiceInfo");
            if (TextUtils.isEmpty(openServiceInfo.getServerName())) {
                str2 = "";
            } else {
                GameDetailProto.OpenServiceInfo openServiceInfo2 = softData.getOpenServiceInfo();
                Intrinsics.checkExpressionValueIsNotNull(openServiceInfo2, "data.openServiceInfo");
                str2 = openServiceInfo2.getServerName();
            }
            this.serverName = str2;
            GameDetailProto.OpenServiceInfo openServiceInfo3 = softData.getOpenServiceInfo();
            Intrinsics.checkExpressionValueIsNotNull(openServiceInfo3, "data.openServiceInfo");
            // Type 1 with time mode 1 shows the date and time. Type 1 with any other mode replaces
            // the server name with a fixed label and clears the time.
            if (openServiceInfo3.getType() == 1) {
                GameDetailProto.OpenServiceInfo openServiceInfo4 = softData.getOpenServiceInfo();
                Intrinsics.checkExpressionValueIsNotNull(openServiceInfo4, "data.openServiceInfo");
                if (openServiceInfo4.getTimeMode() == 1) {
                    GameDetailProto.OpenServiceInfo openServiceInfo5 = softData.getOpenServiceInfo();
                    Intrinsics.checkExpressionValueIsNotNull(openServiceInfo5, "data.openServiceInfo");
                    // openTime is treated as seconds and converted to milliseconds. The L suffix
                    // keeps the multiplication in long arithmetic, so 1,700,000,000 s becomes
                    // 1,700,000,000,000 ms without overflowing int.
                    this.openTime = TimeFormatter.formatDateTime(openServiceInfo5.getOpenTime() * 1000L);
                } else {
                    this.serverName = "动态开服";
                    this.openTime = "";
                }
            } else {
                GameDetailProto.OpenServiceInfo openServiceInfo6 = softData.getOpenServiceInfo();
                Intrinsics.checkExpressionValueIsNotNull(openServiceInfo6, "data.openServiceInfo");
                // For types other than 1, time mode 1 shows the date and time, and every other
                // mode shows the date only. The server name is kept as it is.
                if (openServiceInfo6.getTimeMode() == 1) {
                    GameDetailProto.OpenServiceInfo openServiceInfo7 = softData.getOpenServiceInfo();
                    Intrinsics.checkExpressionValueIsNotNull(openServiceInfo7, "data.openServiceInfo");
                    this.openTime = TimeFormatter.formatDateTime(openServiceInfo7.getOpenTime() * 1000L);
                } else {
                    GameDetailProto.OpenServiceInfo openServiceInfo8 = softData.getOpenServiceInfo();
                    Intrinsics.checkExpressionValueIsNotNull(openServiceInfo8, "data.openServiceInfo");
                    this.openTime = TimeFormatter.formatDate(openServiceInfo8.getOpenTime() * 1000L);
                }
            }
        } else {
            this.serverName = "";
            this.openTime = "";
        }
        // The discount is stored unchanged. Unlike SoftListItem, values of 1.0 or more are not
        // reset to 0.
        this.discount = softData.hasDiscount() ? softData.getDiscount().getValue() : 0.0f;
        AppProto.AppBaseInfo base3 = softData.getBase();
        Intrinsics.checkExpressionValueIsNotNull(base3, "data.base");
        this.description = base3.getShortDesc();
        // A missing reservation count, or one that is zero or negative, is stored as 0.
        this.reservationCount = (softData.hasReservationInfo() && softData.getReservationInfo().getCount() > 0) ? softData.getReservationInfo().getCount() : 0;
        return this;
    }

    /**
     * Each call returns a new listener. The listener calls getData only when clicked, so a click
     * before bindData throws.
     */
    public final View.OnClickListener getDownloadClickListener() {
        return new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                Context context = AppContext.getContext();
                AppProto.AppBaseInfo base = AppItemInfo.this.getData().getBase();
                Intrinsics.checkExpressionValueIsNotNull(base, "data.base");
                ImageProtos.Thumbnail packageFile = base.getPackageFile();
                Intrinsics.checkExpressionValueIsNotNull(packageFile, "data.base.packageFile");
                PageRouter.openUrl(context, "", packageFile.getUrl(), false, null, false);
            }
        };
    }
}
