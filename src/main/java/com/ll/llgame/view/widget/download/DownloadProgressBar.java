/*
 * Builds a rounded button in code that always reads as the download label and reports every tap to
 * the current listener as ACTION_DOWNLOAD. While attached it listens on the default EventBus, and
 * reservation or wish events re-apply the stored softData. That only resets the label, since the
 * text never depends on the data.
 */
package com.ll.llgame.view.widget.download;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.game.proto.GameDetailProto;
import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The download button of a game. A tap reports {@link #ACTION_DOWNLOAD} to the listener; the app
 * has no download engine, so the button itself starts nothing.
 */
public class DownloadProgressBar extends TextView implements View.OnClickListener {

    /**
     * Receives the action code of a tap on the button.
     */
    public interface DownloadActionListener {
        void onClick(int actionType);
    }

    public static final int ACTION_DOWNLOAD = 2001;

    private GameDetailProto.GameSoftDetail softData;
    private DownloadActionListener listener;

    public DownloadProgressBar(Context context) {
        this(context, null);
    }

    public DownloadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        GradientDrawable background = new GradientDrawable();
        background.setColor(getResources().getColor(R.color.ui_download_button));
        // 14dp in px: at density 3 the corners get a 42px radius.
        background.setCornerRadius(14 * getResources().getDisplayMetrics().density);
        setBackground(background);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // The sides get 12dp and the top and bottom a third of that: at density 3, 36px and 12px.
        setPadding(padding, padding / 3, padding, padding / 3);
        setText(R.string.ui_download);
        setOnClickListener(this);
    }

    public void setSoftData(GameDetailProto.GameSoftDetail softData) {
        this.softData = softData;
        // The label does not depend on the data, so any call, even with null, shows the download
        // text.
        setText(R.string.ui_download);
    }

    public void bindSoftData(GameDetailProto.GameSoftDetail softData) {
        setSoftData(softData);
    }

    /**
     * This writes the same field as setDownloadActionListener; the later call wins, and null stops
     * taps from being reported.
     */
    public void setDownloadProgressBarClickCallback(DownloadActionListener listener) {
        this.listener = listener;
    }

    public void setDownloadActionListener(DownloadActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener a tap does nothing.
        if (listener != null) {
            listener.onClick(ACTION_DOWNLOAD);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The check keeps a re-attach from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops events from reaching a view that has left the window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * MAIN delivery runs the handler on the UI thread, which setText needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReservationSuccessEvent(AccountEvents.ReservationSuccessEvent event) {
        setSoftData(softData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReservationChangeEvent(AccountEvents.ReservationChangeEvent event) {
        setSoftData(softData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddWishSuccessEvent(AccountEvents.AddWishSuccessEvent event) {
        setSoftData(softData);
    }
}
