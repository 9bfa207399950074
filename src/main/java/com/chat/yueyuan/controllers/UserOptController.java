/*
 * Pairs a View callback contract with an empty Presenter contract for one screen. Upload results
 * come back either as UploadImgInfo entries or as plain strings. showLabels pairs each LabelInfo
 * with an int position supplied by the caller.
 */
package com.chat.yueyuan.controllers;

import com.chat.yueyuan.entity.AddressInfo;
import com.chat.yueyuan.entity.BaseBean;
import com.chat.yueyuan.entity.LabelInfo;
import com.chat.yueyuan.entity.PickerViewBean;
import com.chat.yueyuan.entity.UploadImgInfo;
import com.chat.yueyuan.mvp.IPresenter;
import com.chat.yueyuan.mvp.IView;

import java.util.List;

public interface UserOptController {

    interface View extends IView {
        void showUploadResult(List<UploadImgInfo> data);
        void showUploadResults(List<String> data);
        void showUploadAudioResult(List<String> data); // 上传语音
        void updateCallback(BaseBean bean);
        void showLabels(int position,LabelInfo data);
        void showAddress(List<AddressInfo> data);
        void showDetails(PickerViewBean data);
    }

    interface Presenter extends IPresenter {

    }

}
