/*
 * Shows a web page described by a Params object in the intent extra EXTRA_PAGE_PARAMS, under a
 * title bar whose back control closes the screen. onCreate finds the WebView, reads the url and
 * title, and turns on JavaScript and in-app navigation. It then loads the url after appending app
 * query parameters and passing it through HttpRequestManager.resolveUrl.
 */
package com.zallario.pack.base;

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

import com.alpha.core.base.BaseAppCompatActivity;
import com.base.common.arch.http.HttpRequestManager;
import com.zallario.pack.Constant;
import com.zallario.pack.R;
import com.zallario.pack.bean.Params;

public class WebActivity extends BaseAppCompatActivity {
    public WebView webView;
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chrome;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return true;
    }


    @Override
    public int getBackgroundResId() {
        return R.drawable.background_transparent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = (WebView) findViewById(R.id.webview_chrome);
        // Must run before the load below, because it fills url; with no extras or no Params, url
        // stays null and no page is loaded.
        loadParams();
        configWebView(webView);
        if (!TextUtils.isEmpty(url)) webView.loadUrl(HttpRequestManager.resolveUrl(buildUrl(url)));
    }

    private void configWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        // 允许HTTPS页面加载HTTP图片等被动内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings2 = webView.getSettings();
            webSettings2.setMixedContentMode(webView.getSettings().getMixedContentMode());
        }
        // Setting a plain WebViewClient keeps clicked links inside this WebView instead of handing
        // them to another app.
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }


    /**
     * Appends four app fields as query parameters, joined with & when the url already contains a
     * question mark and with ? otherwise. For example, page becomes
     * page?appVersion=V&chanId=C&packName=P&appType=T, and page?a=1 becomes page?a=1&appVersion=V
     * and so on; the values are appended as they are.
     */
    private String buildUrl(String url) {
        StringBuffer sb = new StringBuffer("");
        sb.append("appVersion=" + Constant.versionName);
        sb.append("&chanId=" + Constant.channel);
        sb.append("&packName=" + Constant.packageName);
        sb.append("&appType=" + Constant.appType);
        if (url.contains("?")) {
            url = url + "&" + sb;
        } else {
            url = url + "?" + sb;
        }
        return url;
    }

    /**
     * A null title shows as empty text, because TextView treats a null text as an empty string.
     */
    private void initTitleBar(String title) {

        TextView tv_top_title = (TextView) findViewById(R.id.tv_top_title);
        tv_top_title.setText(title);
        findViewById(R.id.ll_top_back_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.this.finish();
            }
        });
    }

    private void loadParams() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Params params = (Params) intent.getExtras().getParcelable("EXTRA_PAGE_PARAMS");
            if (params != null) {
                url = params.getUrl();
                initTitleBar(params.getTitle());
            }
        }
    }
}
