/*
 * Mutable sign-in task row: a title, reward text and a signed flag, all with setters. signed
 * starts false, so a new row counts as unsigned until setSigned(true).
 */
package com.chat.yueyuan.entity;

public class TaskSignInfoModel {

    private String title;
    private String reward;
    private boolean signed;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }
}
