/*
 * Applies face-filter and beauty callbacks by changing one shared FaceSetting in place. Selecting
 * a filter overwrites its index, key, intensity and desRes together. A parameter change updates
 * the bean whose key matches, or adds a new bean.
 */
package com.chat.yueyuan.face.listener

import android.text.TextUtils
import com.chat.yueyuan.face.bean.FaceBeautyBean
import com.chat.yueyuan.face.bean.FaceSetting

class FaceSettingListener(val faceSetting: FaceSetting): ISettingListener {
    override fun onFilterSelected(index:Int, key: String, value: Double,desRes:Int) {
        faceSetting.mCurrentFilterIndex = index
        faceSetting.filterKey = key
        faceSetting.intensity = value
        faceSetting.desRes = desRes
    }

    override fun onFilterIntensity(value: Double) {
        faceSetting.intensity = value
    }

    override fun onParamIntensity(key: String, value: Double) {
        // Does nothing when faceBeautyList is null. Only the first bean with a matching key is
        // updated.
        faceSetting.faceBeautyList?.let {
            var has = false
            for (bean in it) {
                if(TextUtils.equals(bean.key,key)){
                    has = true
                    bean.value = value
                    break
                }
            }
            // A new bean is added only when no key matched, so repeated calls for one key never
            // add a second bean.
            if(!has){
                it.add(FaceBeautyBean(key,value))
            }
        }
    }

    override fun onEnable(enable: Boolean) {
        faceSetting.enableFaceBeauty = enable
    }
}
