/*
 * Declares an upload view told per LocalMedia file whether it uploaded, with the returned image
 * list on success, and a release view told of success or given a failure message.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface DynamicController {

    interface UploadView extends IView {

        void uploadSucceed(LocalMedia file, List<UploadImgInfo> list);

        void uploadFailed(LocalMedia file);
    }

    interface ReleaseView extends IView {

        void releaseSucceed();

        void releaseFailed(String message);
    }

    interface Presenter extends IPresenter {

    }
}
