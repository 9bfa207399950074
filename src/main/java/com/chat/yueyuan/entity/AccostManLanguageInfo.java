/*
 * Gson-mapped holder pairing an id under the JSON key "manAccostId" with a list of
 * AccostLanguageInfo entries under "accostList"; the accessors store and return the given
 * references without copying.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccostManLanguageInfo {

    @SerializedName("manAccostId")
    private String manAccostId;
    @SerializedName("accostList")
    private List<AccostLanguageInfo> accostList;

    public String getManAccostId() {
        return manAccostId;
    }

    public void setManAccostId(String manAccostId) {
        this.manAccostId = manAccostId;
    }

    public List<AccostLanguageInfo> getAccostList() {
        return accostList;
    }

    public void setAccostList(List<AccostLanguageInfo> accostList) {
        this.accostList = accostList;
    }
}
