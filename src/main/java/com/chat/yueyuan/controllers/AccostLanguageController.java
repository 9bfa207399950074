/*
 * Declares the result callbacks a screen must implement for the two entry lists, update, image and
 * audio upload, delete and default actions, and a countdown. The nested Presenter adds nothing to
 * IPresenter.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.AccostLanguageInfo;
import com.chat.yueyuan.entity.AccostManLanguageInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface AccostLanguageController {

    interface View extends IView {
        void showAccostWomanList(List<AccostLanguageInfo> resultList);
        void showUpdateCallback(BaseBean resultBean);
        /**
         * Differs from showUpdateCallback only by letter case, so it is a separate method that
         * takes an int status rather than a BaseBean.
         */
        void showupdateCallback(int status);
        void showAccostManList(AccostManLanguageInfo resultBean);
        void showUploadImgResult(List<UploadImgInfo> resultBean);
        void showUploadAudioResult(List<String> result);
        void showDeleteCallback(Integer status);
        void showDefaultCallback(Integer status);
        void showCountDownTravel(int count);
        void showCountDownFinish();
    }

    interface Presenter extends IPresenter {

    }

}
