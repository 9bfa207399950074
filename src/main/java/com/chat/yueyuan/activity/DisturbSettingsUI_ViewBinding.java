/*
 * Binds the do-not-disturb screen's action bar and its video-call and voice-call switches from a
 * view tree, and clears them again in unbind. The one-argument constructor uses the window's decor
 * view. Every lookup is required, so a layout missing an id fails when binding. Calling unbind
 * twice throws, since the first call clears the target reference.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class DisturbSettingsUI_ViewBinding implements Unbinder {
  private DisturbSettingsUI target;

  public DisturbSettingsUI_ViewBinding(DisturbSettingsUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public DisturbSettingsUI_ViewBinding(DisturbSettingsUI target, View source) {
    this.target = target;

    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.videoCallDisturbStv = Utils.findRequiredViewAsType(source, R.id.video_call_disturb_stv, "field 'videoCallDisturbStv'", SuperTextView.class);
    target.voiceCallDisturbStv = Utils.findRequiredViewAsType(source, R.id.voice_call_disturb_stv, "field 'voiceCallDisturbStv'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    DisturbSettingsUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.videoCallDisturbStv = null;
    target.voiceCallDisturbStv = null;
  }
}
