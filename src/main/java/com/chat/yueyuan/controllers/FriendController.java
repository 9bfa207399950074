/*
 * Declares callbacks for a friend list result and for follow and unfollow confirmations, which
 * carry no data; Presenter is empty.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.FriendInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface FriendController {

    interface View extends IView {

        void showFriends(List<FriendInfo> resultData);

        void showFollwoCallback();

        void showCancleFollwoCallback();

    }

    interface Presenter extends IPresenter {

    }

}
