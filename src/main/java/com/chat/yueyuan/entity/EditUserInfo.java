/*
 * Data holder for a user's editable profile, mapped to and from JSON through Gson @SerializedName
 * keys. Nearly every value is a String, including numbers and 0/1 switches, so parsing and
 * validation happen in callers. The one structured value is the auditList of ShenHeInfo. Fields
 * have no defaults, so any key absent from the JSON leaves its field null. The accessors only read
 * and write fields, and toString renders every field.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EditUserInfo {
    @SerializedName("id")
    private String id;//id
    @SerializedName("avatar")
    private String avatar;//头像
    @SerializedName("nickname")
    private String nickname;//昵称
    /**
     * Age is text, like height, weight and audioLength. Gson fills a String field from either a
     * JSON string or a JSON number, and callers that need a number must parse it and allow for
     * null.
     */
    @SerializedName("age")
    private String age;//年龄
    /**
     * No set of sex values is defined here; whatever the server sends is stored and returned as
     * is.
     */
    @SerializedName("sex")
    private String sex;//性别
    /**
     * Unlike InviteInfoModel.getInvitationCode, the getter here has no "--" fallback, so a missing
     * code comes back as null.
     */
    @SerializedName("invitationCode")
    private String invitationCode;//邀请码
    /**
     * The date format is only documented, not enforced: setBirthday accepts any string, so a
     * caller that parses it must handle other shapes.
     */
    @SerializedName("birthday")
    private String birthday;//生日（格式yyyy-MM-dd)
    @SerializedName("liveAddress")
    private String liveAddress;//现居地区名称
    /**
     * The display name and its code are two independent fields, as are the education, career,
     * income, emotion status and live status pairs. Nothing here keeps a name in step with its
     * code, so update both together.
     */
    @SerializedName("liveAddressCode")
    private String liveAddressCode;//现居地区code
    /**
     * userId is stored apart from id, and nothing in this class links or compares them.
     */
    @SerializedName("userId")
    private String userId;// userId
    /**
     * Both coordinates share one string; this class never splits or checks it.
     */
    @SerializedName("liveLatLng")
    private String liveLatLng;// 经纬度
    /**
     * isReal, isName and isPhone are Strings rather than booleans, so checks against them are text
     * comparisons made by callers.
     */
    @SerializedName("isReal")
    private String isReal;//是否真人
    @SerializedName("isName")
    private String isName;//是否实名
    @SerializedName("isPhone")
    private String isPhone;
    /**
     * audioUrl and audioLength are set separately. A caller changing the recording must set both,
     * since no method ties the length to the URL.
     */
    @SerializedName("audioUrl")
    private String audioUrl;//语音url
    @SerializedName("audioLength")
    private String audioLength;//语音长度
    @SerializedName("makeFriendsDetail")
    private String makeFriendsDetail;//交友宣言
    @SerializedName("height")
    private String height;// 身高
    @SerializedName("weight")
    private String weight;//体重
    @SerializedName("educationName")
    private String educationName;//学历名称
    @SerializedName("educationCode")
    private String educationCode;//学历code
    @SerializedName("careerName")
    private String careerName;//职业名称
    @SerializedName("careerCode")
    private String careerCode;//职业code
    @SerializedName("incomeName")
    private String incomeName;//收入名称
    @SerializedName("incomeCode")
    private String incomeCode;//收入code
    /**
     * Labels arrive packed in one String, as do loveFriendLabels and trendsFiles. No list is built
     * here, so any splitting is the caller's job.
     */
    @SerializedName("impressionLabels")
    private String impressionLabels;//交友印象
    @SerializedName("loveFriendLabels")
    private String loveFriendLabels;//希望同龄交友
    @SerializedName("emotionStatus")
    private String emotionStatus;   //情感状态
    @SerializedName("emotionStatusCode")
    private String emotionStatusCode;//情感状态code
    @SerializedName("liveStatus")
    private String liveStatus;//现居住状态
    @SerializedName("liveStatusCode")
    private String liveStatusCode;//现居住状态code
    /**
     * photoList is a single String despite its name, unlike auditList, which Gson decodes into a
     * typed List.
     */
    @SerializedName("photoList")
    private String photoList;
    @SerializedName("coverUrl")
    private String coverUrl;
    /**
     * auditList is the only collection field. It is null when the key is absent, and an empty JSON
     * array yields an empty list rather than null.
     */
    @SerializedName("auditList")
    private List<ShenHeInfo> auditList;
    @SerializedName("trendsFiles")
    private String trendsFiles;//动态代审核的封面
    /**
     * onlineStatus and hideOnline have no documented values here; they are passed through
     * untouched.
     */
    @SerializedName("onlineStatus")
    private String onlineStatus;
    /**
     * These switch fields share keys with GeneralSettingInfo but are Strings here, so "1" is text
     * here and an Integer there. Code comparing the two classes must convert.
     */
    @SerializedName("hideLocation")
    private String hideLocation;//0.位置显示 1.位置隐藏
    @SerializedName("hideCity")
    private String hideCity;//0.特定同城显示  1.特定同城隐藏
    @SerializedName("hideOnline")
    private String hideOnline;
    @SerializedName("videoDisturb")
    private String videoDisturb;//0. 不免打扰  1. 免打扰
    @SerializedName("voiceDisturb")
    private String voiceDisturb;  //0. 不免打扰  1. 免打扰
    /**
     * manAccostId and womanAccostId hold 0/1 text. GeneralSettingInfo also keeps manAccostId as a
     * String but has no womanAccostId field.
     */
    @SerializedName("manAccostId")
    private String manAccostId;  //0:未回复过任何人 1:回复过任何人
    @SerializedName("womanAccostId")
    private String womanAccostId;  //0:未回复过任何人 1:回复过任何人

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object.
     */
    public List<ShenHeInfo> getAuditList() {
        return auditList;
    }

    /**
     * Keeps the given reference, so later changes to the caller's list show through getAuditList.
     * Null is accepted.
     */
    public void setAuditList(List<ShenHeInfo> auditList) {
        this.auditList = auditList;
    }

    /**
     * Each remaining getter returns its field unchanged, and each setter assigns without checks,
     * so null and empty strings pass through both ways.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getLiveAddress() {
        return liveAddress;
    }

    public void setLiveAddress(String liveAddress) {
        this.liveAddress = liveAddress;
    }

    public String getLiveAddressCode() {
        return liveAddressCode;
    }

    public void setLiveAddressCode(String liveAddressCode) {
        this.liveAddressCode = liveAddressCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLiveLatLng() {
        return liveLatLng;
    }

    public void setLiveLatLng(String liveLatLng) {
        this.liveLatLng = liveLatLng;
    }

    public String getIsReal() {
        return isReal;
    }

    public void setIsReal(String isReal) {
        this.isReal = isReal;
    }

    public String getIsName() {
        return isName;
    }

    public void setIsName(String isName) {
        this.isName = isName;
    }

    public String getIsPhone() {
        return isPhone;
    }

    public void setIsPhone(String isPhone) {
        this.isPhone = isPhone;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(String audioLength) {
        this.audioLength = audioLength;
    }

    public String getMakeFriendsDetail() {
        return makeFriendsDetail;
    }

    public void setMakeFriendsDetail(String makeFriendsDetail) {
        this.makeFriendsDetail = makeFriendsDetail;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getEducationName() {
        return educationName;
    }

    public void setEducationName(String educationName) {
        this.educationName = educationName;
    }

    public String getEducationCode() {
        return educationCode;
    }

    public void setEducationCode(String educationCode) {
        this.educationCode = educationCode;
    }

    public String getCareerName() {
        return careerName;
    }

    public void setCareerName(String careerName) {
        this.careerName = careerName;
    }

    public String getCareerCode() {
        return careerCode;
    }

    public void setCareerCode(String careerCode) {
        this.careerCode = careerCode;
    }

    public String getIncomeName() {
        return incomeName;
    }

    public void setIncomeName(String incomeName) {
        this.incomeName = incomeName;
    }

    public String getIncomeCode() {
        return incomeCode;
    }

    public void setIncomeCode(String incomeCode) {
        this.incomeCode = incomeCode;
    }

    public String getImpressionLabels() {
        return impressionLabels;
    }

    public void setImpressionLabels(String impressionLabels) {
        this.impressionLabels = impressionLabels;
    }

    public String getLoveFriendLabels() {
        return loveFriendLabels;
    }

    public void setLoveFriendLabels(String loveFriendLabels) {
        this.loveFriendLabels = loveFriendLabels;
    }

    public String getEmotionStatus() {
        return emotionStatus;
    }

    public void setEmotionStatus(String emotionStatus) {
        this.emotionStatus = emotionStatus;
    }

    public String getEmotionStatusCode() {
        return emotionStatusCode;
    }

    public void setEmotionStatusCode(String emotionStatusCode) {
        this.emotionStatusCode = emotionStatusCode;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getLiveStatusCode() {
        return liveStatusCode;
    }

    public void setLiveStatusCode(String liveStatusCode) {
        this.liveStatusCode = liveStatusCode;
    }

    public String getPhotoList() {
        return photoList;
    }

    public void setPhotoList(String photoList) {
        this.photoList = photoList;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * The age accessors sit after coverUrl, matching the place age takes in toString rather than
     * its place among the fields.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getTrendsFiles() {
        return trendsFiles;
    }

    public void setTrendsFiles(String trendsFiles) {
        this.trendsFiles = trendsFiles;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public String getHideLocation() {
        return hideLocation;
    }

    public void setHideLocation(String hideLocation) {
        this.hideLocation = hideLocation;
    }

    public String getHideCity() {
        return hideCity;
    }

    public void setHideCity(String hideCity) {
        this.hideCity = hideCity;
    }

    public String getHideOnline() {
        return hideOnline;
    }

    public void setHideOnline(String hideOnline) {
        this.hideOnline = hideOnline;
    }

    public String getVideoDisturb() {
        return videoDisturb;
    }

    public void setVideoDisturb(String videoDisturb) {
        this.videoDisturb = videoDisturb;
    }

    public String getVoiceDisturb() {
        return voiceDisturb;
    }

    public void setVoiceDisturb(String voiceDisturb) {
        this.voiceDisturb = voiceDisturb;
    }

    public String getManAccostId() {
        return manAccostId;
    }

    public void setManAccostId(String manAccostId) {
        this.manAccostId = manAccostId;
    }

    public String getWomanAccostId() {
        return womanAccostId;
    }

    public void setWomanAccostId(String womanAccostId) {
        this.womanAccostId = womanAccostId;
    }

    /**
     * Prints every field. Each String is wrapped in single quotes, so a null shows as 'null',
     * while auditList is left unquoted and rendered by the list's own toString.
     */
    @Override
    public String toString() {
        // Field order follows neither the declarations nor the JSON: age comes after coverUrl, and
        // auditList comes last. With only id set to "7", the output starts EditUserInfo{id='7',
        // avatar='null', nickname='null'.
        return "EditUserInfo{" +
                "id='" + id + '\'' +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex='" + sex + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", birthday='" + birthday + '\'' +
                ", liveAddress='" + liveAddress + '\'' +
                ", liveAddressCode='" + liveAddressCode + '\'' +
                ", userId='" + userId + '\'' +
                ", liveLatLng='" + liveLatLng + '\'' +
                ", isReal='" + isReal + '\'' +
                ", isName='" + isName + '\'' +
                ", isPhone='" + isPhone + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioLength='" + audioLength + '\'' +
                ", makeFriendsDetail='" + makeFriendsDetail + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", educationName='" + educationName + '\'' +
                ", educationCode='" + educationCode + '\'' +
                ", careerName='" + careerName + '\'' +
                ", careerCode='" + careerCode + '\'' +
                ", incomeName='" + incomeName + '\'' +
                ", incomeCode='" + incomeCode + '\'' +
                ", impressionLabels='" + impressionLabels + '\'' +
                ", loveFriendLabels='" + loveFriendLabels + '\'' +
                ", emotionStatus='" + emotionStatus + '\'' +
                ", emotionStatusCode='" + emotionStatusCode + '\'' +
                ", liveStatus='" + liveStatus + '\'' +
                ", liveStatusCode='" + liveStatusCode + '\'' +
                ", photoList='" + photoList + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", age='" + age + '\'' +
                ", trendsFiles='" + trendsFiles + '\'' +
                ", onlineStatus='" + onlineStatus + '\'' +
                ", hideLocation='" + hideLocation + '\'' +
                ", hideCity='" + hideCity + '\'' +
                ", hideOnline='" + hideOnline + '\'' +
                ", videoDisturb='" + videoDisturb + '\'' +
                ", voiceDisturb='" + voiceDisturb + '\'' +
                ", manAccostId='" + manAccostId + '\'' +
                ", womanAccostId='" + womanAccostId + '\'' +
                ", auditList=" + auditList +
                '}';
    }
}
