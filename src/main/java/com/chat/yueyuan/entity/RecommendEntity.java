/*
 * Wraps a list of OtherUserInfo under the name records. The list is null until it is set.
 */
package com.chat.yueyuan.entity;

import java.util.List;

public class RecommendEntity {

    List<OtherUserInfo> records;

    public List<OtherUserInfo> getRecords() {
        return records;
    }

    public void setRecords(List<OtherUserInfo> records) {
        this.records = records;
    }

}
