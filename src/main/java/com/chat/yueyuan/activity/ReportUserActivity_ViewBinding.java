/*
 * Binds the report screen's views into the activity's fields by id and sends clicks on the submit
 * button to the activity's onClick. unbind later undoes both. Each lookup is required, so
 * construction must come after the layout exists. unbind may run only once, and it leaves the
 * fields null.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class ReportUserActivity_ViewBinding implements Unbinder {
  private ReportUserActivity target;

  private View submitButtonView;

  /**
   * Searches from the window's decor view, so it only finds the views once the activity's content
   * layout has been set.
   */
  public ReportUserActivity_ViewBinding(ReportUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportUserActivity_ViewBinding(final ReportUserActivity target, View source) {
    this.target = target;

    View view;
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.mReportItemRV = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'mReportItemRV'", RecyclerView.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.mReportDetailET = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mReportDetailET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    submitButtonView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs its next queued task, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportUserActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mReportItemRV = null;
    target.rvImages = null;
    target.mReportDetailET = null;

    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
