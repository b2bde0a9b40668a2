/*
 * Screen that shows an ad landing page in a WebView it creates itself. start picks the url from
 * WebPageParams and passes it, with the full-screen choice, as intent extras that onCreate reads.
 * Back steps through the page history before leaving, and the WebView is destroyed with the
 * screen.
 */
package com.ad.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ad.ARouterPathAdvertisement;
import com.ad.common.WebPageParams;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.common.arch.http.HttpRequestManager;

/**
 * 打开广告落地页
 */
@Route(path = ARouterPathAdvertisement.Activity.WebAd.webAdPath)
public class WebAdActivity extends AppCompatActivity {

    public static final String EXTRA_URL = "WebAdActivity.EXTRA_URL";

    public static final String EXTRA_FULL_SCREEN = "WebAdActivity.EXTRA_FULL_SCREEN";

    /**
     * 最近一次点击打开的广告
     */
    public static AdDataWrapper sAdDataWrapper;

    public WebView webView;

    /**
     * 落地页地址优先，否则打开点击地址；都为空时不打开
     */
    public static void start(Context context, WebPageParams params) {
        // Example: an empty url with a set clickUrl opens clickUrl; when both are empty, no screen
        // starts.
        String url = !TextUtils.isEmpty(params.url) ? params.url : params.clickUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebAdActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_FULL_SCREEN, params.fullScreen);
        // A non-activity context, such as the application, has no task of its own to start into,
        // so the new-task flag is required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to full screen.
        if (getIntent().getBooleanExtra(EXTRA_FULL_SCREEN, true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        webView = new WebView(this);
        // Setting a plain WebViewClient keeps link taps loading inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(HttpRequestManager.resolveUrl(getIntent().getStringExtra(EXTRA_URL)));
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first; only a page with no history left closes the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
