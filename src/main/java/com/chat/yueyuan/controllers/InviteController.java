/*
 * Groups three invite view contracts: info with modification, friend list, binding and a download
 * URL; bind records; and binding oneself. Each action pairs a succeed and a failed callback except
 * the download URL, and Presenter is empty.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.InviteBindRecordsInfoModel;
import com.chat.yueyuan.entity.InviteFriendInfoModel;
import com.chat.yueyuan.entity.InviteInfoModel;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface InviteController {

    interface IInfoView extends IView {

        void getInfoSucceed(InviteInfoModel model);

        void getInfoFailed();

        void modifySucceed();

        void modifyFailed();

        void getFriendsSucceed(List<InviteFriendInfoModel> list);

        void getFriendsFailed();

        void bindFriendSucceed();

        void bindFriendFailed();

        /**
         * It has no failed counterpart, unlike every other action in IInfoView.
         */
        void getDownUrlSucceed(String url);
    }

    interface IBindRecordsView extends IView {

        void getRecordsSucceed(List<InviteBindRecordsInfoModel> list);

        void getRecordsFailed();
    }

    interface IBindSelfView extends IView {

        void bindSucceed();

        void bindFailed();
    }

    interface Presenter extends IPresenter {

    }
}
