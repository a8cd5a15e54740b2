/*
 * Opens the url extra in a WebView with JavaScript enabled. The title bar shows the title extra
 * when one is given; otherwise onPageFinished copies the loaded page's title into it. Both
 * gotoActivity overloads add NEW_TASK so that any context can start it.
 */
package com.solbeto.aiyanote.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.solbeto.aiyanote.R;

/**
 * Shows one web page (help, agreements, VIP page) in a WebView under the app's title bar. The
 * title is the one given or, without one, the page's own.
 */
public class WebActivity extends BaseActivity {

    public static void gotoActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void gotoActivity(Context context, String url) {
        // A null title makes the bar follow the page's own title.
        gotoActivity(context, null, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String title = getIntent().getStringExtra("title");
        TextView tvTitle = findViewById(R.id.tvTitle);
        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // onPageFinished fires for every finished load, including later navigations, so without a
        // given title the bar tracks the current page. A given title is set once and never
        // replaced.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (TextUtils.isEmpty(title) && view.getTitle() != null) {
                    tvTitle.setText(view.getTitle());
                }
            }
        });
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
