/*
 * Holds one user's profile as a plain data object that Gson fills from JSON or writes back to
 * JSON, with each field tied to a fixed key by its @SerializedName annotation. An instance is
 * built in one of two ways: the no-argument constructor followed by reflection or setters, or the
 * 45-argument constructor that sets everything at once. Every field is a String except vipLevel,
 * so numbers, flags and lists are kept as raw text. Any parsing of that text is left to callers.
 * Getters and setters read and write the fields directly with no checks, and toString prints every
 * field.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Instances are mutable and have no synchronization, so every holder of a shared instance sees
 * each setter call made by any other holder.
 */
public class RyUserInfo {

    /**
     * Gson reads and writes these fields directly by reflection, not through the getters, so the
     * JSON key is the annotation's string. Renaming a field keeps the wire format, but editing an
     * annotation string changes which key is read.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("sex")
    private String sex;
    @SerializedName("invitationCode")
    private String invitationCode;
    /**
     * Birthday and age are stored independently and neither is computed from the other, so setting
     * one leaves the other as it was.
     */
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("liveAddress")
    private String liveAddress;
    /**
     * Name and code come as pairs of separate fields, such as liveAddress and liveAddressCode, and
     * likewise the education, career, income, emotionStatus and liveStatus pairs. Setting one half
     * never touches the other, so callers must keep each pair consistent.
     */
    @SerializedName("liveAddressCode")
    private String liveAddressCode;
    /**
     * userId is a different key from id; this class treats them as two unrelated strings and never
     * copies one into the other.
     */
    @SerializedName("userId")
    private String userId;
    /**
     * Both coordinates share one String, and nothing here splits or validates it, so its format is
     * whatever the JSON delivered.
     */
    @SerializedName("liveLatLng")
    private String liveLatLng;
    /**
     * isReal, isName and isPhone are flags held as text rather than boolean, so tests must compare
     * strings. A missing key leaves the field null rather than false.
     */
    @SerializedName("isReal")
    private String isReal;
    @SerializedName("isName")
    private String isName;
    @SerializedName("isPhone")
    private String isPhone;
    @SerializedName("audioUrl")
    private String audioUrl;
    /**
     * audioLength, height, weight and age are all Strings, so any arithmetic on them needs the
     * caller to parse them first. That parse throws on null or on non-digit text.
     */
    @SerializedName("audioLength")
    private String audioLength;
    @SerializedName("makeFriendsDetail")
    private String makeFriendsDetail;
    @SerializedName("height")
    private String height;
    @SerializedName("weight")
    private String weight;
    /**
     * Only the stored text is kept here; the class holds no lookup from a code to its name.
     */
    @SerializedName("educationName")
    private String educationName;
    @SerializedName("educationCode")
    private String educationCode;
    @SerializedName("careerName")
    private String careerName;
    @SerializedName("careerCode")
    private String careerCode;
    @SerializedName("incomeName")
    private String incomeName;
    @SerializedName("incomeCode")
    private String incomeCode;
    /**
     * Like loveFriendLabels, photoList and trendsFiles, this is held as one String, not a list,
     * and this class does no splitting into items.
     */
    @SerializedName("impressionLabels")
    private String impressionLabels;
    @SerializedName("loveFriendLabels")
    private String loveFriendLabels;
    @SerializedName("emotionStatus")
    private String emotionStatus;
    @SerializedName("emotionStatusCode")
    private String emotionStatusCode;
    @SerializedName("liveStatus")
    private String liveStatus;
    @SerializedName("liveStatusCode")
    private String liveStatusCode;
    @SerializedName("photoList")
    private String photoList;
    @SerializedName("coverUrl")
    private String coverUrl;
    @SerializedName("age")
    private String age;
    @SerializedName("trendsFiles")
    private String trendsFiles;
    /**
     * onlineStatus and hideOnline are independent fields, so a stored hideOnline value does not
     * blank or alter onlineStatus here.
     */
    @SerializedName("onlineStatus")
    private String onlineStatus;
    /**
     * hideLocation, hideCity, hideOnline, videoDisturb and voiceDisturb are text flags that this
     * class stores but never enforces. The getters return the real location and status fields
     * whatever these flags say.
     */
    @SerializedName("hideLocation")
    private String hideLocation;
    @SerializedName("hideCity")
    private String hideCity;
    @SerializedName("hideOnline")
    private String hideOnline;
    @SerializedName("videoDisturb")
    private String videoDisturb;
    @SerializedName("voiceDisturb")
    private String voiceDisturb;
    /**
     * manAccostId and womanAccostId are two separate fields that can both be set; nothing here
     * chooses between them by sex.
     */
    @SerializedName("manAccostId")
    private String manAccostId;
    @SerializedName("womanAccostId")
    private String womanAccostId;
    /**
     * This is the only primitive field. A JSON object without this key leaves 0, while a missing
     * String key leaves null. Gson throws if the value cannot be read as an int, for example 1.5
     * or non-numeric text.
     */
    @SerializedName("vipLevel")
    private int vipLevel;
    @SerializedName("notes")
    private String notes;
    /**
     * status and notes are free text with no allowed set of values checked here.
     */
    @SerializedName("status")
    private String status;


