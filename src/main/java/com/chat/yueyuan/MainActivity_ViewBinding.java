/*
 * Binds the view with id navigationBar from the activity's layout into
 * MainActivity.mEasyNavigationBar, and clears that field again on unbind. The one-argument
 * constructor searches under the window's decor view, so it needs the content view to be set
 * first.
 */
package com.chat.yueyuan;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.easynavigation.view.EasyNavigationBar;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mEasyNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'mEasyNavigationBar'", EasyNavigationBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // Once unbind has run, target is null, so a second call throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEasyNavigationBar = null;
  }
}
