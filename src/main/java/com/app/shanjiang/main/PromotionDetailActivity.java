/*
 * Shows an H5 page in a WebView whose URL comes from getUrl, which a subclass can override. The
 * title comes from an intent extra, or else from the page title once loading ends. Each navigation
 * is checked: a URL with a couponCode query value sends that value back as the result and closes
 * the screen. Back steps through the web history before it leaves.
 */
package com.app.shanjiang.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.app.shanjiang.R;

/** H5 page (activities, rules, coupon picker, gifts). A page that navigates to a URL with couponCode returns it. */
public class PromotionDetailActivity extends SwipeBackBaseActivity {
    protected WebView webView;

    /**
     * This launches without a result request, so a couponCode result set by the page reaches no
     * caller when opened this way.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, PromotionDetailActivity.class);
        intent.putExtra("PromotionDetailActivity_activeUrl", url);
        intent.putExtra("PromotionDetailActivity_title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus_view);
        final TextView titleTv = (TextView) findViewById(R.id.text_title);
        titleTv.setText(getIntent().getStringExtra("PromotionDetailActivity_title"));
        webView = (WebView) findViewById(R.id.webview1);
        MainApp.getAppInstance().setWebViewSetting(webView, true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // getQueryParameter gives null only when the key is absent; "couponCode=" yields
                // an empty string, which still ends the screen.
                String couponCode = Uri.parse(url).getQueryParameter("couponCode");
                if (couponCode != null) {
                    setResult(RESULT_OK, new Intent().putExtra("couponCode", couponCode));
                    finish();
                    return true;
                }
                // Non-http schemes are swallowed and not loaded. The check is a prefix test, so
                // "https" URLs pass.
                if (!url.startsWith("http")) {
                    return true;
                }
                // False lets the WebView load the http(s) URL itself.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The page title is used only when no title extra filled the header.
                if (TextUtils.isEmpty(titleTv.getText()) && !TextUtils.isEmpty(view.getTitle())) {
                    titleTv.setText(view.getTitle());
                }
            }
        });
        // A null or empty URL leaves the WebView blank.
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    protected String getUrl() {
        return getIntent().getStringExtra("PromotionDetailActivity_activeUrl");
    }

    @Override
    public void onBackPressed() {
        // webView can be null here if onCreate failed before assignment, hence the check.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
