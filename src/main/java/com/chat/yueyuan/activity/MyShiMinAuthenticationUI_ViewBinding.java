/*
 * Binds the verification screen's title bar and two input fields into the activity and routes
 * submit clicks to its onClick. unbind clears those fields and the listener, and it can run only
 * once.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.ClearEditText;
import com.chat.yueyuan.view.CustomActionBar;

public class MyShiMinAuthenticationUI_ViewBinding implements Unbinder {
  private MyShiMinAuthenticationUI target;

  /**
   * Held only so that unbind can remove the submit listener, since the activity has no field for
   * this button.
   */
  private View viewSubmitBtn;

  public MyShiMinAuthenticationUI_ViewBinding(MyShiMinAuthenticationUI target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyShiMinAuthenticationUI_ViewBinding(final MyShiMinAuthenticationUI target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type, and the message
    // names the quoted field.
    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    target.mIdentifyNumCet = Utils.findRequiredViewAsType(source, R.id.identifynum_cet, "field 'mIdentifyNumCet'", ClearEditText.class);
    target.mUserNameCet = Utils.findRequiredViewAsType(source, R.id.username_cet, "field 'mUserNameCet'", ClearEditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onClick'");
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyShiMinAuthenticationUI target = this.target;
    // target doubles as the unbound flag, so a repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBar = null;
    target.mIdentifyNumCet = null;
    target.mUserNameCet = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
