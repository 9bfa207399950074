/*
 * Binds the phone and code inputs and the two buttons of the phone-linking screen into the
 * activity. Both buttons forward debounced clicks to the activity's onClick. unbind nulls the four
 * fields and detaches both listeners, and a second call throws.
 */
package com.chat.yueyuan.activity;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chat.yueyuan.R;
import com.chat.yueyuan.view.ClearEditText;

public class PerfectPhoneActivity_ViewBinding implements Unbinder {
  private PerfectPhoneActivity target;

  /**
   * The two buttons are stored here as uncast views so that unbind can clear their listeners. The
   * activity holds its own typed references to the same objects.
   */
  private View viewGetVcodeTv;

  private View viewSubmitBtn;

  public PerfectPhoneActivity_ViewBinding(PerfectPhoneActivity target) {
    // The decor view is the search root, so this needs the layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public PerfectPhoneActivity_ViewBinding(final PerfectPhoneActivity target, View source) {
    this.target = target;

    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ClearEditText.class);
    target.editVcode = Utils.findRequiredViewAsType(source, R.id.edit_vcode, "field 'editVcode'", ClearEditText.class);
    View view;
    // Looked up once and cast to AppCompatButton for the field. If the view has another type, the
    // cast fails with an error naming getVcodeTv.
    view = Utils.findRequiredView(source, R.id.get_vcode_tv, "field 'getVcodeTv' and method 'onClick'");
    target.getVcodeTv = Utils.castView(view, R.id.get_vcode_tv, "field 'getVcodeTv'", AppCompatButton.class);
    viewGetVcodeTv = view;
    // One onClick serves both buttons, and it tells them apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PerfectPhoneActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editVcode = null;
    target.getVcodeTv = null;
    target.submitBtn = null;

    // Removing the listeners stops clicks from reaching an activity whose view fields are now
    // null.
    viewGetVcodeTv.setOnClickListener(null);
    viewGetVcodeTv = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
  }
}
