package com.ll.llgame.module.message.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.a.a.c.c_2;
import com.chad.library.a.a.d_2;
import com.ll.llgame.R;
import com.ll.llgame.module.message.view.holder.QuestionMessageHolder;
import com.ll.llgame.module.message.view.holder.QuestionMessageHolder2;

/**
 * 摘要：Adapter，问题与回答
 */
public class QuestionAnswerAdapter extends com.chad.library.a.a.c_2<c_2, d_2> {

    /**
     * Types 4 and 5 share one layout but bind through different holders. Other types return a null
     * holder.
     */
    @Override
    protected d_2 d(ViewGroup parent, int viewType) {
        d_2 holder = null;
        View view;
        switch (viewType) {
            case 4:
                view = a(R.layout.holder_question_and_answer, parent);
                holder = new QuestionMessageHolder(view);
                break;
            case 5:
                view = a(R.layout.holder_question_and_answer, parent);
                holder = new QuestionMessageHolder2(view);
                break;
        }
        return holder;
    }
}
