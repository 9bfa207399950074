package com.chat.yueyuan.entity;

/**
 * The names are lowercase and valueOf is case-sensitive. Reordering the constants changes
 * ordinal().
 */
public enum MediaItemStatus {
    init,//初始状态
    compress, //压缩中
    uploading, //上传中
    fail, //失败
    succeed //成功
}
