/*
 * Centered dialog that collects a name, an account and an optional bank name. Initial name and
 * account come from the three-argument constructor or from setInfo, and onCreate copies them into
 * the fields. setInfo therefore only takes effect if it is called before the dialog is first
 * shown. Confirm requires a non-empty name and account, then hands all three strings to the
 * listener and dismisses; cancel just dismisses. setType shows or hides the bank row using a bound
 * view, so it must run after onCreate.
 */
package com.chat.yueyuan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.base.AppHelper;
import com.chat.yueyuan.view.ClearEditText;
import com.hjq.toast.Toaster;

public class CenterEditDialog extends Dialog {
    @BindView(R.id.bank_layout)
    LinearLayout mBankLayout;
    @BindView(R.id.bank_name)
    ClearEditText mBankCet;
    @BindView(R.id.edit_username)
    ClearEditText mUserNameCet;
    @BindView(R.id.edit_acount)
    ClearEditText mAcountCet;
    OnDialogCallbackListener mCallback;
    /**
     * Pre-fill values, read once in onCreate.
     */
    private String mUserName;
    private String mAcount;
    public CenterEditDialog(@NonNull Context context, String userName, String acount) {
        // Delegates window setup to the theme constructor, then stores the pre-fill values for
        // onCreate to read later.
        this(context, 0);
        mUserName = userName;
        mAcount = acount;
    }

    public CenterEditDialog(@NonNull Context context, int theme) {
        super(context, theme);
        Window window = getWindow();
        // The bottom gravity is replaced by CENTER below, and the 13 dp decor padding keeps side
        // margins.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.getDecorView().setPadding(AppHelper.dip2px(13), 0, AppHelper.dip2px(13), 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.getDecorView().setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels);

        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.dialog_center_edit_layout, null);
        setContentView(view);
        ButterKnife.bind(this);
        // A null or empty value leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(mUserName)){
            mUserNameCet.setText(mUserName);
        }
        if (!TextUtils.isEmpty(mAcount)){
            mAcountCet.setText(mAcount);
        }
    }


    @OnClick({R.id.dialog_cancel_tv, R.id.dialog_sure_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_cancel_tv:
                dismiss();
                break;
            case R.id.dialog_sure_tv:
                // Name is checked first, then account. The first empty one shows a toast and keeps
                // the dialog open. The bank name is never checked, so it may be empty even when
                // its row is visible.
                if (TextUtils.isEmpty(mUserNameCet.getText().toString())){
                    Toaster.show("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(mAcountCet.getText().toString())){
                    Toaster.show("请输入账号");
                    return;
                }
                if (mCallback != null) {
                    // The bank text is passed even when its row is hidden; in that case it is
                    // whatever the hidden field holds.
                    mCallback.onDialogCallBack(mUserNameCet.getText().toString(), mAcountCet.getText().toString(), mBankCet.getText().toString());
                }
                dismiss();
                break;
        }
    }

    /**
     * Only updates the stored values; fields that are already inflated are not refreshed.
     */
    public void setInfo(String userName, String acount){
        mUserName = userName;
        mAcount = acount;
    }

    public void setOnDialogCallbackListener(OnDialogCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnDialogCallbackListener {
        void onDialogCallBack(String userName, String account, String bankName);
    }

    /**
     * Any type other than 3 hides the bank row with GONE. mBankLayout is null until onCreate binds
     * it.
     */
    public void setType(int type){
        // 类型 3 显示银行名称输入
        if (3 == type){
            mBankLayout.setVisibility(View.VISIBLE);
        } else {
            mBankLayout.setVisibility(View.GONE);
        }

    }
}
