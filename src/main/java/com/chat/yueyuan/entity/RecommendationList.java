/*
 * Stores RecommendationBean items in a field named data but exposes it as getResult and setResult.
 * Field-based serializers see the name data, while code uses result.
 */
package com.chat.yueyuan.entity;

import java.util.List;

public class RecommendationList {

    List<RecommendationBean> data;

    public List<RecommendationBean> getResult() {
        return data;
    }

    public void setResult(List<RecommendationBean> result) {
        this.data = result;
    }
}
