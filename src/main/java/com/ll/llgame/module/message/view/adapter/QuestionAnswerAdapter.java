/*
 * Adapter for question-and-answer messages. View types 4 and 5 both inflate
 * holder_question_and_answer, and they bind through QuestionMessageHolder and AnswerMessageHolder
 * respectively.
 */
package com.ll.llgame.module.message.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import android.view.View;
import android.view.ViewGroup;

import com.ll.llgame.R;
import com.ll.llgame.module.message.view.holder.QuestionMessageHolder;
import com.ll.llgame.module.message.view.holder.AnswerMessageHolder;

/**
 * 摘要：Adapter，问题与回答
 */
public class QuestionAnswerAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view;
        // Any view type other than 4 or 5 leaves holder null, and that null is what gets returned.
        switch (viewType) {
            case 4:
                view = getItemView(R.layout.holder_question_and_answer, parent);
                holder = new QuestionMessageHolder(view);
                break;
            case 5:
                view = getItemView(R.layout.holder_question_and_answer, parent);
                holder = new AnswerMessageHolder(view);
                break;
        }
        return holder;
    }
}
