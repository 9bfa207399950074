/*
 * Declares a View with two callbacks that each receive a SwTokenInfo, and a Presenter that adds
 * nothing beyond IPresenter.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.SwTokenInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

public interface videoTelecastController {

    interface View extends IView {
        void showSwToken(SwTokenInfo data);
        void showConfigMap(SwTokenInfo data);
    }

    interface Presenter extends IPresenter {

    }


}
