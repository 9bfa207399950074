/*
 * Declares a paged coin-detail view and a coin info view whose buy callback receives
 * WeiChatPayInfo on success; each outcome has its own failed callback, and Presenter is empty.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.GoldCoinDetailModel;
import com.chat.yueyuan.entity.GoldCoinInfoModel;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface GoldCoinController {

    interface IDetailView extends IView {

        void getDetailSucceed(List<GoldCoinDetailModel> list,boolean hasMore, boolean isClean, boolean isRefresh);

        /**
         * Failure keeps the same three flags as success, so the implementer can update paging
         * state either way.
         */
        void getDetailFailed(boolean hasMore, boolean isClean, boolean isRefresh);
    }

    interface IInfoView extends IView {

        void getInfoSucceed(GoldCoinInfoModel model);

        void getInfoFailed();

        void buySucceed(WeiChatPayInfo info);

        void buyFailed();
    }

    interface Presenter extends IPresenter {

    }
}
