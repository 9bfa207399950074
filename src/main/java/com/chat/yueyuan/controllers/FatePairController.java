/*
 * Declares a callback that receives pairing info with a String tag passed alongside it, plus a
 * web-info callback; Presenter is empty.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.FatePairingInfo;
import com.chat.yueyuan.entity.WebBeanInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

public interface FatePairController {

    interface View extends IView {

        void onFatePairMessageCallback(FatePairingInfo info,String tag);

        void showWebInfo(WebBeanInfo resultData);
    }

    interface Presenter extends IPresenter {

    }

}
