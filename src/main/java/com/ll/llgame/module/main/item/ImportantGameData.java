/*
 * Wraps a RecommendData proto and reads its display values from it. The game fields come from the
 * nested recommend soft; the video and background fields come from the recommend data itself. The
 * optional fields fall back to "".
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.GameDetailProto;
import com.game.proto.HomeDataProto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The important-game row of the home feed (view type 1003): the recommended game with its video
 * and background image.
 */
public class ImportantGameData extends MultiItemEntity {
    /**
     * Must be set before any getter is called; every getter dereferences it.
     */
    private HomeDataProto.RecommendData recommendData;

    @Override
    public int getItemType() {
        return 1003;
    }

    public HomeDataProto.RecommendData getRecommendData() {
        return recommendData;
    }

    public void setRecommendData(HomeDataProto.RecommendData recommendData) {
        this.recommendData = recommendData;
    }

    /**
     * This shortens the repeated path used by the game getters below.
     */
    private GameDetailProto.GameSoftDetail soft() {
        return recommendData.getRecommendSoft();
    }

    public String getAppName() {
        return soft().getBase().getAppName();
    }

    public String getPackageName() {
        return soft().getBase().getPkgName();
    }

    public String getIconUrl() {
        return soft().getBase().getThumbnail().getUrl();
    }

    /** The first category, or "". */
    public String getCategory() {
        // The check avoids an index error when the game has no category.
        return soft().getCategoryCount() > 0 ? soft().getCategory(0).getName() : "";
    }

    /** The server that opens next, or "". */
    public String getNewServerInfo() {
        // If the proto has no open-service info, the result is "" instead of the proto's default
        // message.
        return soft().hasOpenServiceInfo() ? soft().getOpenServiceInfo().getServerName() : "";
    }

    /** The opening time of that server (open_time in seconds), or "". */
    public String getServerTime() {
        // A zero or negative open time is treated as unknown and gives "", not a formatted time.
        if (!soft().hasOpenServiceInfo() || soft().getOpenServiceInfo().getOpenTime() <= 0) {
            return "";
        }
        // Seconds are multiplied by 1000 to get the milliseconds that Date expects. The result is
        // month-day hour:minute in the device's default time zone. The new formatter on each call
        // avoids sharing the non-thread-safe SimpleDateFormat.
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                .format(new Date(soft().getOpenServiceInfo().getOpenTime() * 1000));
    }

    public String getVideoUrl() {
        return recommendData.getVideoUrl();
    }

    public String getVideoTitle() {
        return recommendData.getVideoTitle();
    }

    public String getVideoCoverUrl() {
        return recommendData.getVideoCoverUrl();
    }

    public String getBackgroundUrl() {
        return recommendData.getBackgroundUrl();
    }
}
