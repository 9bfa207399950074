/*
 * Read-only text plus a list of label strings; the list may be null.
 */
package com.chat.yueyuan.entity;

import java.util.List;

public class LabelInfo {

    private String text;
    private List<String> labelList;

    public String getText() {
        return text;
    }

    public List<String> getLabelList() {
        return labelList;
    }
}
