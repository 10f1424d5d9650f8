/*
 * Turns a GameSoftDetail into display fields. parse reads the icon URL and name from the base
 * info, builds a service line from the optional open-service info and clamps the discount. It
 * returns this so it can be chained after construction, and the getters return null or 0 until
 * parse has run.
 */
package com.ll.llgame.module.game_detail.model;

import android.text.TextUtils;

import com.game.proto.AppProto;
import com.game.proto.GameDetailProto;
import com.game.proto.GameDetailProto.GameSoftDetail;
import com.game.proto.ImageProtos;
import com.ll.llgame.utils.TimeFormatter;
import com.xxlib.utils.TimeUtils;

public final class SoftInfo {
    private float discount;
    private String iconUrl;
    private String serviceInfo;
    private GameSoftDetail softData;
    private String title;

    public final GameSoftDetail getSoftData() {
        return this.softData;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getTitle() {
        return this.title;
    }

    public final float getDiscount() {
        return this.discount;
    }

    public final String getServiceInfo() {
        return this.serviceInfo;
    }

    public final SoftInfo parse(GameSoftDetail data) {
        String label;
        String prefix;
        String serverName;
        String openTime;
        this.softData = data;
        AppProto.AppBaseInfo base = data.getBase();
        ImageProtos.Thumbnail icon = base.getThumbnail();
        this.iconUrl = icon.getUrl();
        this.title = base.getName();
        // Without open-service info the prefix and suffix stay empty, so serviceInfo becomes a
        // single space.
        boolean hasServiceInfo = data.hasOpenServiceInfo();
        String suffix = "";
        if (hasServiceInfo) {
            GameDetailProto.OpenServiceInfo openServiceInfo = data.getOpenServiceInfo();
            if (TextUtils.isEmpty(openServiceInfo.getServerName())) {
                serverName = "";
            } else {
                serverName = openServiceInfo.getServerName();
            }
            // For any open type other than 1 the time goes through TimeUtils with the date format;
            // multiplying by the long 1000L keeps the math in long, so a value like 1,700,000,000
            // becomes 1,700,000,000,000 without int overflow.
            if (openServiceInfo.getOpenType() != 1) {
                openTime = TimeUtils.getTimeInMillisFormat(openServiceInfo.getOpenTime() * 1000L, TimeUtils.DATE_FORMAT_DATE10);
                label = serverName;
            } else {
                boolean opened = openServiceInfo.getOpenStatus() == 1;
                if (opened) {
                    openTime = TimeFormatter.formatDateTime(openServiceInfo.getOpenTime() * 1000L);
                    label = serverName;
                } else {
                    // no fixed opening time: show the dynamic-opening label alone
                    openTime = "";
                    label = "动态开服";
                }
            }
            prefix = label;
            suffix = openTime;
        } else {
            prefix = "";
        }
        // The space is always inserted: server "S1" with a formatted time T gives "S1 T", while
        // the label-only branch gives the label followed by a trailing space.
        this.serviceInfo = prefix + ' ' + suffix;
        if (data.hasDiscount()) {
            this.discount = data.getDiscount().getValue();
            // A value of 1.0 or more counts as no discount and is stored as 0, so 0.8 stays 0.8
            // but 1.0 becomes 0; callers can't tell a clamped discount from a missing one.
            if (this.discount >= 1.0f) {
                this.discount = 0.0f;
            }
        } else {
            this.discount = 0.0f;
        }
        return this;
    }
}
