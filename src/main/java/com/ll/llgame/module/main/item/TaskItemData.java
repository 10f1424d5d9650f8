/*
 * Immutable row model for one task in the Mine list: the constructor captures the title, the
 * description and the task's proto, and the getters return them unchanged. Every instance reports
 * the same view type, so any number of task rows share one layout.
 */
package com.ll.llgame.module.main.item;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.game.proto.TaskProto;

/**
 * One task of the Mine tab (type 3002): its title, what it gives, and its state.
 */
public class TaskItemData extends MultiItemEntity {

    private final String title;
    private final String desc;
    private final TaskProto.TaskInfo taskInfo;

    public TaskItemData(String title, String desc, TaskProto.TaskInfo taskInfo) {
        this.title = title;
        this.desc = desc;
        this.taskInfo = taskInfo;
    }

    @Override
    public int getItemType() {
        return 3002;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public TaskProto.TaskInfo getTaskInfo() {
        return taskInfo;
    }
}
