/*
 * Opens the URL passed in the intent in a WebView under a title bar whose back image closes the
 * page. The back key walks the WebView's history first, and the WebView is destroyed along with
 * the activity.
 */
package com.ll.llgame.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ll.llgame.R;
import com.ll.llgame.view.widget.GPGameTitleBar;

/**
 * 网页页面：标题栏 + WebView。标题和地址由 INTENT_KEY_OF_TITLE、INTENT_KEY_OF_URL 传入。
 */
public class SimpleWebViewActivity extends BaseActivity {

    public static final String INTENT_KEY_OF_TITLE = "INTENT_KEY_OF_TITLE";
    public static final String INTENT_KEY_OF_URL = "INTENT_KEY_OF_URL";

    protected GPGameTitleBar titleBar;
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_web_view);
        titleBar = findViewById(R.id.title_bar);
        // Views are looked up before initTitleBar runs, because it uses titleBar, so a subclass
        // overriding initTitleBar can rely on both fields.
        webView = findViewById(R.id.web_view);

        initTitleBar();

        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links clicked in the page load in this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(INTENT_KEY_OF_URL);
        // With no URL extra, the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    protected void initTitleBar() {
        String title = getIntent().getStringExtra(INTENT_KEY_OF_TITLE);
        titleBar.setTitle(title == null ? "" : title);
        titleBar.setLeftImgOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while the WebView has history; back closes the activity only on the
        // first page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView before the activity itself is torn down.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
