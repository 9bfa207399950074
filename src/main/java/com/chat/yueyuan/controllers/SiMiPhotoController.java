/*
 * Declares callbacks that load a list of SiMiUploadBean1 entries, receive upload result strings,
 * confirm submission and report a deletion by list position; Presenter is empty.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.SiMiUploadBean1;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface SiMiPhotoController {

    interface View extends IView {

        void loadSiMiData(List<SiMiUploadBean1> resultData);

        void showUploadResults(List<String> results);

        void submitSiMiResult();

        void delSiMiResult(int position);
    }

    interface Presenter extends IPresenter {

    }

}
