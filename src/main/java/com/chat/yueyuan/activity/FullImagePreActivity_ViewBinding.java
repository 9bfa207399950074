/*
 * Looks up the action bar and image view of a FullImagePreActivity by id and stores them in its
 * fields, then nulls those fields on unbind.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class FullImagePreActivity_ViewBinding implements Unbinder {
  private FullImagePreActivity target;

  public FullImagePreActivity_ViewBinding(FullImagePreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FullImagePreActivity_ViewBinding(FullImagePreActivity target, View source) {
    this.target = target;

    target.actionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'actionBar'", CustomActionBar.class);
    // Throws at bind time if the layout lacks this id or the view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    FullImagePreActivity target = this.target;
    // A second unbind throws, because the first has already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBar = null;
    target.imageView = null;
  }
}
