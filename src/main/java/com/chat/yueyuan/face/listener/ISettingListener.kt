/*
 * Callbacks for turning face beauty on or off, choosing a filter, and setting filter or per-key
 * parameter intensity.
 */
package com.chat.yueyuan.face.listener

interface ISettingListener {
    fun onEnable(enable: Boolean)
    fun onFilterSelected(index:Int,key: String, value: Double,desRes:Int)
    fun onFilterIntensity(value: Double)
    fun onParamIntensity(key: String, value: Double)
}
