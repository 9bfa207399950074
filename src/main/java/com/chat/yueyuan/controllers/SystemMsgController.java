/*
 * Declares callbacks that receive three message lists: system and like messages share
 * SystemMessageInfo, while reports use ReportMessageInfo; Presenter adds nothing to IPresenter.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.ReportMessageInfo;
import com.chat.yueyuan.entity.SystemMessageInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface SystemMsgController {

    interface View extends IView {

        void showMessages(List<SystemMessageInfo> resultData);

        void showLikeMessages(List<SystemMessageInfo> resultData);

        void showReportMessages(List<ReportMessageInfo> resultData);
    }

    interface Presenter extends IPresenter {

    }

}
