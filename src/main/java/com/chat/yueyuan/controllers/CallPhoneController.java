/*
 * Declares callbacks for a call screen: a key lookup, gift list, balance, user info, video tips,
 * and two independent countdowns that each report remaining milliseconds and then finish.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.GiftInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.VideoTipsInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface CallPhoneController {

    interface View extends IView {

        void showRedisUserKey(BaseBean resultData);

        void showGiftResult(List<GiftInfo> resultData);

        void showCountDownFinish();

        void showCountDown(long millisUntilFinished);

        /**
         * This countdown pair is separate from showCountDown and showCountDownFinish, so an
         * implementer can track both timers at once.
         */
        void showBalanceCountDownFinish();

        void showBalanceCountDown(long millisUntilFinished);

        void showUserBalance(BalanceInfo resultData);

        void showUserInfo(RyUserInfo resultData);

        void showVideoTips(VideoTipsInfo resultData);
    }

    interface Presenter extends IPresenter {

    }

}
