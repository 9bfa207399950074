/*
 * Binds the picture browser's pager and title bar from a view tree and clears them again in
 * unbind. The one-argument constructor uses the window's decor view as the root. Both lookups are
 * required, so a layout without either id fails at bind time. No click listeners are attached, so
 * unbind only nulls the two fields, and a second unbind throws.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.chat.yueyuan.view.HackyViewPager;

public class DischargedPicBrowserActivity_ViewBinding implements Unbinder {
  private DischargedPicBrowserActivity target;

  public DischargedPicBrowserActivity_ViewBinding(DischargedPicBrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DischargedPicBrowserActivity_ViewBinding(DischargedPicBrowserActivity target, View source) {
    this.target = target;

    target.activityPicBrowseViewpager = Utils.findRequiredViewAsType(source, R.id.activity_pic_browse_viewpager, "field 'activityPicBrowseViewpager'", HackyViewPager.class);
    target.activityPicBrowseTitleBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'activityPicBrowseTitleBar'", CustomActionBar.class);
  }

  @Override
  public void unbind() {
    DischargedPicBrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityPicBrowseViewpager = null;
    target.activityPicBrowseTitleBar = null;
  }
}
