/*
 * Sets WebViewActivity2's web_view field from the view with id web_view, by default looked up in
 * the window decor view, and unbind sets it back to null. A missing view throws at bind time, and
 * a second unbind throws IllegalStateException.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;

public class WebViewActivity2_ViewBinding implements Unbinder {
    private WebViewActivity2 target;

    public WebViewActivity2_ViewBinding(WebViewActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity2_ViewBinding(WebViewActivity2 target, View source) {
        this.target = target;

        target.web_view = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
    }

    @Override
    public void unbind() {
        WebViewActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.web_view = null;
    }
}
