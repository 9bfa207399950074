/*
 * Declares the callbacks a screen implements to receive verification status, image upload results,
 * two submission responses and user-center details; the nested Presenter adds nothing to
 * IPresenter.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.BaseEntity;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.entity.UserCenterInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface AuthenticationController {

    interface View extends IView {

        void showUserVerifyStatus(BaseEntity resultData);

        void showUploadResult(List<UploadImgInfo> resultData);

        void showRealNameCallback(BaseBean resultData);

        /**
         * Takes the same BaseBean type as showRealNameCallback, so each submission reports through
         * its own method.
         */
        void showRealPersonCallback(BaseBean resultData);

        void showUserCenterDetails(UserCenterInfo resultData);

    }

    interface Presenter extends IPresenter {

    }

}
