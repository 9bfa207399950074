/*
 * Puts the DiffuseView found by id into UserAddAudioSignatureUI's mRippleView, and clears it again
 * on unbind, which may run only once per binding.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.DiffuseView;

public class UserAddAudioSignatureUI_ViewBinding implements Unbinder {
  private UserAddAudioSignatureUI target;

  public UserAddAudioSignatureUI_ViewBinding(UserAddAudioSignatureUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserAddAudioSignatureUI_ViewBinding(UserAddAudioSignatureUI target, View source) {
    this.target = target;

    // Throws IllegalStateException if diffuseView is missing or is not a DiffuseView.
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.diffuseView, "field 'mRippleView'", DiffuseView.class);
  }

  @Override
  public void unbind() {
    UserAddAudioSignatureUI target = this.target;
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRippleView = null;
  }
}
