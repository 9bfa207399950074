/*
 * Connects a CreditsStoreFragment to its inflated layout: the constructor fills the fragment's
 * recycler view field from the source view, and unbind drops both that field and this binder's
 * hold on the fragment.
 */
package com.chat.yueyuan.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;

/**
 * Binds the store items' recycler view. There are no listeners, so unbind only clears the field.
 */
public class CreditsStoreFragment_ViewBinding implements Unbinder {
  private CreditsStoreFragment target;

  public CreditsStoreFragment_ViewBinding(CreditsStoreFragment target, View source) {
    this.target = target;

    // Butter Knife throws here if the layout has no recycler_view or it is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreditsStoreFragment target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
