/*
 * A bare WebView screen: initViews reads the URL extra, applies the same WebSettings as
 * WebViewActivity and loads the URL. No WebViewClient or WebChromeClient is set, so the WebView's
 * default handling covers link clicks and page events.
 */
package com.chat.yueyuan.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.BaseActivity;

/**
 * webview 的基础环境
 */

public class WebViewActivity2 extends BaseActivity {


    private static final String EXTRA_KEY_TITLE = "extra_key_title"; //页面title
    private static final String EXTRA_KEY_URL = "extra_key_url";
    private static final String EXTRA_KEY_SHOULD_SHOW_DIALOG = "extra_key_should_show_dialog";



    @BindView(R.id.web_view)
    WebView web_view;

    /**
     * Puts in only the title and the URL, under the same extra key names that WebViewActivity
     * uses.
     */
    public static void startActivity(Context activity, String title, String url) {
        Intent intent = new Intent(activity, WebViewActivity2.class);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        intent.putExtra(EXTRA_KEY_URL, url);
        activity.startActivity(intent);
    }



    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view_2;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
         getIntent().getStringExtra(EXTRA_KEY_TITLE);
         String url = getIntent().getStringExtra(EXTRA_KEY_URL);
        
        initWebView();
        
        // Settings are applied before loading so the first page already runs with JavaScript and
        // DOM storage enabled.
        web_view.loadUrl(url);
    }

    private void initWebView(){
        WebSettings webSettings = web_view.getSettings();
        web_view.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);// 手势缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDisplayZoomControls(false);
        // Wide viewport plus overview mode opens pages zoomed out to the screen width. Pinch zoom
        // still works, with the on-screen zoom buttons hidden.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        web_view.getSettings().setAllowFileAccess(true);
        web_view.requestFocus();
    }



}
