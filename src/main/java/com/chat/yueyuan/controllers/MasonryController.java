/*
 * Declares one view callback that receives a list of MasonryInfo entries, and a Presenter that
 * adds nothing to IPresenter.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.MasonryInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface MasonryController {

    interface View extends IView {

        void getDetailSucceed(List<MasonryInfo> infoList);
    }

    interface Presenter extends IPresenter {

    }
}
