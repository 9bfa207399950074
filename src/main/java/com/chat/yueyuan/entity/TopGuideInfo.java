/*
 * Stores two title strings and two int values, all set once by the constructor. There are no
 * setters, so the values cannot be changed from outside after creation.
 */
package com.chat.yueyuan.entity;

public class TopGuideInfo {


    private String bigTitle;
    private String smallTitle;
    /**
     * backSrc and topSrc are plain ints; this class does not interpret or check them.
     */
    private int backSrc;
    private int topSrc;

    public TopGuideInfo(String bigTitle, String smallTitle, int backSrc, int topSrc) {
        this.bigTitle = bigTitle;
        this.smallTitle = smallTitle;
        this.backSrc = backSrc;
        this.topSrc = topSrc;
    }

    public String getBigTitle() {
        return bigTitle;
    }

    public String getSmallTitle() {
        return smallTitle;
    }

    public int getBackSrc() {
        return backSrc;
    }

    public int getTopSrc() {
        return topSrc;
    }
}
