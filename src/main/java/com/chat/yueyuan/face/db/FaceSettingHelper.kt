/*
 * Stores each user's FaceSetting as JSON through XYSPUtils, under Common.KEY_FACE_SETTING plus the
 * user id. getFaceSetting loads the stored setting or builds a default, and records the user id
 * that saveFaceSetting later uses for its key, so it must run first. initFaceSettingData then
 * pushes the filter, each beauty level and the enable flag into the factory's beauty data.
 */
package com.chat.yueyuan.face.db

import android.text.TextUtils
import com.chat.yueyuan.face.bean.FaceBeautyBean
import com.chat.yueyuan.face.bean.FaceSetting
import com.chat.yueyuan.utils.XYSPUtils
import com.chat.yueyuan.utils.net.Common
import com.chat.yueyuan.utils.net.GsonUtils
import com.faceunity.nama.data.FaceUnityDataFactory
import com.google.gson.Gson

class FaceSettingHelper {
    /**
     * Set only by getFaceSetting; saveFaceSetting keys on whatever value this holds.
     */
    var userId: String? = ""

    fun saveFaceSetting(faceSetting: FaceSetting) {
        val json: String = Gson().toJson(faceSetting)
        XYSPUtils.put(Common.KEY_FACE_SETTING + userId, json)
    }

    fun getFaceSetting(userId: String, enableFaceBeauty: Boolean): FaceSetting {
        this.userId = userId
        val json: String? = XYSPUtils.getString(Common.KEY_FACE_SETTING + userId)
        // A stored record wins entirely, so the enableFaceBeauty argument only shapes the default.
        return if (!TextUtils.isEmpty(json)) {
            GsonUtils.JsonToBean(json, FaceSetting::class.java)
        } else {
            // The default is returned unsaved, with seven levels, filter index 0, intensity 0.4
            // and desRes 0.
            val defaultFaceBeautyList: MutableList<FaceBeautyBean> = ArrayList()
            defaultFaceBeautyList.add(FaceBeautyBean("blur_level", 4.5))
            defaultFaceBeautyList.add(FaceBeautyBean("color_level", 0.6))
            defaultFaceBeautyList.add(FaceBeautyBean("red_level", 0.7))
            defaultFaceBeautyList.add(FaceBeautyBean("sharpen", 0.2))
            defaultFaceBeautyList.add(FaceBeautyBean("cheek_thinning", 0.5))
            defaultFaceBeautyList.add(FaceBeautyBean("cheek_v", 0.5))
            defaultFaceBeautyList.add(FaceBeautyBean("cheek_narrow_mode2", 0.3))
            FaceSetting(userId, enableFaceBeauty, defaultFaceBeautyList)
        }
    }


    fun initFaceSettingData(factory: FaceUnityDataFactory, setting: FaceSetting) {
        factory.mFaceBeautyDataFactory?.setCurrentFilterIndex(setting.mCurrentFilterIndex)

        // With desRes 0, take the first beauty filter's desRes; this mutates the caller's setting.
        if (setting.desRes == 0) {
            factory.mFaceBeautyDataFactory?.beautyFilters?.get(0)?.let {
                setting.desRes = it.desRes
            }
        }
        // Skipped if no filter supplied a desRes.
        if (setting.desRes != 0) {
            factory.mFaceBeautyDataFactory?.onFilterSelected(setting.filterKey, setting.intensity, setting.desRes)
        }
        setting.faceBeautyList?.forEach {
            factory.mFaceBeautyDataFactory?.updateParamIntensity(it.key, it.value)
        }
        // Enabled only after the filter and all levels are loaded.
        factory.mFaceBeautyDataFactory?.enableFaceBeauty(setting.enableFaceBeauty)
    }
}
