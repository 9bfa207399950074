/*
 * Declares callbacks for a user-center page: profile details, a list of violation strings, picker
 * data, two payment parameter types, balance and web info; Presenter adds nothing to IPresenter.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.PickerViewBean;
import com.chat.yueyuan.entity.RYTokenInfo;
import com.chat.yueyuan.entity.UserCenterInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.entity.WeiChatPayInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface MinePageController {

    interface View extends IView {

        void showUserCenterDetails(UserCenterInfo resultData);

        void showViolationList(List<String> resultData);

        void showDetails(PickerViewBean resultData);

        /**
         * Pairs with showPayParm; the two payment results arrive as different types, so each needs
         * its own handling.
         */
        void showAXPayParm(WeiChatPayInfo resultData);

        void showPayParm(RYTokenInfo resultData);

        void showUserBalance(BalanceInfo resultData);

        void showWebInfo(WebBeanInfo resultData);
    }

    interface Presenter extends IPresenter {

    }

}
