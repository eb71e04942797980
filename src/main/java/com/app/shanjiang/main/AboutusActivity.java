/*
 * Screen that shows a web page whose url and title arrive as intent extras, and closes when the
 * back button is tapped.
 */
package com.app.shanjiang.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.aop.aspect.PageAspect;
import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.tool.Util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 关于活动，关于闪讲
 *
 */
public class AboutusActivity extends AnalysisActivity
        implements View.OnClickListener {

    WebView webview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutus_view);
        webview = (WebView) findViewById(R.id.webview1);

        // Applies the app's shared WebView settings before any page is loaded.
        MainApp.getAppInstance().setWebViewSetting(webview, true);
        findViewById(R.id.btn_back).setOnClickListener(this);

        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        // An empty or missing url leaves the WebView blank, while the title is set in every case,
        // even when it is null.
        if (!Util.isEmpty(url)) {
            webview.loadUrl(url);
        }
        ((TextView) findViewById(R.id.text_title)).setText(title);
    }

    @Override
    public void onClick(View v) {
        // Reports the finish call to PageAspect, using a join point built from finishJoinPoint,
        // before the activity actually finishes.
        PageAspect.aspectOf().onfinishJoinPoint(Factory.makeJP(finishJoinPoint, this, this));
        finish();
    }

    @Override
    public String getCurrentPageCode() {
        // Returns the page code as a JSON string built by RequestParams. The params object is
        // cleared after serialising because only the string is kept.
        RequestParams params = new RequestParams();
        params.put("page","03800000000");
        String backString = params.formJsonString();
        params.clear();
        return backString;
    }


    private static JoinPoint.StaticPart finishJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("AboutusActivity.java", AboutusActivity.class);
        finishJoinPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "finish", "com.app.shanjiang.main.AboutusActivity", "", "", "", "void"), 45);
    }

}
