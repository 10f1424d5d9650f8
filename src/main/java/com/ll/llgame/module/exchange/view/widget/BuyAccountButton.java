/*
 * A purchase button view with three looks, buy, got and expired, chosen by setBtnState. In buy
 * state it runs a countdown to expireTime, so callers set expireTime first: showBuyState starts
 * the timer from whatever value is stored at that moment. Each tick rewrites the countdown text.
 * An AccountPayFailedEvent goes out on the default EventBus when the timer ends while that text is
 * on screen, or at once when expireTime has already passed. Taps on the inner click view reach the
 * ClickCallback in both the buy and expired states.
 */
package com.ll.llgame.module.exchange.view.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.common.event.AccountEvents;
import com.xxlib.utils.ClockUtils;
import com.xxlib.utils.StringUtils;
import com.xxlib.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

public class BuyAccountButton extends FrameLayout implements View.OnClickListener {

    /**
     * Defaults to 1 (buy), but the constructor applies no state, so the layout's own look shows
     * until setBtnState is called.
     */
    private int btnState = 1;
    /**
     * Measured on the same clock as ClockUtils.now(); the difference is handed to CountDownTimer
     * as milliseconds. A value of 0 means no countdown.
     */
    private long expireTime = 0;

    private Context context;
    private TextView buyButton;
    private TextView countDownText;
    private View clickView;

    private ClickCallback clickCallback;

    private CountDownTimer countDownTimer;

    public interface ClickCallback {
        void onClick();
    }

    public BuyAccountButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so the layout root's layout_* attributes are dropped and
        // addView gives it FrameLayout's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.buy_account_button, null);
        addView(view);

        buyButton = (TextView) findViewById(R.id.buy_account_btn);
        countDownText = (TextView) findViewById(R.id.buy_account_count_down_text);
        clickView = findViewById(R.id.buy_account_view);
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setBtnState(int btnState) {
        this.btnState = btnState;

        // 1: buy, 2: got, 4: expired
        switch (btnState) {
            case 1:
                showBuyState();
                break;
            case 2:
                showGotState();
                break;
            case 4:
                showExpiredState();
                break;
            // Any value other than 2 or 4, such as 3, falls back to the buy look and restarts the
            // countdown.
            default:
                showBuyState();
                break;
        }
    }

    public int getBtnState() {
        return btnState;
    }

    private void showBuyState() {
        buyButton.setText(context.getString(R.string.order_detail_btn_buy));

        clickView.setEnabled(true);
        clickView.setClickable(true);
        clickView.setOnClickListener(this);

        startCountDown();
    }

    /**
     * Neither this nor showExpiredState touches the timer; only cancelCountDown and the next
     * startCountDown stop it.
     */
    private void showGotState() {
        buyButton.setText(context.getString(R.string.order_detail_btn_got));
        countDownText.setVisibility(GONE);

        clickView.setEnabled(false);
        clickView.setClickable(false);
    }

    private void showExpiredState() {
        countDownText.setVisibility(GONE);

        buyButton.setText(context.getString(R.string.order_detail_btn_expired));

        clickView.setEnabled(true);
        clickView.setClickable(true);
        clickView.setOnClickListener(this);
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void startCountDown() {
        // Cancelling first keeps repeated setBtnState(1) calls from leaving two timers writing the
        // same text.
        cancelCountDown();
        // With expireTime 0 the countdown text keeps its current visibility and no event is
        // posted.
        if (expireTime != 0) {
            countDownText.setVisibility(VISIBLE);

            long now = ClockUtils.now();
            final long time = expireTime - now;
            // Example: an expireTime 30,000 ahead of now gives a 30,000 ms timer ticking once a
            // second. A zero or negative difference posts the failure event at once and leaves the
            // countdown text visible but unchanged.
            if (time > 0) {
                countDownTimer = new CountDownTimer(time, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (countDownText != null) {
                            CharSequence timeStr = StringUtils.format(context.getString(R.string.order_detail_time_format),
                                    new Object[]{TimeUtils.formatDuration(millisUntilFinished)});
                            countDownText.setText(timeStr);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Because of the isShown check, a timer that ends while this view or an
                        // ancestor is hidden posts no failure event.
                        if (countDownText != null && countDownText.isShown()) {
                            CharSequence text = StringUtils.format(context.getString(R.string.order_detail_time_format),
                                    new Object[]{context.getString(R.string.account_pay_failed)});

                            countDownText.setText(text);
                            EventBus.getDefault().post(new AccountEvents.AccountPayFailedEvent());
                        }
                    }
                };
                countDownTimer.start();
            } else {
                EventBus.getDefault().post(new AccountEvents.AccountPayFailedEvent());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Buy and expired states both land here; a callback that needs to tell them apart can
            // read getBtnState.
            case R.id.buy_account_view: {
                if (clickCallback != null) {
                    clickCallback.onClick();
                }
            }
            break;
            default:
                break;
        }
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    /**
     * After this, taps in either clickable state do nothing until a new callback is set.
     */
    public void clearClickCallback() {
        if (clickCallback != null) {
            clickCallback = null;
        }
    }
}
