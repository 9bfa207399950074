/*
 * Splits community callbacks into a list view, fed lists of posts, and an accost view, told about
 * actions on one post; Presenter is an empty marker.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CommunityInfoModel;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface CommunityController {

    interface IListView extends IView {

        void getListSucceed(List<CommunityInfoModel> list, boolean hasMore, boolean isClean, boolean isRefresh);

        void getListFailed(String result, boolean is, boolean isClean, boolean isRefresh);

        void getUserCommunitys(List<CommunityInfoModel> list);
    }

    interface IAccostView extends IView {

        void failed();

        /**
         * Each success callback here passes the affected post together with an int position, which
         * lets the implementer locate the item that changed.
         */
        void accostSucceed(CommunityInfoModel infoModel, int position);

        void updateSucceed(CommunityInfoModel infoModel, int position);

        void likeSucceed(CommunityInfoModel infoModel, int position);

        void deleteCallback(BaseBean bean);

        void replySucceed(CommunityInfoModel infoModel, int position, CommunityInfoModel.CommentInfoModel upinfoModel);
    }

    interface Presenter extends IPresenter {

    }
}
