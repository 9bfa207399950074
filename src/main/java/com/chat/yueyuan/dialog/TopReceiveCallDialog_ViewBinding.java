/*
 * Connects TopReceiveCallDialog's four view fields and its onClick handler to the inflated layout,
 * and clears them on unbind. ButterKnife.bind(this) in the dialog's onCreate reaches the
 * two-argument constructor, with the window's decor view as the source. The answer and hang-up
 * views each get a debouncing listener that forwards to onClick. Both views are kept here so that
 * unbind can remove those listeners.
 */
package com.chat.yueyuan.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TopReceiveCallDialog_ViewBinding implements Unbinder {
  private TopReceiveCallDialog target;

  private View viewAnswerRiv;

  private View viewHangUp;

  public TopReceiveCallDialog_ViewBinding(TopReceiveCallDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from the layout, so the layout must keep all five ids
   * used here.
   */
  public TopReceiveCallDialog_ViewBinding(final TopReceiveCallDialog target, View source) {
    this.target = target;

    View view;
    target.mUserIconRiv = Utils.findRequiredViewAsType(source, R.id.user_riv, "field 'mUserIconRiv'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.answer_riv, "field 'mAnswerRiv' and method 'onClick'");
    target.mAnswerRiv = Utils.castView(view, R.id.answer_riv, "field 'mAnswerRiv'", RoundedImageView.class);
    viewAnswerRiv = view;
    // The debounce keeps a quick double tap on answer from calling onClick twice, which would
    // otherwise start two fee requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.username_tv, "field 'mUserNameTv'", AppCompatTextView.class);
    target.mCallTypeTv = Utils.findRequiredViewAsType(source, R.id.call_type_tv, "field 'mCallTypeTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.hang_up, "method 'onClick'");
    viewHangUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TopReceiveCallDialog target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserIconRiv = null;
    target.mAnswerRiv = null;
    target.mUserNameTv = null;
    target.mCallTypeTv = null;

    viewAnswerRiv.setOnClickListener(null);
    viewAnswerRiv = null;
    viewHangUp.setOnClickListener(null);
    viewHangUp = null;
  }
}
