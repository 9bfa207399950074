/*
 * Connects UpdateUserNicknameDialog to its layout. The constructor finds the edit field and the
 * three buttons by id and stores the field on the dialog. It routes every button click to the
 * dialog's single onClick, which switches on the view id. unbind reverses all of this and may run
 * only once.
 */
package com.chat.yueyuan.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.ClearEditText;

public class UpdateUserNicknameDialog_ViewBinding implements Unbinder {
  private UpdateUserNicknameDialog target;

  private View viewDialogCancelTv;

  private View viewDialogSureTv;

  private View viewDialogCloseTv;

  public UpdateUserNicknameDialog_ViewBinding(UpdateUserNicknameDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserNicknameDialog_ViewBinding(final UpdateUserNicknameDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The string names the field for that error
    // message.
    target.mUserNameCet = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'mUserNameCet'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_cancel_tv, "method 'onClick'");
    viewDialogCancelTv = view;
    // The debouncing listener ignores taps that follow an accepted one in quick succession, so a
    // double tap on confirm does not report the nickname twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sure_tv, "method 'onClick'");
    viewDialogSureTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_close_tv, "method 'onClick'");
    viewDialogCloseTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdateUserNicknameDialog target = this.target;
    // A null target marks bindings as already cleared, so a second unbind fails at once instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserNameCet = null;

    // Clearing each listener drops the reference it holds to the dialog.
    viewDialogCancelTv.setOnClickListener(null);
    viewDialogCancelTv = null;
    viewDialogSureTv.setOnClickListener(null);
    viewDialogSureTv = null;
    viewDialogCloseTv.setOnClickListener(null);
    viewDialogCloseTv = null;
  }
}
