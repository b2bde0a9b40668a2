/*
 * Shows a web page inside the app, with the title and URL taken from a Params parcel in the intent
 * extras, as put there by PersonalFragment's agreement links. onCreate must read the intent before
 * loading, because that step sets url and the toolbar title. The WebView runs with JavaScript
 * enabled and default clients, and the app's version, channel, package name and app type are
 * appended to the URL's query before HttpRequestManager resolves it.
 */
package com.alvania.book.business.personal;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alpha.core.base.BaseAppCompatActivity;
import com.base.common.arch.http.HttpRequestManager;
import com.alvania.book.R;
import com.zallario.pack.Constant;
import com.zallario.pack.bean.Params;

/**
 * 描述：这里是WEB浏览器
 */
@Route(path = "/app/page/WebActivity")
public class WebActivity extends BaseAppCompatActivity {

    public WebView webView;
    public String url;

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_chrome;
    }

    @Override
    public int getBackgroundResId() {
        return R.drawable.background_transparent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = findViewById(R.id.webview_chrome);
        readParamsFromIntent();
        configureWebView(webView);
        // Without a Params extra, or with an empty URL, the page stays blank and the toolbar keeps
        // its layout text.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(HttpRequestManager.resolveUrl(appendAppParams(url)));
        }
    }

    private void configureWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(webView.getSettings().getMixedContentMode());
        }
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }


    private String appendAppParams(String url) {
        StringBuffer params = new StringBuffer("");
        params.append("appVersion=" + Constant.versionName);
        params.append("&chanId=" + Constant.channel);
        params.append("&packName=" + Constant.packageName);
        params.append("&appType=" + Constant.appType);

        // The separator depends on whether a query already exists, so "page" becomes
        // "page?appVersion=..." and "page?id=1" becomes "page?id=1&appVersion=..."; the values are
        // appended without encoding.
        if (url.contains("?")) {
            url = url + "&" + params;
        } else {
            url = url + "?" + params;
        }
        return url;
    }

    private void setToolbarTitle(String title) {
        TextView toolbarTitle = findViewById(R.id.tv_top_title);
        toolbarTitle.setText(title);
        // The back container is wired only when a title is set, so it does nothing when the intent
        // carries no Params.
        findViewById(R.id.ll_top_back_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void readParamsFromIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Params params = (Params) intent.getExtras().getParcelable("EXTRA_PAGE_PARAMS");

            if (params != null) {
                url = params.getUrl();
                setToolbarTitle(params.getTitle());
            }
        }
    }
}
