/*
 * Connects the mAppBgIv field of AppShowOnePicActivity to the PhotoView with id app_bg_riv, and
 * clears the field again in unbind.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.luck.picture.lib.photoview.PhotoView;

public class AppShowOnePicActivity_ViewBinding implements Unbinder {
    private AppShowOnePicActivity target;

    @UiThread
    public AppShowOnePicActivity_ViewBinding(AppShowOnePicActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppShowOnePicActivity_ViewBinding(AppShowOnePicActivity target, View source) {
        this.target = target;

        target.mAppBgIv = Utils.findRequiredViewAsType(source,  R.id.app_bg_riv, "field 'mAppBgIv'", PhotoView.class);
    }

    @Override
    public void unbind() {
        AppShowOnePicActivity target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppBgIv = null;
    }
}
