/*
 * Connects an AddAccostLanguageUI screen to its layout. The constructor looks up each required
 * view by id and stores it in the screen's fields. Clicks on the play, delete and submit buttons
 * go to the screen's onClick. unbind undoes this: it clears those fields and detaches the three
 * click listeners, and it may run only once per binding.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;
import com.chat.yueyuan.view.DiffuseView;

/**
 * 描述：添加开场白 UI
 */
public class AddAccostLanguageUI_ViewBinding implements Unbinder {
  /**
   * Screen being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private AddAccostLanguageUI target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View playAudioBtnView;

  private View deleteAudioBtnView;

  /**
   * submit_button is bound only for its click and has no field on the screen, so this is the only
   * reference used to detach it.
   */
  private View submitButtonView;

  /**
   * Binds against the activity's window decor view, so views are looked up across the whole window
   * the activity has set.
   */
  public AddAccostLanguageUI_ViewBinding(AddAccostLanguageUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAccostLanguageUI_ViewBinding(final AddAccostLanguageUI target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view is not of the given type.
    // The quoted text names the field in that error.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rv_images, "field 'rvImages'", RecyclerView.class);
    target.mRippleView = Utils.findRequiredViewAsType(source, R.id.diffuseView, "field 'mRippleView'", DiffuseView.class);
    target.mAudioLongTv = Utils.findRequiredViewAsType(source, R.id.audio_long_tv, "field 'mAudioLongTv'", AppCompatTextView.class);
    target.mRecordStatusTv = Utils.findRequiredViewAsType(source, R.id.record_status_tv, "field 'mRecordStatusTv'", AppCompatTextView.class);
    target.mAudioControlLayout = Utils.findRequiredViewAsType(source, R.id.audio_control_layout, "field 'mAudioControlLayout'", LinearLayout.class);
    // Play and delete are both stored on the screen and wired to onClick. The view is found first
    // and cast afterwards, so the error text covers the field and the method.
    view = Utils.findRequiredView(source, R.id.play_audio_btn, "field 'mPlayAudioBtn' and method 'onClick'");
    target.mPlayAudioBtn = Utils.castView(view, R.id.play_audio_btn, "field 'mPlayAudioBtn'", Button.class);
    playAudioBtnView = view;
    // The debouncing listener keeps a quick double tap from reaching onClick twice. All three
    // buttons share the one onClick and pass it the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_audio_btn, "field 'mDeleteAudioBtn' and method 'onClick'");
    target.mDeleteAudioBtn = Utils.castView(view, R.id.delete_audio_btn, "field 'mDeleteAudioBtn'", Button.class);
    deleteAudioBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAccostLanguageUI target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mNameEt = null;
    target.mContentEt = null;
    target.rvImages = null;
    target.mRippleView = null;
    target.mAudioLongTv = null;
    target.mRecordStatusTv = null;
    target.mAudioControlLayout = null;
    target.mPlayAudioBtn = null;
    target.mDeleteAudioBtn = null;

    // Removing the listeners means the views no longer hold callbacks that reference the screen.
    playAudioBtnView.setOnClickListener(null);
    playAudioBtnView = null;
    deleteAudioBtnView.setOnClickListener(null);
    deleteAudioBtnView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
