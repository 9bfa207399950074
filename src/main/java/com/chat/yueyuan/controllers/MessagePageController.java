/*
 * Declares callbacks for a message page that receive user info, an unread-message count result and
 * a banner list; the nested Presenter declares nothing of its own.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.BannerInfo;
import com.chat.yueyuan.entity.MessageUnReadInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface MessagePageController {

    interface View extends IView {

        void showUserInfo(RyUserInfo resultData);

        void showMsgCount(MessageUnReadInfo resultData);

        void showBanners(List<BannerInfo> resultData);
    }

    interface Presenter extends IPresenter {

    }

}
