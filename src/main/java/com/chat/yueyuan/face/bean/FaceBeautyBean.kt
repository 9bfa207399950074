/*
 * Holds one beauty parameter as a key paired with its numeric level.
 */
package com.chat.yueyuan.face.bean

data class FaceBeautyBean(var key: String, var value: Double)
