/*
 * Declares callbacks for a rewards screen: rewards data, update and withdrawal responses (both as
 * BaseBean), and web info; the nested Presenter adds nothing to IPresenter.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.RewardsEntity;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

public interface RewardsController {

    interface View extends IView {

        void showRewards(RewardsEntity resultData);

        void showUpdateCallback(BaseBean resultData);

        void showWebInfo(WebBeanInfo resultData);

        void showWithdrawalResult(BaseBean resultData);
    }

    interface Presenter extends IPresenter {

    }
}
