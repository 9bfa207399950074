/*
 * Declares one view callback that receives an RYTokenInfo result; the nested Presenter adds
 * nothing to IPresenter.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

public interface FirstPageController {

    interface View extends IView {

        void showRyToken(RYTokenInfo resultData);
    }

    interface Presenter extends IPresenter {

    }

}
