/*
 * Holds one user's face-beauty preferences, which FaceSettingHelper stores whole as JSON and
 * replays into the beauty factory.
 */
package com.chat.yueyuan.face.bean

data class FaceSetting(
        var userId: String? = "",
        var enableFaceBeauty: Boolean = false,
        val faceBeautyList: MutableList<FaceBeautyBean>? = ArrayList(),
        var mCurrentFilterIndex: Int = 0,
        var filterKey: String = "",
        var intensity: Double = 0.4,
        var desRes: Int = 0
)
