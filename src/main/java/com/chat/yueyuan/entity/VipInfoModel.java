/*
 * Holds a user's VIP status together with the offered VIP plans and payment types. The outer class
 * keeps identity and current level as text. Each VipTypeModel describes one plan, with its perks
 * in powerList as VipGridModel entries. Plan counts, duration and discount are stored as strings
 * and turned into numbers only inside getters, which fall back to 0 on text they cannot parse. The
 * payment list is created lazily, so it can be appended to before anything sets it.
 */
package com.chat.yueyuan.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：我的vip信息
 */
public class VipInfoModel {
    private String userId;
    private String avatar;
    private String nickname;
    private String vipEndTime;
    /**
     * Text here, unlike the int vipLevel in UserCenterInfo and XYUserInfo, so comparisons must be
     * on strings or must parse first.
     */
    private String vipLevel;
    private String vipName;
    /**
     * Returned exactly as stored, so it is null when nothing set it, unlike payTypeList.
     */
    private List<VipTypeModel> vipList;
    private List<PayTypeModel> payTypeList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(String vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public List<VipTypeModel> getVipList() {
        return vipList;
    }

    public void setVipList(List<VipTypeModel> vipList) {
        this.vipList = vipList;
    }

    /**
     * On the first call with nothing set, creates and stores an empty ArrayList, so the result is
     * never null. Later calls return that same list object, and a caller's edits to it change this
     * model.
     */
    public List<PayTypeModel> getPayTypeList() {
        if (payTypeList == null) {
            payTypeList = new ArrayList<>();
        }
        return payTypeList;
    }

    public void setPayTypeList(List<PayTypeModel> payTypeList) {
        this.payTypeList = payTypeList;
    }

    /**
     * Appends through getPayTypeList, so it works before any setter call. It does not remove
     * duplicates: adding the same list twice doubles its entries. A null argument makes addAll
     * throw NullPointerException. When setPayTypeList stored a caller's list, that list grows too,
     * and if it is unmodifiable, addAll throws UnsupportedOperationException.
     */
    public void addPayTypeList(List<PayTypeModel> payTypeList) {
        getPayTypeList().addAll(payTypeList);
    }

    /**
     * One purchasable VIP plan. The give counts, timeLength and videoDiscount are held as text,
     * and giveTextNum, timeLength and videoDiscount are exposed only as parsed numbers.
     */
    public static class VipTypeModel {

        private String id;
        /**
         * Package-private with no accessors, so only code in this package reads or changes it.
         * Gson still sets it like the other fields when a "selected" key is present.
         */
        boolean selected;
        private float price;
        private String isOpen;
        private String vipName;
        private String giveTextNum;
        private String giveVoiceNum;
        private String giveVideoNum;
        private String videoDiscount;
        private String isLogo;
        private String isVisitor;
        private String timeLength;
        private int vipType;
        /**
         * These permission flags are ints, unlike the String isOpen, isLogo and isVisitor. A JSON
         * value here must be a number or numeric text for Gson to accept it.
         */
        private int isCallPermission;
        private int isPrivateAlbum;
        private int isPrivateVideo;
        private String exclusiveBorder;
        private String exclusiveIdentifier;
        private String exclusiveNameColor;
        private List<VipGridModel> powerList;

        public List<VipGridModel> getPowerList() {
            return powerList;
        }

        public void setPowerList(List<VipGridModel> powerList) {
            this.powerList = powerList;
        }

        public int getIsPrivateVideo() {
            return isPrivateVideo;
        }

        public void setIsPrivateVideo(int isPrivateVideo) {
            this.isPrivateVideo = isPrivateVideo;
        }

        public int getIsPrivateAlbum() {
            return isPrivateAlbum;
        }

        public void setIsPrivateAlbum(int isPrivateAlbum) {
            this.isPrivateAlbum = isPrivateAlbum;
        }

        public int getIsCallPermission() {
            return isCallPermission;
        }

        public void setIsCallPermission(int isCallPermission) {
            this.isCallPermission = isCallPermission;
        }

        public int getVipType() {
            return vipType;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        public String getGiveVideoNum() {
            return giveVideoNum;
        }

        public void setGiveVideoNum(String giveVideoNum) {
            this.giveVideoNum = giveVideoNum;
        }

        public String getGiveVoiceNum() {
            return giveVoiceNum;
        }

        public void setGiveVoiceNum(String giveVoiceNum) {
            this.giveVoiceNum = giveVoiceNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(String isOpen) {
            this.isOpen = isOpen;
        }

        public String getIsLogo() {
            return isLogo;
        }

        public void setIsLogo(String isLogo) {
            this.isLogo = isLogo;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        /**
         * Re-parses the stored text with Integer.parseInt on every call. null, "2.5", or a value
         * past Integer.MAX_VALUE such as "3000000000" throws; the exception is caught, its stack
         * trace printed, and 0 returned. So 0 means both none and unreadable.
         */
        public int getGiveTextNum() {
            int num = 0;
            try {
                num = Integer.parseInt(giveTextNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return num;
        }

        public String getIsVisitor() {
            return isVisitor;
        }

        public void setIsVisitor(String isVisitor) {
            this.isVisitor = isVisitor;
        }

        public void setGiveTextNum(String giveTextNum) {
            this.giveTextNum = giveTextNum;
        }

        /**
         * Same fallback as getGiveTextNum: "30" gives 30, while null or non-digit text gives 0.
         * Integer.parseInt rejects surrounding spaces, so " 30" also gives 0.
         */
        public int getTimeLength() {
            int num = 0;
            try {
                num = Integer.parseInt(timeLength);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return num;
        }

        public void setTimeLength(String timeLength) {
            this.timeLength = timeLength;
        }

        /**
         * Float.parseFloat, unlike Integer.parseInt, trims whitespace and accepts forms such as
         * "8e-1", "NaN" and "Infinity". So " 0.8 " returns 0.8f, while null or any other text is
         * caught and gives 0.
         */
        public float getVideoDiscount() {
            float num = 0;
            try {
                num = Float.parseFloat(videoDiscount);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return num;
        }

        public void setVideoDiscount(String videoDiscount) {
            this.videoDiscount = videoDiscount;
        }

        public String getVipName() {
            return vipName;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public String getExclusiveBorder() {
            return exclusiveBorder;
        }

        public void setExclusiveBorder(String exclusiveBorder) {
            this.exclusiveBorder = exclusiveBorder;
        }

        public String getExclusiveIdentifier() {
            return exclusiveIdentifier;
        }

        public void setExclusiveIdentifier(String exclusiveIdentifier) {
            this.exclusiveIdentifier = exclusiveIdentifier;
        }

        public String getExclusiveNameColor() {
            return exclusiveNameColor;
        }

        public void setExclusiveNameColor(String exclusiveNameColor) {
            this.exclusiveNameColor = exclusiveNameColor;
        }
    }
}
