/*
 * Connects SiMiPhotoActivity's annotated fields to views by id and routes submit_btn clicks to its
 * onClick. When only the activity is given, lookups search the window's decor view, and a missing
 * required id makes construction throw. unbind clears the fields and the click listener and works
 * once only; a second call throws IllegalStateException.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;

public class SiMiPhotoActivity_ViewBinding implements Unbinder {
  private SiMiPhotoActivity target;

  private View viewSubmitBtn;

  public SiMiPhotoActivity_ViewBinding(SiMiPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SiMiPhotoActivity_ViewBinding(final SiMiPhotoActivity target, View source) {
    this.target = target;

    target.actionBarLayout = Utils.findRequiredView(source, R.id.action_bar, "field 'actionBarLayout'");
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvImages'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submit_btn' and method 'onClick'");
    target.submit_btn = Utils.castView(view, R.id.submit_btn, "field 'submit_btn'", Button.class);
    viewSubmitBtn = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SiMiPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so a repeated unbind fails the check above.
    this.target = null;

    target.actionBarLayout = null;
    target.rvImages = null;
    target.submit_btn = null;

    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
