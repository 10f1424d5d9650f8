package com.ll.llgame.module.main.view.widget;

import com.chad.library.adapter.base.BaseViewHolder;
import android.view.View;
import android.widget.TextView;

import com.ll.llgame.R;
import com.ll.llgame.module.main.item.TaskItemData;

/**
 * One task: title, what it gives, and its TaskButton state.
 */
public class TaskItemHolder extends BaseViewHolder<TaskItemData> {

    private final TextView titleView;
    private final TextView descView;
    private final TaskButton taskButton;

    public TaskItemHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.task_item_title);
        descView = itemView.findViewById(R.id.task_item_desc);
        taskButton = itemView.findViewById(R.id.task_item_button);
    }

    @Override
    public void setData(TaskItemData data) {
        super.setData(data);
        titleView.setText(data.getTitle());
        descView.setText(data.getDesc());
        taskButton.setData(data.getTaskInfo());
    }
}
