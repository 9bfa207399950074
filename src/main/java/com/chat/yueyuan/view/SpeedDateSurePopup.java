package com.chat.yueyuan.view;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chat.yueyuan.R;
import com.chat.yueyuan.utils.XYSPUtils;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * Explains fate pairing to a man before his first match. Confirm reports onItemClick(0); with
 * "不再提醒" checked it also sets KEY_USER_SPEED_DATE_SURE, so the home page skips the popup from
 * then on.
 */
public class SpeedDateSurePopup extends BottomPopupView {
    @BindView(R.id.agree_checkbox)
    CheckBox mAgreeCb;
    private final OnItemClick mOnItemClick;

    public SpeedDateSurePopup(@NonNull Context context, OnItemClick onItemClick) {
        super(context);
        mOnItemClick = onItemClick;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_speed_date_sure;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_finish, R.id.dialog_sure_tv})
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_sure_tv) {
            if (mAgreeCb.isChecked()) {
                XYSPUtils.put("KEY_USER_SPEED_DATE_SURE", true);
            }
            if (mOnItemClick != null) {
                mOnItemClick.onItemClick(0);
            }
        }
        dismiss();
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }
}
