/*
 * Declares callbacks for a login screen: two login results of different entity types, a token, a
 * countdown that reports remaining milliseconds and then finishes, web info, showLoginImCallback
 * and a WXLoginInfo result.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.LoginEntity;
import com.chat.yueyuan.entity.LoinEntity;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.WXLoginInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

public interface LoginController {

    interface View extends IView {

        /**
         * Takes LoinEntity, a different type from the LoginEntity in showLoginCallBack.
         */
        void showLogin(LoinEntity resultData);

        void showLoginCallBack(LoginEntity resultData);

        void showRyToken(RYTokenInfo resultData);

        void loadVipData();

        void showCountDown(long millisUntilFinished);

        void showCountDownFinish();

        void showWebInfo(WebBeanInfo resultData);

        void showLoginImCallback();

        void showWeiXinLogin(WXLoginInfo resultData);
    }

    interface Presenter extends IPresenter {

    }

}
