/*
 * Friend picker for giving credits: the constructor fires MyCreditsPresenter.getFriendListV2, and
 * this dialog, as the presenter's view, receives the answer in getFriendListSucceed, which builds
 * the list through showChoices. The list may therefore appear after the dialog is already shown.
 * Of the view methods, only the friend list and context are used; the others are empty.
 */
package com.chat.yueyuan.dialog;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.chat.yueyuan.R;
import com.chat.yueyuan.controllers.CreditsController;
import com.chat.yueyuan.entity.CreditsFriendInfoModel;
import com.chat.yueyuan.entity.MyCreditsInfoModel;
import com.chat.yueyuan.presenters.MyCreditsPresenter;

import java.util.List;

/**
 * Loads the friends credits can be given to (MyCreditsPresenter.getFriendListV2) and lists them,
 * the current one highlighted. A tap reports the friend, or null when the current one is tapped
 * again.
 */
public class BottomSelectFriendDialog extends BaseBottomDialog implements CreditsController.IMyInfoView {
    private final FragmentActivity mActivity;
    private final CreditsFriendInfoModel mCurrent;
    OnCallbackListener mCallback;

    public BottomSelectFriendDialog(@NonNull FragmentActivity activity, CreditsFriendInfoModel current) {
        super(activity, R.layout.dialog_bottom_list);
        mActivity = activity;
        mCurrent = current;
        setTitleTv("选择好友");
        findViewById(R.id.dialog_sure_tv).setVisibility(View.GONE);
        // The presenter is not stored, and this request is the dialog's only load, so the list is
        // not reloaded on later shows.
        new MyCreditsPresenter(this, null).getFriendListV2("", 1, 100, true, false);
    }

    @Override
    public void getFriendListSucceed(List<CreditsFriendInfoModel> list, boolean isClean, boolean isRefresh) {
        // A null answer leaves the list empty; there is no retry.
        if (list == null) {
            return;
        }
        showChoices(list, mCurrent, CreditsFriendInfoModel::getNickname, CreditsFriendInfoModel::getId, friend -> {
            if (mCallback != null) {
                mCallback.onCallback(friend);
            }
        });
    }

    @Override
    public FragmentActivity context() {
        // The activity passed in, given to the presenter as its view context.
        return mActivity;
    }

    @Override
    public void getInfoSucceed(MyCreditsInfoModel model) {
    }

    @Override
    public void getInfoFailed() {
    }

    @Override
    public void giveSucceed() {
    }

    @Override
    public void giveFailed() {
    }

    public void setOnCallbackListener(OnCallbackListener callback) {
        this.mCallback = callback;
    }

    public interface OnCallbackListener {
        void onCallback(CreditsFriendInfoModel friend);
    }
}
