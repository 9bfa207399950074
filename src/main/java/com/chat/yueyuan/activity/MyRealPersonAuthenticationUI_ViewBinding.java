/*
 * Connects MyRealPersonAuthenticationUI to its layout. It looks up the action bar and avatar views
 * into the activity's fields, and it gives the avatar and the submit button debouncing click
 * listeners that both call the activity's onClick. unbind undoes this work and may run only once.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyRealPersonAuthenticationUI_ViewBinding implements Unbinder {
  private MyRealPersonAuthenticationUI target;

  private View userHeadRivView;

  private View submitBtnView;

  public MyRealPersonAuthenticationUI_ViewBinding(MyRealPersonAuthenticationUI target) {
    // With no root view given, views are searched from the activity window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyRealPersonAuthenticationUI_ViewBinding(final MyRealPersonAuthenticationUI target,
      View source) {
    this.target = target;

    View view;
    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    view = Utils.findRequiredView(source, R.id.user_head_riv, "field 'mUserPicRiv' and method 'onClick'");
    target.mUserPicRiv = Utils.castView(view, R.id.user_head_riv, "field 'mUserPicRiv'", RoundedImageView.class);
    // References to the clickable views are kept so that unbind can remove their listeners without
    // looking the views up again.
    userHeadRivView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyRealPersonAuthenticationUI target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBar = null;
    target.mUserPicRiv = null;

    userHeadRivView.setOnClickListener(null);
    userHeadRivView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
  }
}
