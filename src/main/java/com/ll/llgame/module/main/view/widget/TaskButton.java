/*
 * Shows one of three task button states from a task's status code and keeps a matching text label
 * that getStateString returns. Status 2 shows the reward-received image, and 8 shows the
 * not-yet-rewarded view. Status 4, and any value other than 2 or 8, shows the do-task view. Each
 * show method makes exactly one of the three child views visible and hides the other two.
 */
package com.ll.llgame.module.main.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.proto.TaskProto;
import com.ll.llgame.R;

public class TaskButton extends FrameLayout {

    private TextView doView;
    private TextView notRewardView;
    private ImageView hasRewardView;

    /**
     * 状态描述
     */
    private String stateString;

    public TaskButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.task_btn, this);
        doView = findViewById(R.id.task_btn_do);
        notRewardView = findViewById(R.id.task_btn_not_get_reward);
        hasRewardView = findViewById(R.id.task_btn_has_got_reward);
    }

    public void setData(TaskProto.TaskInfo info) {
        // A null task changes neither the views nor the label.
        if (info == null) {
            return;
        }
        long status = info.getStatus();
        if (status == 2L) {
            showRewardedState();
            stateString = "已领奖";
            return;
        }
        if (status == 4L) {
            showDoState();
            stateString = "未完成";
            return;
        }
        if (status == 8L) {
            showNotRewardState();
            stateString = "未抽奖";
            return;
        }

        // Status codes other than 2, 4 and 8 fall back to the do-task state.
        showDoState();
        stateString = "未完成";
    }

    private void showDoState() {
        // Each child is null-checked because findViewById returns null when the inflated layout
        // lacks that id.
        if (doView != null) {
            doView.setVisibility(View.VISIBLE);
        }
        if (notRewardView != null) {
            notRewardView.setVisibility(View.GONE);
        }
        if (hasRewardView != null) {
            hasRewardView.setVisibility(View.GONE);
        }
    }

    private void showNotRewardState() {
        if (doView != null) {
            doView.setVisibility(View.GONE);
        }
        if (notRewardView != null) {
            notRewardView.setVisibility(View.VISIBLE);
        }
        if (hasRewardView != null) {
            hasRewardView.setVisibility(View.GONE);
        }
    }

    private void showRewardedState() {
        if (doView != null) {
            doView.setVisibility(View.GONE);
        }
        if (notRewardView != null) {
            notRewardView.setVisibility(View.GONE);
        }
        if (hasRewardView != null) {
            hasRewardView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns null until setData has received a non-null task.
     */
    public String getStateString() {
        return stateString;
    }
}
