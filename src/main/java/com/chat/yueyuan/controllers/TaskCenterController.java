/*
 * Declares an info view with paired succeed and failed callbacks for loading task-center data and
 * for signing; Presenter is empty.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.TaskCenterInfoModel;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

public interface TaskCenterController {

    interface IInfoView extends IView {

        void getInfoSucceed(TaskCenterInfoModel model);

        void getInfoFailed();

        void signSucceed();

        void signFailed();
    }

    interface Presenter extends IPresenter {

    }
}
