/*
 * Holds the game record, click listener and download progress listener for a download button; each
 * setter returns this so the three can be chained, and any field left unset is null.
 */
package com.ll.llgame.module.main.item;

import android.view.View;

import com.ll.llgame.view.widget.download.DownloadProgressBar;
import com.game.proto.GameDetailProto;

public class DownloadButtonConfig {
    private GameDetailProto.GameSoftDetail data;
    private View.OnClickListener clickListener;
    private DownloadProgressBar.DownloadActionListener progressListener;

    public GameDetailProto.GameSoftDetail getData() {
        return data;
    }

    public DownloadButtonConfig setData(GameDetailProto.GameSoftDetail data) {
        this.data = data;
        return this;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public DownloadButtonConfig setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public DownloadProgressBar.DownloadActionListener getProgressListener() {
        return progressListener;
    }

    public DownloadButtonConfig setProgressListener(DownloadProgressBar.DownloadActionListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }
}
