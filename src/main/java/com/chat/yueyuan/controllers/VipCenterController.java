/*
 * Declares two View contracts that share one empty Presenter. IDetailView gets either a
 * VipDetailModel list or getDetailFailed. IInfoView gets a VipInfoModel, a WeiChatPayInfo through
 * buySucceed, or one of two argument-free failure callbacks.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.VipDetailModel;
import com.chat.yueyuan.entity.VipInfoModel;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface VipCenterController {

    interface IDetailView extends IView {
        void getDetailFailed();

        void getDetailSucceed(List<VipDetailModel> data);

    }

    interface IInfoView extends IView {

        void getInfoSucceed(VipInfoModel data);

        void getInfoFailed();

        void buySucceed(WeiChatPayInfo weiChatPayInfo);

        void failed();


    }

    interface Presenter extends IPresenter {
    }
}
