/*
 * Looks up the action bar and nine SuperTextView rows of a GeneralSettingsUI by id, checks that
 * each has the expected type, and stores it in the matching field; unbind nulls them all again.
 * The one-argument constructor searches the activity window's decor view, so the layout must
 * already be inflated when it runs. No click or switch listeners are wired here, because the
 * activity attaches its own.
 */
package com.chat.yueyuan.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.chat.yueyuan.R;
import com.chat.yueyuan.view.CustomActionBar;

public class GeneralSettingsUI_ViewBinding implements Unbinder {
  private GeneralSettingsUI target;

  public GeneralSettingsUI_ViewBinding(GeneralSettingsUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public GeneralSettingsUI_ViewBinding(GeneralSettingsUI target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view is not the given class, so a
    // layout change that drops or retypes a row fails here at bind time.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.custom_bar, "field 'mActionBar'", CustomActionBar.class);
    target.newmsgSoundStv = Utils.findRequiredViewAsType(source, R.id.newmsg_sound_stv, "field 'newmsgSoundStv'", SuperTextView.class);
    target.newmsgVibrateStv = Utils.findRequiredViewAsType(source, R.id.newmsg_vibrate_stv, "field 'newmsgVibrateStv'", SuperTextView.class);
    target.videoCallDisturbStv = Utils.findRequiredViewAsType(source, R.id.video_call_disturb_stv, "field 'videoCallDisturbStv'", SuperTextView.class);
    target.voiceCallDisturbStv = Utils.findRequiredViewAsType(source, R.id.voice_call_disturb_stv, "field 'voiceCallDisturbStv'", SuperTextView.class);
    target.currentLocationStv = Utils.findRequiredViewAsType(source, R.id.current_location_stv, "field 'currentLocationStv'", SuperTextView.class);
    target.userCityStv = Utils.findRequiredViewAsType(source, R.id.user_city_stv, "field 'userCityStv'", SuperTextView.class);
    target.onlineStatuStv = Utils.findRequiredViewAsType(source, R.id.online_statu_stv, "field 'onlineStatuStv'", SuperTextView.class);
    target.privacyPolicyStv = Utils.findRequiredViewAsType(source, R.id.privacy_policy_stv, "field 'privacyPolicyStv'", SuperTextView.class);
    target.serviceAgreementStv = Utils.findRequiredViewAsType(source, R.id.service_agreement_stv, "field 'serviceAgreementStv'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    GeneralSettingsUI target = this.target;
    // Guards against a second unbind. The target is dropped first, and the fields are then cleared
    // through the local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.newmsgSoundStv = null;
    target.newmsgVibrateStv = null;
    target.videoCallDisturbStv = null;
    target.voiceCallDisturbStv = null;
    target.currentLocationStv = null;
    target.userCityStv = null;
    target.onlineStatuStv = null;
    target.privacyPolicyStv = null;
    target.serviceAgreementStv = null;
  }
}
