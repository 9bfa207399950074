/*
 * Declares callbacks for a cost-setting screen: fetched cost data, an update response and web
 * info; the nested Presenter declares nothing of its own.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.CostBean;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

public interface CostSetController {

    interface View extends IView {

        void showCostCallback(CostBean resultData);

        void showUpdateCallback(BaseBean resultData);

        void showWebInfo(WebBeanInfo resultData);
    }

    interface Presenter extends IPresenter {

    }

}
