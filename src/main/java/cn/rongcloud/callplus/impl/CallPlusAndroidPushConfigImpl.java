/*
 * Holds the per-vendor Android push settings for a call as an immutable value object, which a
 * nested builder fills. These settings are channel IDs, image URLs, importance, category, the Vivo
 * type and the FCM collapse key. The Builder gathers values through chained setters, and each
 * setter stores one field and returns the builder. build() then passes all fourteen values by
 * position into the constructor and creates a new instance on each call. Nothing is validated.
 * Every value that is never set stays null, except the HW importance, which starts as NORMAL.
 */
package cn.rongcloud.callplus.impl;

import cn.rongcloud.callplus.api.RCCallPlusAndroidPushConfig;
import cn.rongcloud.callplus.api.RCCallPlusImportanceHW;
import cn.rongcloud.callplus.api.RCCallPlusImportanceHonor;
import cn.rongcloud.callplus.api.RCCallPlusVivoType;

/**
 * All fields are final and assigned once in the constructor, and the field types are String or
 * enums. An instance therefore cannot change after construction, and the getters return exactly
 * what the builder held at build time.
 */
public final class CallPlusAndroidPushConfigImpl implements RCCallPlusAndroidPushConfig {

    private final String mChannelIdMi;
    private final String mImageUrlMi;
    private final String mChannelIdHW;
    private final String mImageUrlHW;
    private final RCCallPlusImportanceHW mImportanceHW;
    private final String mCategoryHW;
    private final String mChannelIdOPPO;
    private final RCCallPlusVivoType mTypeVivo;
    private final String mCategoryVivo;
    private final String mCollapseKeyFCM;
    private final String mImageUrlFCM;
    private final String mChannelIdFCM;
    private final RCCallPlusImportanceHonor mImportanceHONOR;
    private final String mImageUrlHONOR;


    /**
     * Thirteen of the fourteen parameters are positional Strings or enums, and several String
     * parameters sit next to each other. Swapping two of them would still compile and would
     * silently put a value under the wrong vendor. Builder.build() relies on this exact order.
     */
    public CallPlusAndroidPushConfigImpl(String mChannelIdMi,
                                         String mImageUrlMi,
                                         String mChannelIdHW,
                                         String mImageUrlHW,
                                         RCCallPlusImportanceHW mImportanceHW,
                                         String mCategoryHW,
                                         String mChannelIdOPPO,
                                         RCCallPlusVivoType mTypeVivo,
                                         String mCategoryVivo,
                                         String mCollapseKeyFCM,
                                         String mImageUrlFCM,
                                         String mChannelIdFCM,
                                         RCCallPlusImportanceHonor mImportanceHONOR,
                                         String mImageUrlHONOR) {
        this.mChannelIdMi = mChannelIdMi;
        this.mImageUrlMi = mImageUrlMi;
        this.mChannelIdHW = mChannelIdHW;
        this.mImageUrlHW = mImageUrlHW;
        this.mImportanceHW = mImportanceHW;
        this.mCategoryHW = mCategoryHW;
        this.mChannelIdOPPO = mChannelIdOPPO;
        this.mTypeVivo = mTypeVivo;
        this.mCategoryVivo = mCategoryVivo;
        this.mCollapseKeyFCM = mCollapseKeyFCM;
        this.mImageUrlFCM = mImageUrlFCM;
        this.mChannelIdFCM = mChannelIdFCM;
        this.mImportanceHONOR = mImportanceHONOR;
        this.mImageUrlHONOR = mImageUrlHONOR;
    }

    public String getChannelIdMi() {
        return mChannelIdMi;
    }

    public String getImageUrlMi() {
        return mImageUrlMi;
    }

    public String getChannelIdHW() {
        return mChannelIdHW;
    }

    public String getImageUrlHW() {
        return mImageUrlHW;
    }

    public RCCallPlusImportanceHW getImportanceHW() {
        return mImportanceHW;
    }

    public String getCategoryHW() {
        return mCategoryHW;
    }

    public String getChannelIdOPPO() {
        return mChannelIdOPPO;
    }

    public RCCallPlusVivoType getTypeVivo() {
        return mTypeVivo;
    }

    public String getCategoryVivo() {
        return mCategoryVivo;
    }

    public String getCollapseKeyFCM() {
        return mCollapseKeyFCM;
    }

    public String getImageUrlFCM() {
        return mImageUrlFCM;
    }

    public String getChannelIdFCM() {
        return mChannelIdFCM;
    }

    public RCCallPlusImportanceHonor getImportanceHONOR() {
        return mImportanceHONOR;
    }

    public String getImageUrlHONOR() {
        return mImageUrlHONOR;
    }

    @Override
    public String toString() {
        // Builds a single log line. Strings are wrapped in quotes and enums are printed by name().
        // For example, an unset Mi channel prints as mChannelIdMi='null', while an unset Vivo type
        // prints as mTypeVivo=null without quotes.
        return "CallPlusAndroidPushConfig{" +
                "mChannelIdMi='" + mChannelIdMi + '\'' +
                ", mImageUrlMi='" + mImageUrlMi + '\'' +
                ", mChannelIdHW='" + mChannelIdHW + '\'' +
                ", mImageUrlHW='" + mImageUrlHW + '\'' +
                ", mImportanceHW=" + (mImportanceHW == null ? "null" : mImportanceHW.name()) +
                ", mCategoryHW='" + mCategoryHW + '\'' +
                ", mChannelIdOPPO='" + mChannelIdOPPO + '\'' +
                ", mTypeVivo=" + (mTypeVivo == null ? "null" : mTypeVivo.name()) +
                ", mCategoryVivo='" + mCategoryVivo + '\'' +
                ", mCollapseKeyFCM='" + mCollapseKeyFCM + '\'' +
                ", mImageUrlFCM='" + mImageUrlFCM + '\'' +
                ", mChannelIdFCM='" + mChannelIdFCM + '\'' +
                ", mImportanceHONOR=" + (mImportanceHONOR == null ? "null" : mImportanceHONOR.name()) +
                ", mImageUrlHONOR='" + mImageUrlHONOR + '\'' +
                '}';
    }

