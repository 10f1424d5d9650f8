/*
 * Web page activity that adds a question-mark image to the right of the inherited title bar;
 * tapping it opens the Q&A rules page at ServerUrls.qaRuleUrl and sends statistics event 201773.
 */
package com.ll.llgame.module.game_detail.view.activity;

import android.view.View;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.view.activity.SimpleWebViewActivity;

import app.config.ServerUrls;

public final class QuestionAndAnswerWebActivity extends SimpleWebViewActivity {
    @Override
    protected void initTitleBar() {
        // The parent's title bar setup runs first, and this override only adds the right-hand
        // image on top of it.
        super.initTitleBar();
        this.titleBar.setRightImage(R.drawable.ic_qa_question, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PageRouter.openWebPage(QuestionAndAnswerWebActivity.this, "问答须知", ServerUrls.qaRuleUrl, false, "", false);
                StatisticsManager.getInstance().createBuilder().send(201773);
            }
        });
    }
}
