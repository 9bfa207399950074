/*
 * Wraps a single picture URL and makes it Parcelable so it can be passed between Android
 * components. writeToParcel writes only picUrl and the Parcel constructor reads it back, so adding
 * a field means changing both in the same order.
 */
package com.chat.yueyuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DiaplayPicInfo implements Parcelable {

    private String picUrl;

    public DiaplayPicInfo(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picUrl);
    }

    protected DiaplayPicInfo(Parcel in) {
        this.picUrl = in.readString();
    }

    /**
     * Used by Android to rebuild instances; newArray returns an array of nulls of the given size.
     */
    public static final Creator<DiaplayPicInfo> CREATOR = new Creator<DiaplayPicInfo>() {
        @Override
        public DiaplayPicInfo createFromParcel(Parcel source) {
            return new DiaplayPicInfo(source);
        }

        @Override
        public DiaplayPicInfo[] newArray(int size) {
            return new DiaplayPicInfo[size];
        }
    };
}