    /**
     * Setters return this so calls can be chained. build() copies the current builder values into
     * a fresh instance, so a builder can be reused. Setter calls made after a build() do not
     * affect configs that were already built.
     */
    public static class Builder extends RCCallPlusAndroidPushConfig.Builder {

        private String channelIdMi;
        private String imageUrlMi;
        private String channelIdHW;
        private String imageUrlHW;
        /**
         * Because of this default, a build that never calls setImportanceHW still carries NORMAL.
         * An explicit setImportanceHW(null) replaces it with null, which then reaches the
         * constructor and prints as null.
         */
        private RCCallPlusImportanceHW importanceHW = RCCallPlusImportanceHW.NORMAL;
        private String categoryHW;
        private String channelIdOPPO;
        private RCCallPlusVivoType typeVivo;
        private String categoryVivo;
        private String collapseKeyFCM;
        private String imageUrlFCM;
        private String channelIdFCM;
        /**
         * Unlike the other builder fields, these two keep the m prefix. They feed the last two
         * constructor arguments.
         */
        private RCCallPlusImportanceHonor mImportanceHONOR;
        private String mImageUrlHONOR;

        @Override
        public RCCallPlusAndroidPushConfig build() {
            // The argument order must match the constructor's parameter list one for one. The
            // Honor values come last, after the three FCM values.
            return new CallPlusAndroidPushConfigImpl(channelIdMi, imageUrlMi,
                    channelIdHW, imageUrlHW, importanceHW, categoryHW, channelIdOPPO,
                    typeVivo, categoryVivo, collapseKeyFCM, imageUrlFCM, channelIdFCM,
                    mImportanceHONOR, mImageUrlHONOR);
        }

        @Override
        public RCCallPlusAndroidPushConfig.Builder setChannelIdMi(String channelIdMi) {
            this.channelIdMi = channelIdMi;
            return this;
        }

        @Override
        public RCCallPlusAndroidPushConfig.Builder setImageUrlMi(String imageUrlMi) {
            this.imageUrlMi = imageUrlMi;
            return this;
        }

        @Override
        public RCCallPlusAndroidPushConfig.Builder setChannelIdHW(String channelIdHW) {
            this.channelIdHW = channelIdHW;
            return this;
        }

        @Override
        public RCCallPlusAndroidPushConfig.Builder setImageUrlHW(String imageUrlHW) {
            this.imageUrlHW = imageUrlHW;
            return this;
        }

        @Override
        public RCCallPlusAndroidPushConfig.Builder setImportanceHW(RCCallPlusImportanceHW importanceHW) {
            this.importanceHW = importanceHW;
            return this;
        }

        @Override
        public RCCallPlusAndroidPushConfig.Builder setChannelIdOPPO(String channelIdOPPO) {
            this.channelIdOPPO = channelIdOPPO;
            return this;
        }

        @Override
        public RCCallPlusAndroidPushConfig.Builder setChannelIdFCM(String channelIdFCM) {
            this.channelIdFCM = channelIdFCM;
            return this;
        }

        @Override
        public RCCallPlusAndroidPushConfig.Builder setTypeVivo(RCCallPlusVivoType typeVivo) {
            this.typeVivo = typeVivo;
            return this;
        }

        /**
         * The setter name says FcmCollapseKey, but the value lands in collapseKeyFCM and is read
         * back through getCollapseKeyFCM.
         */
        @Override
        public RCCallPlusAndroidPushConfig.Builder setFcmCollapseKey(String fcmCollapseKey) {
            this.collapseKeyFCM = fcmCollapseKey;
            return this;
        }

        /**
         * Stored as imageUrlFCM and read back through getImageUrlFCM, despite the different setter
         * name.
         */
        @Override
        public RCCallPlusAndroidPushConfig.Builder setFcmImageUrl(String fcmImageUrl) {
            this.imageUrlFCM = fcmImageUrl;
            return this;
        }

        @Override
        public RCCallPlusAndroidPushConfig.Builder setCategoryHW(String categoryHW) {
            this.categoryHW = categoryHW;
            return this;
        }

        @Override
        public RCCallPlusAndroidPushConfig.Builder setCategoryVivo(String categoryVivo) {
            this.categoryVivo = categoryVivo;
            return this;
        }

        /**
         * Stored in mImportanceHONOR and read back through getImportanceHONOR. A null argument is
         * kept as null.
         */
        @Override
        public RCCallPlusAndroidPushConfig.Builder setImportanceHonor(RCCallPlusImportanceHonor importanceHonor) {
            this.mImportanceHONOR = importanceHonor;
            return this;
        }

        @Override
        public RCCallPlusAndroidPushConfig.Builder setImageUrlHonor(String imageUrlHonor) {
            this.mImageUrlHONOR = imageUrlHonor;
            return this;
        }
    }


}
