/*
 * Declares a View that receives a list of VisitorUserInfo entries and a Presenter that adds
 * nothing beyond IPresenter.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.VisitorUserInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface VisitorController {

    interface View extends IView {
        void showVisitorList(List<VisitorUserInfo> data);
    }

    interface Presenter extends IPresenter {

    }

}
