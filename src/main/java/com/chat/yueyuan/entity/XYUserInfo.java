/*
 * Holds one user's profile as parsed by Gson: identity, presence, media, verification flags,
 * personal details, call settings and private content. Every @SerializedName key equals its field
 * name, so Gson fills fields directly, and the getters and setters pass values through with no
 * checks. Every outer field except vipLevel is a String, even ages, counts and sizes, so callers
 * parse before arithmetic and compare flags as text. Several attributes come as a display value
 * and a code in two fields that nothing keeps in step. The nested PhotoInfo type is not held by
 * any outer field.
 */
package com.chat.yueyuan.entity;

import com.google.gson.annotations.SerializedName;

public class XYUserInfo {
    @SerializedName("userId")
    private String userId;
    @SerializedName("trendsType")
    private String trendsType;
    /**
     * Held as one string although the name is plural. Gson accepts a JSON string, number or
     * boolean here but throws on an array or object, so a list must arrive already encoded as
     * text.
     */
    @SerializedName("trendsFiles")
    private String trendsFiles;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("sex")
    private String sex;
    /**
     * The only non-String field in the outer class. A JSON number or numeric string fills it,
     * other text makes Gson throw, and an absent key leaves 0.
     */
    @SerializedName("vipLevel")
    private int vipLevel;
    @SerializedName("onlineStatus")
    private String onlineStatus;
    /**
     * liveStatus and liveStatusCode form a display/code pair, and setting one leaves the other
     * unchanged. Code that edits a profile locally must update both. The same holds for
     * liveAddress, educationName, careerName, incomeName and emotionStatus with their Code fields.
     */
    @SerializedName("liveStatus")
    private String liveStatus;
    @SerializedName("liveStatusCode")
    private String liveStatusCode;
    /**
     * A single string, not a list of PhotoInfo. Nothing in this class converts between the two, so
     * any splitting or parsing of it is up to the caller.
     */
    @SerializedName("photoList")
    private String photoList;
    @SerializedName("coverUrl")
    private String coverUrl;
    /**
     * A string flag. setIsFollow changes only this object and does not update any other copy of
     * the same user.
     */
    @SerializedName("isFollow")
    private String isFollow;
    /**
     * Text here as in UserCenterInfo, so a value like "12.50" keeps its exact digits until a
     * caller parses it.
     */
    @SerializedName("goldNum")
    private String goldNum;
    @SerializedName("notes")
    private String notes;
    /**
     * sysMindNum and mindNum come from separate keys, and no getter combines them or derives one
     * from the other.
     */
    @SerializedName("sysMindNum")
    private String sysMindNum;
    @SerializedName("mindNum")
    private String mindNum;
    /**
     * age and birthday are both taken as sent. Nothing recomputes one from the other, so they can
     * disagree after a setter changes only one.
     */
    @SerializedName("age")
    private String age;
    @SerializedName("birthday")
    private String birthday;
    @SerializedName("liveAddress")
    private String liveAddress;
    @SerializedName("liveAddressCode")
    private String liveAddressCode;
    @SerializedName("isReal")
    private String isReal;
    @SerializedName("isName")
    private String isName;
    @SerializedName("isPhone")
    private String isPhone;
    /**
     * audioUrl and audioLength come from separate keys, and nothing checks that both are present
     * together.
     */
    @SerializedName("audioUrl")
    private String audioUrl;
    /**
     * The length is text, such as "15" rather than 15, so timing code must parse it. A missing key
     * leaves null, not 0.
     */
    @SerializedName("audioLength")
    private String audioLength;
    @SerializedName("height")
    private String height;
    @SerializedName("weight")
    private String weight;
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
     * Like trendsFiles, each label field is one string, so any separating of individual labels is
     * left to callers.
     */
    @SerializedName("impressionLabels")
    private String impressionLabels;
    @SerializedName("loveFriendLabels")
    private String loveFriendLabels;
    @SerializedName("emotionStatus")
    private String emotionStatus;
    @SerializedName("emotionStatusCode")
    private String emotionStatusCode;
    /**
     * The disturb settings and free call counts are strings, so checks must compare text or parse
     * first. A missing key gives null, and Integer.parseInt(null) throws.
     */
    @SerializedName("videoDisturb")
    private String videoDisturb;
    @SerializedName("voiceDisturb")
    private String voiceDisturb;
    @SerializedName("freeVideoNum")
    private String freeVideoNum;
    @SerializedName("freeVoiceNum")
    private String freeVoiceNum;
    @SerializedName("videoGearNum")
    private String videoGearNum;

    /**
     * The private video and album values are single strings like photoList, read from their own
     * keys and kept apart from the public media fields.
     */
    @SerializedName("privateVideos")
    private String privateVideos;
    @SerializedName("privateAlbums")
    private String privateAlbums;
    /**
     * Free text stored exactly as sent, so any trimming or length limit is left to callers.
     */
    @SerializedName("makeFriendsDetail")
    private String makeFriendsDetail;

    public String getPrivateVideos() {
        return privateVideos;
    }

    public void setPrivateVideos(String privateVideos) {
        this.privateVideos = privateVideos;
    }

    public String getPrivateAlbums() {
        return privateAlbums;
    }

    public void setPrivateAlbums(String privateAlbums) {
        this.privateAlbums = privateAlbums;
    }

    public String getVideoGearNum() {
        return videoGearNum;
    }

    public void setVideoGearNum(String videoGearNum) {
        this.videoGearNum = videoGearNum;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getFreeVoiceNum() {
        return freeVoiceNum;
    }

    public void setFreeVoiceNum(String freeVoiceNum) {
        this.freeVoiceNum = freeVoiceNum;
    }

    public String getFreeVideoNum() {
        return freeVideoNum;
    }

    public void setFreeVideoNum(String freeVideoNum) {
        this.freeVideoNum = freeVideoNum;
    }

    public String getVoiceDisturb() {
        return voiceDisturb;
    }

    public void setVoiceDisturb(String voiceDisturb) {
        this.voiceDisturb = voiceDisturb;
    }

    public String getVideoDisturb() {
        return videoDisturb;
    }

    public void setVideoDisturb(String videoDisturb) {
        this.videoDisturb = videoDisturb;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getTrendsType() {
        return trendsType;
    }

    public void setTrendsType(String trendsType) {
        this.trendsType = trendsType;
    }

    public String getTrendsFiles() {
        return trendsFiles;
    }

    public void setTrendsFiles(String trendsFiles) {
        this.trendsFiles = trendsFiles;
    }

    public String getSysMindNum() {
        return sysMindNum;
    }

    public void setSysMindNum(String sysMindNum) {
        this.sysMindNum = sysMindNum;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public String getMindNum() {
        return mindNum;
    }

    public void setMindNum(String mindNum) {
        this.mindNum = mindNum;
    }

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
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

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(String onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    /**
     * One photo record whose id, image URL and cover flag are all strings, so a cover check
     * compares text. It is static, so instances need no enclosing XYUserInfo.
     */
    public static class PhotoInfo {
        @SerializedName("id")
        private String id;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("isCover")
        private String isCover;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getIsCover() {
            return isCover;
        }

        public void setIsCover(String isCover) {
            this.isCover = isCover;
        }
    }
}
