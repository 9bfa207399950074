/*
 * Wires TodayFateDialog's fields and click handler to views in its layout, and undoes that wiring
 * on unbind. ButterKnife.bind(this) in the dialog's onCreate reaches the two-argument constructor,
 * with the window's decor view as the source. Each required view is looked up there, and every
 * clickable one gets a debouncing listener that forwards to the dialog's single onClick. The View
 * fields keep all six clickable views, including the three that have no field in the dialog, so
 * that unbind can detach their listeners.
 */
package com.chat.yueyuan.dialog;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;

public class TodayFateDialog_ViewBinding implements Unbinder {
  private TodayFateDialog target;

  private View viewChangeTv;

  private View viewYuyinTv;

  private View viewTextTv;

  private View viewSureTv;

  private View viewCancelTv;

  private View viewCloseTv;

  /**
   * Looks views up in the decor view, so this must run after setContentView has filled the window.
   */
  public TodayFateDialog_ViewBinding(TodayFateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TodayFateDialog_ViewBinding(final TodayFateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the message names the
    // field or method that needed it.
    target.mDialogRv = Utils.findRequiredViewAsType(source, R.id.dialog_rv, "field 'mDialogRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.yuyin_tv, "field 'mYuyinTv' and method 'onClick'");
    target.mYuyinTv = Utils.castView(view, R.id.yuyin_tv, "field 'mYuyinTv'", AppCompatTextView.class);
    viewYuyinTv = view;
    // DebouncingOnClickListener drops further clicks until a re-enable it posts to the main thread
    // has run, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_tv, "field 'mTextTv' and method 'onClick'");
    target.mTextTv = Utils.castView(view, R.id.text_tv, "field 'mTextTv'", AppCompatTextView.class);
    viewTextTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_change_tv, "field 'mChangeTv' and method 'onClick'");
    target.mChangeTv = Utils.castView(view, R.id.dialog_change_tv, "field 'mChangeTv'", Button.class);
    viewChangeTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "method 'onClick'");
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sure_tv, "method 'onClick'");
    viewSureTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close_tv, "method 'onClick'");
    viewCloseTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TodayFateDialog target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogRv = null;
    target.mYuyinTv = null;
    target.mTextTv = null;
    target.mChangeTv = null;

    // Detaching the listeners stops clicks from reaching a dialog whose view fields are now null.
    viewYuyinTv.setOnClickListener(null);
    viewYuyinTv = null;
    viewTextTv.setOnClickListener(null);
    viewTextTv = null;
    viewChangeTv.setOnClickListener(null);
    viewChangeTv = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
    viewSureTv.setOnClickListener(null);
    viewSureTv = null;
    viewCloseTv.setOnClickListener(null);
    viewCloseTv = null;
  }
}
