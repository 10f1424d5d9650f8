/*
 * Shows one game's discount reports in a table that loads as a single page. The game name comes in
 * through the intent. The adapter asks for data through requestPage, which sends one request for
 * page 0 and answers every later page with an empty list. Each reply is turned into
 * DiscountReportItem rows, or into a failure, and handed back to the adapter's callback. The
 * adapter's status view then shows the empty text or an error.
 */
package com.ll.llgame.module.report.view.activity;

import com.chad.library.adapter.base.OnLoadDataCompleteCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.status.DefaultStatusView;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.game.proto.MineTabProto;
import com.game.proto.request.RequestResult;
import com.ll.llgame.R;
import com.ll.llgame.databinding.ActivityDiscountReportBinding;
import com.ll.llgame.module.common.view.widget.ReportTableAdapter;
import com.ll.llgame.module.my_game.request.MyGameRequest;
import com.ll.llgame.module.report.model.DiscountReportItem;
import com.ll.llgame.view.activity.BaseActivity;
import com.ll.llgame.view.widget.page.PageRequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 折扣举报 of one game: the user's discount reports of it in a table (ReportTableAdapter).
 */
public class DiscountReportActivity extends BaseActivity {

    public static final String INTENT_KEY_APP_NAME = "INTENT_KEY_APP_NAME";

    private String appName;

    /**
     * Use this to open the screen, so the name is always stored under INTENT_KEY_APP_NAME.
     */
    public static void start(Context context, String appName) {
        Intent intent = new Intent(context, DiscountReportActivity.class);
        intent.putExtra(INTENT_KEY_APP_NAME, appName);
        // A non-activity context, such as the application, has no task to start into, so the new
        // activity needs its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityDiscountReportBinding binding = ActivityDiscountReportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // May be null if the activity was started without start(); the value is passed on to the
        // request unchecked.
        appName = getIntent().getStringExtra(INTENT_KEY_APP_NAME);
        binding.titleBar.getMidTitle().setText(R.string.discount_report_title);
        binding.titleBar.setLeftImgOnClickListener(v -> finish());

        binding.reportList.setLayoutManager(new LinearLayoutManager(this));
        ReportTableAdapter adapter = new ReportTableAdapter();
        DefaultStatusView statusView = new DefaultStatusView();
        statusView.init(this);
        statusView.setEmptyText(getString(R.string.discount_report_no_data));
        adapter.setStatusView(statusView);
        // Both are off because all reports arrive in one reply, so there is never a next page to
        // load or announce.
        adapter.setLoadMoreEnabled(false);
        adapter.setNoMoreRowEnabled(false);
        // Page size is ignored; the server reply decides how many rows there are.
        adapter.setOnRequestDataListener((page, pageSize, callback) -> requestPage(page, callback));
        binding.reportList.setAdapter(adapter);
    }

    private void requestPage(int page, final OnLoadDataCompleteCallback<MultiItemEntity> callback) {
        // Any page after the first gets an empty success. The adapter's request cycle still
        // completes, and no second request is sent.
        if (page > 0) {
            callback.onSuccess(new ArrayList<MultiItemEntity>());
            return;
        }
        boolean sent = MyGameRequest.requestDiscountReports(appName, new PageRequestCallback(callback) {
            @Override
            public void onSuccess(RequestResult result) {
                // A reply that lands after the user has left the screen, or that is not a
                // DiscountReportRes, is reported as a failure rather than bound to a closing view.
                if (isFinishing() || !(result.data instanceof MineTabProto.DiscountReportRes)) {
                    callback.onFailure();
                    return;
                }
                List<MultiItemEntity> items = new ArrayList<>();
                // Rows keep the server's order. An empty report list gives an empty success, which
                // shows the empty text.
                for (MineTabProto.DiscountReport report : ((MineTabProto.DiscountReportRes) result.data).getReportList()) {
                    items.add(new DiscountReportItem(report));
                }
                callback.onSuccess(items);
            }
        });
        // False means nothing went out, so no reply will come; failing here keeps the adapter from
        // waiting for ever.
        if (!sent) {
            callback.onFailure();
        }
    }
}
