/*
 * Declares callbacks that receive a report submission result and a list of upload result strings;
 * Presenter is an empty marker.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface ReportController {

    interface View extends IView {

        void showReportCallback(BaseBean resultData);

        void showUploadResults(List<String> results);
    }

    interface Presenter extends IPresenter {

    }

}
