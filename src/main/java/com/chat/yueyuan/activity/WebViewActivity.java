/*
 * Hosts a WebView that loads a URL passed in the Intent, with a title bar, a top progress bar, an
 * optional loading dialog and a tap-to-reload panel for load errors. The static starters put the
 * title, URL and dialog flag into extras that initViews reads before configuring and loading the
 * view. SimpleWebViewClient keeps navigation inside this view and drives the dialog and the reload
 * panel. SimpleWebChromeClient drives the progress bar, file picking and permission prompts. Page
 * script can call startFunction through the object registered as "native", which ends the activity
 * with RESULT_OK for a caller that used startActivityForResult.
 */
package com.chat.yueyuan.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.BaseActivity;
import com.chat.yueyuan.utils.LogUtil;
import com.chat.yueyuan.view.CustomActionBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview 的基础环境
 */
public class WebViewActivity extends BaseActivity {


    private static final String EXTRA_KEY_TITLE = "extra_key_title"; //页面title
    private static final String EXTRA_KEY_URL = "extra_key_url";
    private static final String EXTRA_KEY_SHOULD_SHOW_DIALOG = "extra_key_should_show_dialog";

    @BindView(R.id.custom_bar)
     CustomActionBar mTopBar;
    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.ll_no_net)
    LinearLayout mNoNet;

    @BindView(R.id.custom_webView_progress)
    ProgressBar progressBar;

    private String title;
    private String url;
    /**
     * Read from EXTRA_KEY_SHOULD_SHOW_DIALOG. When true, every page start shows the loading dialog
     * and every page finish dismisses it.
     */
    private boolean shouldShowProgress;
    /**
     * The callback from the page's file chooser, held until onActivityResult answers it with the
     * picked file or null, and cleared once answered.
     */
    private ValueCallback<Uri[]> mUploadMessage;


    /**
     * Set true only when a page finishes and cleared on the first tap, so further taps during the
     * reload do nothing.
     */
    private boolean isCanClick;   //是否有重新加载的点击事件


    public static void startActivity(Context activity, String title, String url) {
        // This overload always shows the loading dialog.
        startActivity(activity, title, url, true);

    }

    public static void startActivity(Context activity, String title, String url, boolean shouldShowDialog) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        intent.putExtra(EXTRA_KEY_URL, url);
        intent.putExtra(EXTRA_KEY_SHOULD_SHOW_DIALOG, shouldShowDialog);
        activity.startActivity(intent);
    }


    public static void startActivityForResult(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // Uses an empty title and no loading dialog. The caller's onActivityResult gets RESULT_OK
        // when page script calls startFunction.
        intent.putExtra(EXTRA_KEY_TITLE, "");
        intent.putExtra(EXTRA_KEY_URL, url);
        intent.putExtra(EXTRA_KEY_SHOULD_SHOW_DIALOG, false);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        initData();
    }

    private void initData() {
        title = getIntent().getStringExtra(EXTRA_KEY_TITLE);
        url = getIntent().getStringExtra(EXTRA_KEY_URL);
        LogUtil.e("响应结果", "url==============" + url);
        // Falls back to false when the extra is missing, though each public starter sets it.
        shouldShowProgress = getIntent().getBooleanExtra(EXTRA_KEY_SHOULD_SHOW_DIALOG, false);
        mTopBar.setTitleText(title);
        mTopBar.setTitleTextColor(ContextCompat.getColor(this, R.color.black));

        // Settings and clients are applied before loadUrl so that the first page already runs with
        // JavaScript and these callbacks.
        configWebView();
        mWebView.loadUrl(url);


    }


    @OnClick(R.id.ll_no_net)
    public void onClick(View view) {
        if (!isCanClick) {
            return;
        }
        isCanClick = false;

        mNoNet.setVisibility(View.GONE);
        mWebView.setVisibility(View.VISIBLE);
        // Reloading starts the page again, which re-shows the loading dialog when it is enabled.
        mWebView.reload();

    }

    /**
     * 配置 WebView
     */
    private void configWebView() {
        WebSettings webSettings = mWebView.getSettings();

        mWebView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setSupportZoom(true);// 支持缩放
        webSettings.setBuiltInZoomControls(true);// 支持手势缩放
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus();
        mWebView.setWebViewClient(new SimpleWebViewClient());
        mWebView.setWebChromeClient(new SimpleWebChromeClient());
        // Exposes this activity's @JavascriptInterface methods, here startFunction, to page script
        // as window.native.
        mWebView.addJavascriptInterface(this, "native");


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history, and only when there is none does it finish
        // the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView.canGoBack()) {
                mWebView.goBack(); //后退
                return true;
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Applies the same history-first rule to back presses that reach this callback.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack())
            mWebView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful pick with the picker's request code answers the chooser with a URI. A
        // cancel, or any other request, answers null, which the WebView needs before the page's
        // file input can open a chooser again.
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            // A null result Intent gives a null array. Otherwise the one data URI is wrapped in a
            // one-element array.
            Uri[] uris = (intent == null) ? null : new Uri[]{Uri.parse(intent.getDataString())};
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(uris);
                mUploadMessage = null;
            }
        } else {
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }

        }
    }

    private class SimpleWebViewClient extends WebViewClient {


        /**
         * Every link loads into this same WebView rather than leaving the activity. Returning true
         * tells the WebView the load was handled here.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mWebView.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


            if (shouldShowProgress) {
                showProgressDialog(R.string.app_loadding);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);


            if (shouldShowProgress) {
                dismissProgressDialog();
            }
            mWebView.setVisibility(View.VISIBLE);
            isCanClick = true;




        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // A load error shows the reload panel. Tapping it works once a page has finished,
            // since onPageFinished sets isCanClick.
            mNoNet.setVisibility(View.VISIBLE);
        }
    }


    private class SimpleWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (progressBar == null)
                return;
            // Progress below 5 is drawn as 5 so the bar never looks empty while loading. For
            // example, 2 shows as 5, 40 shows as 40, and 100 hides the bar.
            progressBar.setProgress(newProgress > 5 ? newProgress : 5);
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }


        /**
         * Page titles are ignored, so the bar keeps the title taken from the Intent.
         */
        @Override
        public void onReceivedTitle(WebView view, String titles) {
        }

        //For Android >= 5.0
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Keeps the callback so onActivityResult can answer it, then opens a picker for any
            // openable content type. Returning true tells the WebView this activity will answer.
            mUploadMessage = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, FILE_PICKER_REQUEST_CODE);

            return true;
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // Asks the user before granting. The dialog lists the requesting origin and each
            // resource; OK grants all of them, while Cancel or dismissing the dialog denies.
            new AlertDialog.Builder(WebViewActivity.this)
                    .setMessage(request.getOrigin() + "\n" + TextUtils.join("\n", request.getResources()))
                    .setPositiveButton(android.R.string.ok, (d, w) -> request.grant(request.getResources()))
                    .setNegativeButton(android.R.string.cancel, (d, w) -> request.deny())
                    .setOnCancelListener(d -> request.deny())
                    .show();
        }
    }


    /**
     * Matched in onActivityResult to recognize results from the file picker.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 1001;

    @JavascriptInterface
    public void startFunction(final String data) {
        // JavaScript calls arrive on a WebView background thread, so the work moves to the UI
        // thread before touching the activity.
        runOnUiThread(() -> {
            try {
                doFunction(data);
            } catch (JSONException e) {
                // Malformed JSON is only logged, so the activity stays open.
                e.printStackTrace();
            }
        });
    }

    private void doFunction(String data) throws JSONException {
        LogUtil.e("doFunction", "data--->" + data);
        // parsed only to reject malformed data before finishing
        new JSONObject(data);
        // The result Intent carries no data, so the caller learns only that the result is
        // RESULT_OK.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
