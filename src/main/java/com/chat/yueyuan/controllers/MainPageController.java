/*
 * Declares one view callback that receives an RYTokenInfo result; the nested Presenter declares
 * nothing of its own.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

public interface MainPageController {

    interface View extends IView {

        void showRyToken(RYTokenInfo resultData);
    }

    interface Presenter extends IPresenter {

    }

}
