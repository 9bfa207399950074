/*
 * Has the same shape as SiMiPhotoController except that submitSiMiResult takes a String; deletion
 * is still reported by list position, and Presenter is empty.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.SiMiUploadBean1;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface SiMiVideoController {

    interface View extends IView {

        void showUploadResults(List<String> results);

        void submitSiMiResult(String info);

        void loadSiMiData(List<SiMiUploadBean1> result);

        void delSiMiResult(int position);
    }

    interface Presenter extends IPresenter {

    }

}
