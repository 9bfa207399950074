/*
 * Declares callbacks for an incoming-call screen that receive a key lookup result and user info;
 * Presenter declares nothing.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

public interface ReceiveCallController {

    interface View extends IView {
        void showRedisUserKey(BaseBean resultData);

        void showUserInfo(RyUserInfo resultData);
    }

    interface Presenter extends IPresenter {

    }

}
