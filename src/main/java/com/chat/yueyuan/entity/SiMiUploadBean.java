package com.chat.yueyuan.entity;

/**
 * One private-album image as it is sent to user/setPrivateAlbum; the same record as
 * {@link SiMiUploadBean1}, which the album list reads.
 */
public class SiMiUploadBean extends SiMiUploadBean1 {
}
