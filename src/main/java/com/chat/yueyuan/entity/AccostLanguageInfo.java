/*
 * Read-only template record with text, image, thumbnail and voice fields, plus one writable flag.
 * No setter exists for any String field, so they stay null unless something fills them
 * reflectively.
 */
package com.chat.yueyuan.entity;

public class AccostLanguageInfo {

    private String id;
    private String tempName;
    private String tempText;
    private String tempImg;
    private String tempImgThum;
    private String voiceUrl;
    private String voiceTimeLength;
    /**
     * Kept as a String, not a boolean, so compare its text.
     */
    private String isDefault;
    private String status;
    private String imgUrl;
    /**
     * Starts false and is the only field with a setter, so it is the one piece of state callers
     * can change to mark a template as chosen.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getTempName() {
        return tempName;
    }

    public String getTempText() {
        return tempText;
    }

    public String getTempImg() {
        return tempImg;
    }

    public String getTempImgThum() {
        return tempImgThum;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public String getVoiceTimeLength() {
        return voiceTimeLength;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getStatus() {
        return status;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
