/*
 * Connects the detail screen's annotated fields to views in a view tree, routes confirm-button
 * clicks to its onClick, and undoes all of it in unbind. The one-argument constructor searches the
 * window's decor view, while the two-argument one takes any root. Every lookup is required, so a
 * layout missing one of these ids fails at bind time instead of leaving a null field.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class CreditsStoreDetailActivity_ViewBinding implements Unbinder {
  private CreditsStoreDetailActivity target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View confirmView;

  public CreditsStoreDetailActivity_ViewBinding(CreditsStoreDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreditsStoreDetailActivity_ViewBinding(final CreditsStoreDetailActivity target, View source) {
    this.target = target;

    View view;
    target.customBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'customBar'", CustomActionBar.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confim' and method 'onClick'");
    target.confim = Utils.castView(view, R.id.btn_confirm, "field 'confim'", Button.class);
    confirmView = view;
    // The debouncing listener ignores a second click that lands before the first has finished
    // being handled, so a quick double tap sends only one exchange request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CreditsStoreDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customBar = null;
    target.tvValue = null;
    target.tvLabel = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.tv_price = null;
    target.imageView = null;
    target.confim = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
