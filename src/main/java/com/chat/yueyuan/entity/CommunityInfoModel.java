/*
 * Each getter returns its field and each setter replaces it. writeToParcel turns the whole object,
 * nested lists included, into one JSON string, and CREATOR parses a new instance from it. The
 * receiver therefore gets a separate copy rather than the sender's object, and every field Gson
 * can write and read survives the trip.
 */
package com.chat.yueyuan.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A community post with its comments. Read by Gson from the reply, copied through fastjson by
 * CommunityPresenter (so every field has a getter and a setter), and handed to
 * MineDynamicDetailUI as a Parcelable, which carries it as its JSON. uploadImgInfos is not in the
 * reply: the screens fill it from fileUrl/videoImg.
 */
public class CommunityInfoModel implements Parcelable {

    private String id;
    private String userId;
    private String userName;
    private String avatar;
    private String sex;
    private String age;
    private String year;
    private String date;
    private String isReal;
    private String textContent;
    private String fileUrl;
    private String videoImg;
    /**
     * Primitive int, so it reads 0 when not filled, never null; setLikeNum does not touch isLike,
     * so a change to a like must update both.
     */
    private int likeNum;
    /**
     * Kept as text, not a boolean; compare it with equals.
     */
    private String isLike;
    /**
     * Stored apart from commentList: adding to the list does not change this count, so the two can
     * disagree until both are updated.
     */
    private int mentsNum;
    private String isAccost;
    private String createDate;
    private String auditStatus;
    /**
     * May be null when no comments were filled, so null-check it before iterating; the setter
     * keeps the given list reference, so later edits to that list show here.
     */
    private List<CommentInfoModel> commentList;
    /**
     * Public with no accessor, so screens write it directly; as a non-transient field it is
     * included by Gson and travels through the parcel with the rest.
     */
    public List<MediaFileModel> uploadImgInfos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public void setVideoImg(String videoImg) {
        this.videoImg = videoImg;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public int getMentsNum() {
        return mentsNum;
    }

    public void setMentsNum(int mentsNum) {
        this.mentsNum = mentsNum;
    }

    public String getIsAccost() {
        return isAccost;
    }

    public void setIsAccost(String isAccost) {
        this.isAccost = isAccost;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public List<CommentInfoModel> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentInfoModel> commentList) {
        this.commentList = commentList;
    }

    /**
     * Returns 0 because the parcel carries only a string and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes exactly one string, and createFromParcel reads exactly one back, so any further
        // write here needs a matching read there; a new Gson is built on each call.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CommunityInfoModel> CREATOR = new Creator<CommunityInfoModel>() {
        @Override
        public CommunityInfoModel createFromParcel(Parcel source) {
            // Builds a new object from the JSON rather than returning the one that was written;
            // Gson returns null for a null string.
            return new Gson().fromJson(source.readString(), CommunityInfoModel.class);
        }

        @Override
        public CommunityInfoModel[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new CommunityInfoModel[size];
        }
    };

    /**
     * Plain nested record with no Parcelable support of its own; it crosses a parcel only inside
     * the parent's JSON, and createDate stays unparsed text.
     */
    public static class CommentInfoModel {
        private String id;
        private String userId;
        private String userName;
        private String parentUserName;
        private String avatar;
        private String content;
        private String createDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public void setParentUserName(String parentUserName) {
            this.parentUserName = parentUserName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