    /**
     * Arguments are stored in the same order as the field declarations. Because 44 of the 45
     * arguments are Strings, swapping two of them still compiles and silently stores values in the
     * wrong fields, so callers must follow this exact order.
     */
    public RyUserInfo(String id, String avatar, String nickname, String sex, String invitationCode, String birthday,
                      String liveAddress, String liveAddressCode, String userId, String liveLatLng, String isReal,
                      String isName, String isPhone, String audioUrl, String audioLength, String makeFriendsDetail,
                      String height, String weight, String educationName, String educationCode, String careerName,
                      String careerCode, String incomeName, String incomeCode, String impressionLabels,
                      String loveFriendLabels, String emotionStatus, String emotionStatusCode, String liveStatus,
                      String liveStatusCode, String photoList, String coverUrl, String age, String trendsFiles,
                      String onlineStatus, String hideLocation, String hideCity, String hideOnline, String videoDisturb,
                      String voiceDisturb, String manAccostId, String womanAccostId, int vipLevel, String notes,
                      String status) {
        this.id = id;
        this.avatar = avatar;
        this.nickname = nickname;
        this.sex = sex;
        this.invitationCode = invitationCode;
        this.birthday = birthday;
        this.liveAddress = liveAddress;
        this.liveAddressCode = liveAddressCode;
        this.userId = userId;
        this.liveLatLng = liveLatLng;
        this.isReal = isReal;
        this.isName = isName;
        this.isPhone = isPhone;
        this.audioUrl = audioUrl;
        this.audioLength = audioLength;
        this.makeFriendsDetail = makeFriendsDetail;
        this.height = height;
        this.weight = weight;
        this.educationName = educationName;
        this.educationCode = educationCode;
        this.careerName = careerName;
        this.careerCode = careerCode;
        this.incomeName = incomeName;
        this.incomeCode = incomeCode;
        this.impressionLabels = impressionLabels;
        this.loveFriendLabels = loveFriendLabels;
        this.emotionStatus = emotionStatus;
        this.emotionStatusCode = emotionStatusCode;
        this.liveStatus = liveStatus;
        this.liveStatusCode = liveStatusCode;
        this.photoList = photoList;
        this.coverUrl = coverUrl;
        this.age = age;
        this.trendsFiles = trendsFiles;
        this.onlineStatus = onlineStatus;
        this.hideLocation = hideLocation;
        this.hideCity = hideCity;
        this.hideOnline = hideOnline;
        this.videoDisturb = videoDisturb;
        this.voiceDisturb = voiceDisturb;
        this.manAccostId = manAccostId;
        this.womanAccostId = womanAccostId;
        // vipLevel is the only argument that cannot be null; any int, negative included, is stored
        // as given.
        this.vipLevel = vipLevel;
        this.notes = notes;
        this.status = status;
    }

    /**
     * Declaring the full constructor removes Java's implicit default constructor, so this one is
     * what makes new RyUserInfo() and Gson's normal instantiation possible. It leaves every String
     * null and vipLevel 0.
     */
    public RyUserInfo() {
    }

    /**
     * Getters return the stored reference as is, including null when the JSON lacked the key.
     */
    public String getId() {
        return id;
    }

    /**
     * Setters store whatever they receive, null or empty included. They do no validation and
     * update no related field.
     */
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

    /**
     * This returns the raw flag text, so the caller decides which values count as set.
     */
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
     * The value is the stored text, not a value recomputed from birthday.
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
     * This returns 0 both for an explicit zero and for a missing key, so the two cases cannot be
     * told apart here.
     */
    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, for example avatar='null'. vipLevel is wrapped in
        // quotes like the Strings, so vipLevel='3' in a log does not mean the field is text. Every
        // profile field, location and birthday included, appears in the output.
        return "RyUserInfo{" +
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
                ", vipLevel='" + vipLevel + '\'' +
                ", notes='" + notes + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
