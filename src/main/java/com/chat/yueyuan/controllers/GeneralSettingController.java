/*
 * Declares callbacks for a settings screen: settings data, delete and logout responses, SimiInfo
 * and web info; Presenter adds nothing to IPresenter.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.GeneralSettingInfo;
import com.chat.yueyuan.entity.SimiInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

public interface GeneralSettingController {

    interface View extends IView {
        void showGeneralSetting(GeneralSettingInfo resultData);

        void showDeleteCallback(BaseBean resultData);

        void showLogoutCallback(BaseBean resultData);

        /**
         * Named like a getter but declared as a callback that receives SimiInfo, the same way the
         * show methods receive their results.
         */
        void getSimiInfo(SimiInfo resultData);

        void showWebInfo(WebBeanInfo resultData);
    }

    interface Presenter extends IPresenter {

    }

}
