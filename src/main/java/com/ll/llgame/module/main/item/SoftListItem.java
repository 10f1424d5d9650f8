/*
 * List item for one game with the constant item type 77001. bindSoftData fills its display fields
 * from a game detail record: package name, app name, icon, first category, description, server
 * name, open time and discount. Every string field starts as an empty string, so reads before
 * binding give "". getSoftData, by contrast, throws until a record is bound. The expanded flag is
 * separate state that binding does not touch.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.text.TextUtils;

import com.ll.llgame.utils.TimeFormatter;
import com.game.proto.AppProto;
import com.game.proto.GameDetailProto;
import com.game.proto.ImageProtos;

import kotlin.jvm.internal.Intrinsics;

public final class SoftListItem extends MultiItemEntity {
    private float discount;
    private boolean expanded;
    private GameDetailProto.GameSoftDetail softData;
    private String pkgName = "";
    private String appName = "";
    private String iconUrl = "";
    private String category = "";
    private String serverName = "";
    private String openTime = "";
    private String description = "";

    public final GameDetailProto.GameSoftDetail getSoftData() {
        // Throws a Kotlin UninitializedPropertyAccessException if bindSoftData has not run yet.
        GameDetailProto.GameSoftDetail gameSoftDetail = this.softData;
        if (gameSoftDetail == null) {
            Intrinsics.throwUninitializedPropertyAccessException("softData");
        }
        return gameSoftDetail;
    }

    public final String getPkgName() {
        return this.pkgName;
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

    @Override // MultiItemEntity
    public boolean e() {
        return false;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final boolean isExpanded() {
        return this.expanded;
    }

    @Override // MultiItemEntity
    public boolean d() {
        return false;
    }

    @Override // MultiItemEntity
    public boolean f() {
        return false;
    }

    @Override // MultiItemEntity
    public int getItemType() {
        return 77001;
    }

    public final void bindSoftData(GameDetailProto.GameSoftDetail softData) {
        String categoryName;
        String serverName;
        Intrinsics.checkParameterIsNotNull(softData, "softData");
        // The record is stored first; if a later null check fails, the fields assigned before it
        // are already overwritten.
        this.softData = softData;
        AppProto.AppBaseInfo base = softData.getBase();
        String appName = base.getAppName();
        // Each protobuf string passes a Kotlin non-null check before it is stored, so a null value
        // fails right away instead of reaching a getter.
        Intrinsics.checkExpressionValueIsNotNull(appName, "softData.base.appName");
        this.appName = appName;
        ImageProtos.Thumbnail thumbnail = base.getThumbnail();
        String url = thumbnail.getUrl();
        Intrinsics.checkExpressionValueIsNotNull(url, "softData.base.thumbnail.url");
        this.iconUrl = url;
        // Only the first category is used; with no categories the field becomes empty.
        if (softData.getCategoryCount() > 0) {
            GameDetailProto.GameCategory category = softData.getCategory(0);
            categoryName = category.getName();
            Intrinsics.checkExpressionValueIsNotNull(categoryName, "softData.getCategorys(0).name");
        } else {
            categoryName = "";
        }
        this.category = categoryName;
        String shortDesc = base.getShortDesc();
        Intrinsics.checkExpressionValueIsNotNull(shortDesc, "softData.base.shortDesc");
        this.description = shortDesc;
        if (softData.hasOpenServiceInfo()) {
            GameDetailProto.OpenServiceInfo openServiceInfo = softData.getOpenServiceInfo();
            if (TextUtils.isEmpty(openServiceInfo.getServerName())) {
                serverName = "";
            } else {
                serverName = openServiceInfo.getServerName();
                Intrinsics.checkExpressionValueIsNotNull(serverName, "softData.openServiceInfo.serverName");
            }
            this.serverName = serverName;
            // For type 1 with a time mode other than 1, the fixed text replaces the server name
            // taken above, and openTime becomes empty.
            if (openServiceInfo.getType() == 1) {
                if (openServiceInfo.getTimeMode() == 1) {
                    // The long literal makes this a long multiplication, so the product is in
                    // milliseconds and cannot wrap past the int range; for example 3,000,000 ×
                    // 1000 = 3,000,000,000.
                    String formatDateTime = TimeFormatter.formatDateTime(openServiceInfo.getOpenTime() * 1000L);
                    Intrinsics.checkExpressionValueIsNotNull(formatDateTime, "AppCommonTimeUtils.forma…iceInfo.openTime * 1000L)");
                    this.openTime = formatDateTime;
                } else {
                    this.serverName = "动态开服";
                    this.openTime = "";
                }
            } else {
                if (openServiceInfo.getTimeMode() == 1) {
                    String formatDateTime = TimeFormatter.formatDateTime(openServiceInfo.getOpenTime() * 1000L);
                    Intrinsics.checkExpressionValueIsNotNull(formatDateTime, "AppCommonTimeUtils.forma…iceInfo.openTime * 1000L)");
                    this.openTime = formatDateTime;
                } else {
                    // Other types with a time mode other than 1 show the date only.
                    String formatDate = TimeFormatter.formatDate(openServiceInfo.getOpenTime() * 1000L);
                    Intrinsics.checkExpressionValueIsNotNull(formatDate, "AppCommonTimeUtils.forma…iceInfo.openTime * 1000L)");
                    this.openTime = formatDate;
                }
            }
        } else {
            this.serverName = "";
            this.openTime = "";
        }
        if (softData.hasDiscount()) {
            GameDetailProto.DiscountInfo discount = softData.getDiscount();
            float value = discount.getValue();
            // A discount of 1.0 or more is stored as 0, the same as no discount; for example 0.8
            // stays 0.8, while 1.0 becomes 0.
            if (value >= 1.0f) {
                value = 0.0f;
            }
            this.discount = value;
        } else {
            this.discount = 0.0f;
        }
        String pkgName = base.getPkgName();
        Intrinsics.checkExpressionValueIsNotNull(pkgName, "softData.base.pkgName");
        // The package name is assigned last, after all other fields.
        this.pkgName = pkgName;
    }
}
