/*
 * Groups three view contracts for group screens: group info, a paged group list and a level
 * setter; each has a succeed and a failed callback, and Presenter is empty.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.MyGroupInfoModel;
import com.chat.yueyuan.entity.MyGroupListInfoModel;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface MyGroupController {

    interface IInfoView extends IView {

        void getInfoSucceed(MyGroupInfoModel model,boolean isClean, String message);

        void getInfoFailed(boolean isRefresh);
    }

    interface IGroupListView extends IView {

        void getGroupListSucceed(List<MyGroupListInfoModel> list, boolean hasMore, boolean isClean, boolean isRefresh);

        void getGroupListFailed(boolean hasMore, boolean isClean, boolean isRefresh);
    }

    interface ISetLevelView extends IView {

        /**
         * Passes both values, minclevel and groupLevel, back as plain ints.
         */
        void setLevelSucceed(int minclevel,int groupLevel);

        void setLevelFailed();
    }

    interface Presenter extends IPresenter {

    }
}
