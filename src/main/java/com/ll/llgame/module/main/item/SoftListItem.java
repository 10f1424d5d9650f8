package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.text.TextUtils;

import com.ll.llgame.utils.TimeFormatter;
import com.game.proto.AppProto;
import com.game.proto.GameDetailProto;
import com.game.proto.ImageProtos;

import kotlin.jvm.internal.Intrinsics;

/**
 * List item built from a GameSoftDetail. All String fields start as "", so the getters are
 * non-null even before bindSoftData runs. getSoftData, however, throws until then.
 */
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

    /**
     * Throws if bindSoftData has not been called yet.
     */
    public final GameDetailProto.GameSoftDetail getSoftData() {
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

    public final void setExpanded(boolean z) {
        this.expanded = z;
    }

    /**
     * Defaults to false. Binding new data does not reset it.
     */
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

    /**
     * Overwrites every derived field. The server name and open time follow the same rules as
     * AppItemInfo.bindData, but this version also checks that each string is non-null.
     */
    public final void bindSoftData(GameDetailProto.GameSoftDetail softData) {
        String str;
        String str2;
        Intrinsics.checkParameterIsNotNull(softData, "softData");
        this.softData = softData;
        AppProto.AppBaseInfo base = softData.getBase();
        Intrinsics.checkExpressionValueIsNotNull(base, "softData.base");
        String appName = base.getAppName();
        Intrinsics.checkExpressionValueIsNotNull(appName, "softData.base.appName");
        this.appName = appName;
        AppProto.AppBaseInfo base2 = softData.getBase();
        Intrinsics.checkExpressionValueIsNotNull(base2, "softData.base");
        ImageProtos.Thumbnail thumbnail = base2.getThumbnail();
        Intrinsics.checkExpressionValueIsNotNull(thumbnail, "softData.base.thumbnail");
        String url = thumbnail.getUrl();
        Intrinsics.checkExpressionValueIsNotNull(url, "softData.base.thumbnail.url");
        this.iconUrl = url;
        // Only the first category is used. With no categories, the category is an empty string.
        if (softData.getCategoryCount() > 0) {
            GameDetailProto.GameCategory category = softData.getCategory(0);
            Intrinsics.checkExpressionValueIsNotNull(category, "softData.getCategorys(0)");
            str = category.getName();
            Intrinsics.checkExpressionValueIsNotNull(str, "softData.getCategorys(0).name");
        } else {
            str = "";
        }
        this.category = str;
        AppProto.AppBaseInfo base3 = softData.getBase();
        Intrinsics.checkExpressionValueIsNotNull(base3, "softData.base");
        String shortDesc = base3.getShortDesc();
        Intrinsics.checkExpressionValueIsNotNull(shortDesc, "softData.base.shortDesc");
        this.description = shortDesc;
        // Without open-service info, the server name and open time are set to empty strings.
        if (softData.hasOpenServiceInfo()) {
            GameDetailProto.OpenServiceInfo openServiceInfo = softData.getOpenServiceInfo();
            Intrinsics.checkExpressionValueIsNotNull(openServiceInfo, "softData.openServiceInfo");
            if (TextUtils.isEmpty(openServiceInfo.getServerName())) {
                str2 = "";
            } else {
                GameDetailProto.OpenServiceInfo openServiceInfo2 = softData.getOpenServiceInfo();
                Intrinsics.checkExpressionValueIsNotNull(openServiceInfo2, "softData.openServiceInfo");
                str2 = openServiceInfo2.getServerName();
                Intrinsics.checkExpressionValueIsNotNull(str2, "softData.openServiceInfo.serverName");
            }
            this.serverName = str2;
            GameDetailProto.OpenServiceInfo openServiceInfo3 = softData.getOpenServiceInfo();
            Intrinsics.checkExpressionValueIsNotNull(openServiceInfo3, "softData.openServiceInfo");
            // Type 1 with time mode 1 shows the date and time. Type 1 with any other mode replaces
            // the server name with a fixed label and clears the time.
            if (openServiceInfo3.getType() == 1) {
                GameDetailProto.OpenServiceInfo openServiceInfo4 = softData.getOpenServiceInfo();
                Intrinsics.checkExpressionValueIsNotNull(openServiceInfo4, "softData.openServiceInfo");
                if (openServiceInfo4.getTimeMode() == 1) {
                    GameDetailProto.OpenServiceInfo openServiceInfo5 = softData.getOpenServiceInfo();
                    Intrinsics.checkExpressionValueIsNotNull(openServiceInfo5, "softData.openServiceInfo");
                    // openTime is in seconds. Multiplying by 1000L converts it to milliseconds in
                    // long arithmetic, for example 1,700,000,000 becomes 1,700,000,000,000.
                    String formatDateTime = TimeFormatter.formatDateTime(openServiceInfo5.getOpenTime() * 1000L);
                    Intrinsics.checkExpressionValueIsNotNull(formatDateTime, "AppCommonTimeUtils.forma…iceInfo.openTime * 1000L)");
                    this.openTime = formatDateTime;
                } else {
                    this.serverName = "动态开服";
                    this.openTime = "";
                }
            } else {
                GameDetailProto.OpenServiceInfo openServiceInfo6 = softData.getOpenServiceInfo();
                Intrinsics.checkExpressionValueIsNotNull(openServiceInfo6, "softData.openServiceInfo");
                // For types other than 1, time mode 1 shows the date and time and any other mode
                // shows the date only. The server name is kept.
                if (openServiceInfo6.getTimeMode() == 1) {
                    GameDetailProto.OpenServiceInfo openServiceInfo7 = softData.getOpenServiceInfo();
                    Intrinsics.checkExpressionValueIsNotNull(openServiceInfo7, "softData.openServiceInfo");
                    String formatDateTime2 = TimeFormatter.formatDateTime(openServiceInfo7.getOpenTime() * 1000L);
                    Intrinsics.checkExpressionValueIsNotNull(formatDateTime2, "AppCommonTimeUtils.forma…iceInfo.openTime * 1000L)");
                    this.openTime = formatDateTime2;
                } else {
                    GameDetailProto.OpenServiceInfo openServiceInfo8 = softData.getOpenServiceInfo();
                    Intrinsics.checkExpressionValueIsNotNull(openServiceInfo8, "softData.openServiceInfo");
                    String formatDate = TimeFormatter.formatDate(openServiceInfo8.getOpenTime() * 1000L);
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
            Intrinsics.checkExpressionValueIsNotNull(discount, "softData.discount");
            float value = discount.getValue();
            // A value of 1.0 or more is stored as 0, which means no discount. For example, 0.8 is
            // kept while 1.0 and 1.5 both become 0. A missing discount is also 0.
            if (value >= 1.0f) {
                value = 0.0f;
            }
            this.discount = value;
        } else {
            this.discount = 0.0f;
        }
        AppProto.AppBaseInfo base4 = softData.getBase();
        Intrinsics.checkExpressionValueIsNotNull(base4, "softData.base");
        String pkgName = base4.getPkgName();
        Intrinsics.checkExpressionValueIsNotNull(pkgName, "softData.base.pkgName");
        this.pkgName = pkgName;
    }
}
