/*
 * Read-only recharge data: balance and today's total as Strings, a list of coin packages and a
 * list of payment types. The nested package model adds a public selected flag, the only writable
 * state here.
 */
package com.chat.yueyuan.entity;

import java.util.List;

public class GoldCoinInfoModel {

    private String goldBalance;
    private String todayTotalGold;
    private List<GoldCoinTypeModel> goldList;
    private List<PayTypeModel> payTypeList;

    public String getGoldBalance() {
        return goldBalance;
    }

    public String getTodayTotalGold() {
        return todayTotalGold;
    }

    public List<GoldCoinTypeModel> getGoldList() {
        return goldList;
    }

    public List<PayTypeModel> getPayTypeList() {
        return payTypeList;
    }

    public static class GoldCoinTypeModel {
        /**
         * Public and starts false; nothing here keeps the selection to one package, so callers
         * must clear the others themselves.
         */
        public boolean selected;
        private String id;
        private String num;
        private String price;
        private String rewardPoints;

        public String getId() {
            return id;
        }

        public String getNum() {
            return num;
        }

        public String getPrice() {
            return price;
        }

        public String getRewardPoints() {
            return rewardPoints;
        }
    }
}
