/*
 * Wires CallPhoneActivity's call screen. The constructor looks up each required view under a root
 * view and assigns it to the activity's field. It also attaches a debouncing click listener that
 * forwards every tap to the activity's onClick(View). The seven clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners after nulling the activity's
 * fields. The constructor must run before unbind, and unbind may run only once.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.face.ui.FaceUnityView;
import com.chat.yueyuan.view.CallMarqueeTextView;
import com.chat.yueyuan.view.CustomActionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public class CallPhoneActivity_ViewBinding implements Unbinder {
  private CallPhoneActivity target;

  /**
   * These fields exist only so unbind can remove listeners. hang_up has no activity field, so
   * hangUpView is the only reference to it here.
   */
  private View giftView;

  private View beautTvView;

  private View microphoneSwitchView;

  private View cameraSwitchView;

  private View beautyFilterView;

  private View cameraFlipView;

  private View hangUpView;

  public CallPhoneActivity_ViewBinding(CallPhoneActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole window. The
    // layout must already be inflated, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public CallPhoneActivity_ViewBinding(final CallPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted string names the field in that error message.
    target.mLocalVideoViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.local, "field 'mLocalVideoViewFrameLayout'", FrameLayout.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.mRemoteVideoViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.remote, "field 'mRemoteVideoViewFrameLayout'", FrameLayout.class);
    target.mConfinementTimeTv = Utils.findRequiredViewAsType(source, R.id.confinement_time_tv, "field 'mConfinementTimeTv'", AppCompatTextView.class);
    target.mBalanceTimeTv = Utils.findRequiredViewAsType(source, R.id.balance_time_tv, "field 'mBalanceTimeTv'", AppCompatTextView.class);
    target.mChatBg = Utils.findRequiredViewAsType(source, R.id.chat_bg, "field 'mChatBg'", RoundedImageView.class);
    // A view that is both a field and a click target is found once. castView then checks its type,
    // so one lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.svgaImage, "field 'mGiftIV' and method 'onClick'");
    target.mGiftIV = Utils.castView(view, R.id.svgaImage, "field 'mGiftIV'", SVGAImageView.class);
    giftView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before its re-enable step runs on
    // the main thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mFaceUnityView = Utils.findRequiredViewAsType(source, R.id.faceunity_control, "field 'mFaceUnityView'", FaceUnityView.class);
    view = Utils.findRequiredView(source, R.id.beaut_tv, "field 'mBeautTv' and method 'onClick'");
    // mBeautTv is stored as a plain View, so no cast check happens here.
    target.mBeautTv = view;
    beautTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mVideoTipsTv = Utils.findRequiredViewAsType(source, R.id.msg_tips_layout, "field 'mVideoTipsTv'", CallMarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.microphone_switch_top, "field 'mMicrophoneSwitchTopIv' and method 'onClick'");
    target.mMicrophoneSwitchTopIv = Utils.castView(view, R.id.microphone_switch_top, "field 'mMicrophoneSwitchTopIv'", AppCompatImageView.class);
    microphoneSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_switch_top, "field 'mCameraSwitchTopIv' and method 'onClick'");
    target.mCameraSwitchTopIv = Utils.castView(view, R.id.camera_switch_top, "field 'mCameraSwitchTopIv'", AppCompatImageView.class);
    cameraSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.beauty_filter_iv, "field 'mBeautyFilterIv' and method 'onClick'");
    target.mBeautyFilterIv = Utils.castView(view, R.id.beauty_filter_iv, "field 'mBeautyFilterIv'", AppCompatImageView.class);
    beautyFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.camera_flip_iv, "field 'mCameraFlipIv' and method 'onClick'");
    target.mCameraFlipIv = Utils.castView(view, R.id.camera_flip_iv, "field 'mCameraFlipIv'", AppCompatImageView.class);
    cameraFlipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mSuperView is bound without a type check and without a listener.
    target.mSuperView = Utils.findRequiredView(source, R.id.super_view, "field 'mSuperView'");
    // hang_up is bound only as a click target and gets no field on the activity.
    view = Utils.findRequiredView(source, R.id.hang_up, "method 'onClick'");
    hangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local and the field is nulled before anything is cleared, so a second
    // call sees null and throws.
    CallPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocalVideoViewFrameLayout = null;
    target.mActionBar = null;
    target.mRemoteVideoViewFrameLayout = null;
    target.mConfinementTimeTv = null;
    target.mBalanceTimeTv = null;
    target.mChatBg = null;
    target.mGiftIV = null;
    target.mFaceUnityView = null;
    target.mBeautTv = null;
    target.mVideoTipsTv = null;
    target.mMicrophoneSwitchTopIv = null;
    target.mCameraSwitchTopIv = null;
    target.mBeautyFilterIv = null;
    target.mCameraFlipIv = null;
    target.mSuperView = null;

    // Listeners are removed through this object's own view references because the activity's
    // fields were just nulled. The hang_up view could not be reached any other way.
    giftView.setOnClickListener(null);
    giftView = null;
    beautTvView.setOnClickListener(null);
    beautTvView = null;
    microphoneSwitchView.setOnClickListener(null);
    microphoneSwitchView = null;
    cameraSwitchView.setOnClickListener(null);
    cameraSwitchView = null;
    beautyFilterView.setOnClickListener(null);
    beautyFilterView = null;
    cameraFlipView.setOnClickListener(null);
    cameraFlipView = null;
    hangUpView.setOnClickListener(null);
    hangUpView = null;
  }
}
