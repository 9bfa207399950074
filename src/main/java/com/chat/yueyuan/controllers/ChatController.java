/*
 * Declares the callbacks a chat screen implements: common-phrase list, add, delete and save
 * responses, gifts, user details, balance, user info, free-use info and tips. Presenter adds
 * nothing to IPresenter.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CommonPhrasesInfo;
import com.chat.yueyuan.entity.GiftInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.UserFreeInfo;
import com.chat.yueyuan.entity.VideoTipsInfo;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface ChatController {

    interface View extends IView {

        void showCommonPhrases(List<CommonPhrasesInfo> resultData);

        /**
         * Add, delete and save all report through the same BaseBean type, so the method called,
         * not the payload type, tells the implementer which action finished.
         */
        void showAddCallback(BaseBean resultData);

        void showDeleteCallback(BaseBean resultData);

        void showSaveResult(BaseBean resultData);

        void showGiftResult(List<GiftInfo> resultData);

        void showUserDetails(XYUserInfo resultData);

        void showUserBalance(BalanceInfo resultData);

        void showUserInfo(RyUserInfo resultData);

        void showUserFreeInfo(UserFreeInfo resultData);

        void showUserInfoTips(VideoTipsInfo resultData);
    }

    interface Presenter extends IPresenter {

    }

}
