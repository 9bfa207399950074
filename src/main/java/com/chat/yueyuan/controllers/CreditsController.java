/*
 * Groups five view contracts for credits screens: a paged detail list, own info with a friend list
 * and giving, records, store info and store exchange. Each splits outcomes into succeed and failed
 * callbacks, and Presenter is an empty marker.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.CreditsFriendInfoModel;
import com.chat.yueyuan.entity.CreditsRecordsModel;
import com.chat.yueyuan.entity.CreditsStoreInfoModel;
import com.chat.yueyuan.entity.MyCreditsDetailModel;
import com.chat.yueyuan.entity.MyCreditsInfoModel;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface CreditsController {

    interface IMyDetailView extends IView {

        void getDetailSucceed(List<MyCreditsDetailModel> list, boolean hasMore, boolean isClean, boolean isRefresh);

        /**
         * The failure callback still receives hasMore, isClean and isRefresh, so the implementer
         * gets the same flags as in getDetailSucceed even when no list arrives.
         */
        void getDetailFailed(boolean hasMore, boolean isClean, boolean isRefresh);
    }

    interface IMyInfoView extends IView {

        void getInfoSucceed(MyCreditsInfoModel model);

        void getInfoFailed();

        /**
         * Unlike getDetailSucceed, it has no hasMore flag.
         */
        void getFriendListSucceed(List<CreditsFriendInfoModel> list, boolean isClean, boolean isRefresh);

        void giveSucceed();

        void giveFailed();
    }

    interface ICreditsRecordsView extends IView {

        void getRecordsSucceed(List<CreditsRecordsModel> list);

        void getRecordsFailed();
    }

    interface ICreditsStoreView extends IView {

        void getInfoSucceed(CreditsStoreInfoModel model);

        void getInfoFailed();
    }

    interface ICreditsStoreDetailView extends IView {

        void exchangeSucceed();

        void exchangeFailed();
    }

    interface Presenter extends IPresenter {

    }
}
