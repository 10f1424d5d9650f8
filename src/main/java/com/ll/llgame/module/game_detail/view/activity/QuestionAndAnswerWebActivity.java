package com.ll.llgame.module.game_detail.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veltevio.statistics.core.StatisticsManager;
import com.ll.llgame.R;
import com.ll.llgame.common.router.PageRouter;
import com.ll.llgame.view.activity.SimpleWebViewActivity;

import app.config.ServerUrls;

/**
 * Web page with an extra title-bar icon that opens the Q&A rules page. The click also sends a
 * statistic.
 */
public final class QuestionAndAnswerWebActivity extends SimpleWebViewActivity {
    /**
     * Opens a Q&A page of a game.
     */
    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, QuestionAndAnswerWebActivity.class);
        intent.putExtra(INTENT_KEY_OF_TITLE, title);
        intent.putExtra(INTENT_KEY_OF_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        this.titleBar.setRightImage(R.drawable.ic_qa_question, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PageRouter.openWebPage((Context) QuestionAndAnswerWebActivity.this, "问答须知", ServerUrls.qaRuleUrl, false, "", false);
                StatisticsManager.getInstance().createBuilder().send(201773);
            }
        });
    }
}
