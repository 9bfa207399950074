/*
 * Fills WebViewActivity's @BindView fields from a view tree, by default the window decor view, and
 * routes clicks on the no-network panel to the activity's onClick. The panel is kept in noNetView
 * so unbind can detach that listener. unbind also nulls each bound field and the target, after
 * which a second call throws.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    /**
     * Held only so that unbind can remove the click listener from the no-network panel.
     */
    private View noNetView;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mTopBar'", CustomActionBar.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_no_net, "field 'mNoNet' and method 'onClick'");
        target.mNoNet = Utils.castView(view, R.id.ll_no_net, "field 'mNoNet'", LinearLayout.class);
        noNetView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.custom_webView_progress, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mWebView = null;
        target.mNoNet = null;
        target.progressBar = null;

        // The listener is removed here so the panel no longer calls into the activity after
        // unbinding.
        noNetView.setOnClickListener(null);
        noNetView = null;
    }
}
