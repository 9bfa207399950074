package com.chat.yueyuan.entity;

/**
 * Reply of systemConfig/getSwToken and getSystemConfigMap; the app reads none of its fields.
 */
public class SwTokenInfo {
}
