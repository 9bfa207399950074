/*
 * Read-only name and image URL; no constructor or setter in this class assigns either one.
 */
package com.chat.yueyuan.entity;

public class AccordSettingsInfo {

    private String accordName;
    private String imageUrl;

    public String getAccordName() {
        return accordName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
