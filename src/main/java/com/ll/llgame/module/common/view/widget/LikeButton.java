/*
 * Shows a heart and a count taken from a LikeButtonData, and sends a like request when tapped. The
 * liked flag lives in the view, not in the data: setLikeData resets it, and only a reply with
 * result 0 sets it, raises the data's count and redraws. The listener is called as soon as the
 * request is sent, before any reply arrives.
 */
package com.ll.llgame.module.common.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.game.proto.CommentProtos;
import com.game.proto.request.RequestCallback;
import com.game.proto.request.RequestResult;
import com.ll.llgame.module.common.data.LikeButtonData;
import com.ll.llgame.request.CommentRequest;
import com.ll.llgame.view.dialog.DialogHelper;

/**
 * A like button with its count. A tap sends the like of the data's target and the listener hears
 * of it; once the server has counted it, the count goes up by one and the button turns red, and
 * a liked button ignores further taps. A logged-out user (1001) gets the login dialog.
 */
public class LikeButton extends TextView implements View.OnClickListener {

    public interface LikeClickListener {
        void onLikeClick();
    }

    private LikeButtonData likeData;
    private LikeClickListener listener;
    /**
     * Local to this view and never read from the server, so a target liked earlier shows as not
     * liked after setLikeData.
     */
    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setOnClickListener(this);
        update();
    }

    public void setLikeData(LikeButtonData likeData) {
        this.likeData = likeData;
        liked = false;
        update();
    }

    public void setOnLikeClickListener(LikeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no data, or when already liked, a tap does nothing and the listener is not called.
        if (likeData == null || liked) {
            return;
        }
        // Captured so the reply updates the data this tap was for, even if setLikeData swaps in
        // other data meanwhile. liked and update() still act on the view as it is at that moment.
        final LikeButtonData data = likeData;
        CommentRequest.requestLike(data.getType(), data.getId(), new RequestCallback() {
            @Override
            public void onSuccess(RequestResult result) {
                if (((CommentProtos.CommentProto) result.data).getResult() == 0) {
                    liked = true;
                    // The count changes in the shared data object, so other holders of that object
                    // see it too. For example, 7 becomes 7 + 1 = 8 and the text reads ♥ 8.
                    data.setCount(data.getCount() + 1);
                    update();
                }
            }

            @Override
            public void onFailure(RequestResult result) {
                // Other failure codes are silent: the button stays unliked, and a later tap sends
                // the request again.
                if (result.code == 1001) {
                    DialogHelper.showLoginDialog(getContext());
                }
            }

            @Override
            public void onProgress(int current, int total) {
            }
        });
        // Runs right after the request is sent, whatever the reply turns out to be.
        if (listener != null) {
            listener.onLikeClick();
        }
    }

    private void update() {
        // With no data the text is ♡ 0 in grey, as at construction.
        int count = likeData == null ? 0 : likeData.getCount();
        setText((liked ? "♥ " : "♡ ") + count);
        setTextColor(liked ? Color.parseColor("#FF4D52") : Color.parseColor("#999999"));
    }
}
