/*
 * Groups a View callback contract with an empty Presenter contract, so a screen and its presenter
 * can name them as UserInfoController.View and UserInfoController.Presenter. The View receives
 * finished results as typed entities or lists, or through argument-free callbacks. The Presenter
 * adds nothing beyond IPresenter.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.AddressInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.LoinEntity;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.UserFreeInfo;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface UserInfoController {

    interface View extends IView {
        void showUserInfo(RyUserInfo data);
        void showUserDetails(XYUserInfo data);
        void showUserFreeInfo(UserFreeInfo freeInfo);
        void showUploadResult(List<String> data);
        void showLoginImCallback();
        void showAddress(List<AddressInfo> data);
        void updateCallback(BaseBean bean);
        void showRyToken(RYTokenInfo data);
        void complementCallback(LoinEntity  data);
        void showFollwoCallback();

    }

    interface Presenter extends IPresenter {

    }

}
