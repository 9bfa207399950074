/*
 * Read-only points data: balance and today's points as Strings, plus a list of items that each
 * carry a public selected flag.
 */
package com.chat.yueyuan.entity;

import java.util.List;

public class MyCreditsInfoModel {

    private String integralBalance;
    private String todayIntegral;
    private List<MyCreditsItemModel> integralList;

    public String getIntegralBalance() {
        return integralBalance;
    }

    public String getTodayIntegral() {
        return todayIntegral;
    }

    public List<MyCreditsItemModel> getIntegralList() {
        return integralList;
    }

    public static class MyCreditsItemModel {
        /**
         * Starts false; nothing here limits how many items are selected at once.
         */
        public boolean selected;
        private String id;
        private String num;

        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }
    }
}
