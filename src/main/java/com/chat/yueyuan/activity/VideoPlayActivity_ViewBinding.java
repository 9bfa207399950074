/*
 * Binds the player view and title bar of VideoPlayActivity by id and clears both on unbind. A
 * missing or mistyped view throws while binding, and a second unbind throws IllegalStateException.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        // Defaults the search root to the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;

        target.player = Utils.findRequiredViewAsType(source, R.id.player, "field 'player'", PlayerView.class);
        target.activityPicBrowseTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'activityPicBrowseTitleBar'", CustomActionBar.class);
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.player = null;
        target.activityPicBrowseTitleBar = null;
    }
}
