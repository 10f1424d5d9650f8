/*
 * Wraps one GameSoftDetail for a banner card, together with a click listener and a download
 * listener. The getters read values from the proto on each call, so setData must come first; each
 * setter returns this so the object can be built in one chain.
 */
package com.ll.llgame.module.main.item;

import android.view.View;

import com.game.proto.GameDetailProto;
import com.ll.llgame.view.widget.download.DownloadProgressBar;

/**
 * The big-banner game of a recommend module, read from its GameSoftDetail: name, icon, discount,
 * up to three tags, description and banner image. The setters return this for chaining.
 */
public class RecommendModuleBannerGameData {
    /**
     * Null until setData is called. Every display getter dereferences it, so calling one earlier
     * throws a NullPointerException.
     */
    private GameDetailProto.GameSoftDetail softData;
    /**
     * Null until set. The holder decides what to do with a null listener.
     */
    private View.OnClickListener clickListener;
    private DownloadProgressBar.DownloadActionListener progressListener;

    public RecommendModuleBannerGameData setData(GameDetailProto.GameSoftDetail softData) {
        this.softData = softData;
        return this;
    }

    public GameDetailProto.GameSoftDetail getSoftData() {
        return softData;
    }

    public RecommendModuleBannerGameData setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public RecommendModuleBannerGameData setProgressListener(DownloadProgressBar.DownloadActionListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public DownloadProgressBar.DownloadActionListener getProgressListener() {
        return progressListener;
    }

    public String getName() {
        return softData.getBase().getAppName();
    }

    public String getIconUrl() {
        return softData.getBase().getThumbnail().getUrl();
    }

    /**
     * Returns 0 when the proto has no discount field, so a caller has to treat 0 as "no discount"
     * and not as a real value.
     */
    public float getDiscount() {
        return softData.hasDiscount() ? softData.getDiscount().getValue() : 0;
    }

    /**
     * Uses the tag at index 0. The middle and right getters use indexes 1 and 2, and any tags
     * after the third are never read.
     */
    public String getLeftTagText() {
        return tagText(0);
    }

    public String getMiddleTagText() {
        return tagText(1);
    }

    public String getRightTagText() {
        return tagText(2);
    }

    public String getDescText() {
        return softData.getBase().getShortDesc();
    }

    public String getBannerUrl() {
        return softData.getBannerUrl();
    }

    /**
     * The count check keeps a missing tag from throwing. For example, with two tags, index 2 gives
     * "" and indexes 0 and 1 give their names.
     */
    private String tagText(int index) {
        return softData.getTagsCount() > index ? softData.getTags(index).getName() : "";
    }
}
