/*
 * Holds one image entry as three Strings: an id, a full image URL and a sort value, each read and
 * written through plain accessors.
 */
package com.chat.yueyuan.entity;

public class SiMiUploadBean1 {
    private String id;
    private String image_url;//头像完整路径
    /**
     * The sort value is text, so if entries are ordered by it directly, "10" comes before "9".
     */
    private String image_sort;

    public String getImageUrl() {
        return image_url;
    }

    /**
     * The parameter name differs from the field, but the value is stored in image_url unchanged.
     */
    public void setImageUrl(String pic_file_url) {
        this.image_url = pic_file_url;
    }

    public String getImageSort() {
        return image_sort;
    }

    public void setImageSort(String pic_file_sort) {
        this.image_sort = pic_file_sort;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
