/*
 * Declares the callbacks a discover screen implements: one-click and single-user accost
 * confirmations, app version, recommendations, banners, popup data, online users, two payment
 * parameter shapes, web info and a daily match result.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.AppVersionInfo;
import com.chat.yueyuan.entity.BannerInfo;
import com.chat.yueyuan.entity.OtherUserInfo;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.RecommendationBean;
import com.chat.yueyuan.entity.TodayFateEntity;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.entity.XYUserInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface DiscoverController {

    interface View extends IView {

        void showOneClickAccostCallback();

        void showAppVersion(AppVersionInfo resultData);

        void showRecommend(List<OtherUserInfo> resultData);

        void showBanners(List<BannerInfo> resultData);

        void showAccostToUserSuccess();

        void showRecomPop(List<RecommendationBean> resultData);

        /**
         * Takes no data, unlike showRecomPop, so it marks an event rather than delivering a list.
         */
        void showRecomPop1();

        void showUserDetails(XYUserInfo resultData);//在线用户接口

        /**
         * The two payment callbacks take different types, WeiChatPayInfo and RYTokenInfo, so each
         * payment path needs its own handler.
         */
        void showAXPayParm(WeiChatPayInfo resultData);

        void showPayParm(RYTokenInfo resultData);

        void showWebInfo(WebBeanInfo resultData);

        void showTodayFate(TodayFateEntity resultData);//今日缘分
    }

    interface Presenter extends IPresenter {

    }

}
