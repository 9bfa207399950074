/*
 * Maps RyUserInfo objects to and from the RY_USER_INFO SQLite table for greenDAO's AbstractDao,
 * which calls these methods during inserts, queries and schema setup. createTable and dropTable
 * manage the schema. The two bindValues methods copy an entity's 45 fields into statement
 * parameters 1 to 45. The two readEntity methods copy cursor columns offset+0 to offset+44 back
 * into an entity. Every one of these places follows the single column order set by the Properties
 * ordinals, so adding, removing or moving a field means changing all of them together. The entity
 * has no key: the key type is Void, and the key hooks return null or false.
 */
package com.chat.yueyuan.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.chat.yueyuan.entity.RyUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Declaring the key type as Void tells AbstractDao that this entity has no primary key. No Java
 * key value is ever read, stored or returned for a row, as readKey, getKey, hasKey and
 * updateKeyAfterInsert below show.
 */
public class RyUserInfoDao extends AbstractDao<RyUserInfo, Void> {

    /**
     * The same table name appears again as a quoted literal inside createTable and dropTable, so
     * renaming the table means editing all three places.
     */
    public static final String TABLENAME = "RY_USER_INFO";

    /**
     * Properties of entity RyUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property lists, in order, its ordinal, Java type, entity field name, primary-key
         * flag (false for all 45) and column name. The ordinal is the zero-based column position
         * that readEntity adds to its cursor offset. bindValues uses the ordinal plus one, because
         * statement parameters start at 1. For example, Avatar has ordinal 1, is read from cursor
         * column offset+1 and is bound to parameter 2.
         */
        public final static Property Id = new Property(0, String.class, "id", false, "ID");
        public final static Property Avatar = new Property(1, String.class, "avatar", false, "AVATAR");
        public final static Property Nickname = new Property(2, String.class, "nickname", false, "NICKNAME");
        public final static Property Sex = new Property(3, String.class, "sex", false, "SEX");
        public final static Property InvitationCode = new Property(4, String.class, "invitationCode", false, "INVITATION_CODE");
        public final static Property Birthday = new Property(5, String.class, "birthday", false, "BIRTHDAY");
        public final static Property LiveAddress = new Property(6, String.class, "liveAddress", false, "LIVE_ADDRESS");
        public final static Property LiveAddressCode = new Property(7, String.class, "liveAddressCode", false, "LIVE_ADDRESS_CODE");
        /**
         * UserId is an ordinary text column with no index, unlike ID. Two rows may carry the same
         * USER_ID without any constraint failing.
         */
        public final static Property UserId = new Property(8, String.class, "userId", false, "USER_ID");
        public final static Property LiveLatLng = new Property(9, String.class, "liveLatLng", false, "LIVE_LAT_LNG");
        public final static Property IsReal = new Property(10, String.class, "isReal", false, "IS_REAL");
        public final static Property IsName = new Property(11, String.class, "isName", false, "IS_NAME");
        public final static Property IsPhone = new Property(12, String.class, "isPhone", false, "IS_PHONE");
        public final static Property AudioUrl = new Property(13, String.class, "audioUrl", false, "AUDIO_URL");
        public final static Property AudioLength = new Property(14, String.class, "audioLength", false, "AUDIO_LENGTH");
        public final static Property MakeFriendsDetail = new Property(15, String.class, "makeFriendsDetail", false, "MAKE_FRIENDS_DETAIL");
        public final static Property Height = new Property(16, String.class, "height", false, "HEIGHT");
        public final static Property Weight = new Property(17, String.class, "weight", false, "WEIGHT");
        public final static Property EducationName = new Property(18, String.class, "educationName", false, "EDUCATION_NAME");
        public final static Property EducationCode = new Property(19, String.class, "educationCode", false, "EDUCATION_CODE");
        public final static Property CareerName = new Property(20, String.class, "careerName", false, "CAREER_NAME");
        public final static Property CareerCode = new Property(21, String.class, "careerCode", false, "CAREER_CODE");
        public final static Property IncomeName = new Property(22, String.class, "incomeName", false, "INCOME_NAME");
        public final static Property IncomeCode = new Property(23, String.class, "incomeCode", false, "INCOME_CODE");
        public final static Property ImpressionLabels = new Property(24, String.class, "impressionLabels", false, "IMPRESSION_LABELS");
        public final static Property LoveFriendLabels = new Property(25, String.class, "loveFriendLabels", false, "LOVE_FRIEND_LABELS");
        public final static Property EmotionStatus = new Property(26, String.class, "emotionStatus", false, "EMOTION_STATUS");
        public final static Property EmotionStatusCode = new Property(27, String.class, "emotionStatusCode", false, "EMOTION_STATUS_CODE");
        public final static Property LiveStatus = new Property(28, String.class, "liveStatus", false, "LIVE_STATUS");
        public final static Property LiveStatusCode = new Property(29, String.class, "liveStatusCode", false, "LIVE_STATUS_CODE");
        public final static Property PhotoList = new Property(30, String.class, "photoList", false, "PHOTO_LIST");
        public final static Property CoverUrl = new Property(31, String.class, "coverUrl", false, "COVER_URL");
        /**
         * Age, Height, Weight and similar values are typed String, so they are stored as TEXT
         * exactly as written. An SQL ORDER BY or range comparison on them is textual: "10" sorts
         * before "9".
         */
        public final static Property Age = new Property(32, String.class, "age", false, "AGE");
        public final static Property TrendsFiles = new Property(33, String.class, "trendsFiles", false, "TRENDS_FILES");
        public final static Property OnlineStatus = new Property(34, String.class, "onlineStatus", false, "ONLINE_STATUS");
        public final static Property HideLocation = new Property(35, String.class, "hideLocation", false, "HIDE_LOCATION");
        public final static Property HideCity = new Property(36, String.class, "hideCity", false, "HIDE_CITY");
        public final static Property HideOnline = new Property(37, String.class, "hideOnline", false, "HIDE_ONLINE");
        public final static Property VideoDisturb = new Property(38, String.class, "videoDisturb", false, "VIDEO_DISTURB");
        public final static Property VoiceDisturb = new Property(39, String.class, "voiceDisturb", false, "VOICE_DISTURB");
        public final static Property ManAccostId = new Property(40, String.class, "manAccostId", false, "MAN_ACCOST_ID");
        public final static Property WomanAccostId = new Property(41, String.class, "womanAccostId", false, "WOMAN_ACCOST_ID");
        /**
         * VipLevel is the only property with the primitive int type. It maps to the VIP_LEVEL
         * INTEGER NOT NULL column, and because it is primitive it can never be null in the entity.
         */
        public final static Property VipLevel = new Property(42, int.class, "vipLevel", false, "VIP_LEVEL");
        public final static Property Notes = new Property(43, String.class, "notes", false, "NOTES");
        public final static Property Status = new Property(44, String.class, "status", false, "STATUS");
    }


    /**
     * Builds the DAO from a DaoConfig alone, with no session passed to AbstractDao.
     */
    public RyUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the other constructor, but also hands the DaoSession up to AbstractDao.
     */
    public RyUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The prefix is shared by the CREATE TABLE and CREATE UNIQUE INDEX statements. With
        // ifNotExists true, both become no-ops when the objects already exist, for example "CREATE
        // TABLE IF NOT EXISTS \"RY_USER_INFO\" (...". With false, running this on an existing
        // database makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must equal the Properties ordinals, since readEntity reads by
        // position. Every column except VIP_LEVEL is nullable TEXT. No column is declared PRIMARY
        // KEY, so SQLite keeps only its hidden rowid, which this DAO never reads back.
        db.execSQL("CREATE TABLE " + constraint + "\"RY_USER_INFO\" (" + //
                "\"ID\" TEXT," + // 0: id
                "\"AVATAR\" TEXT," + // 1: avatar
                "\"NICKNAME\" TEXT," + // 2: nickname
                "\"SEX\" TEXT," + // 3: sex
                "\"INVITATION_CODE\" TEXT," + // 4: invitationCode
                "\"BIRTHDAY\" TEXT," + // 5: birthday
                "\"LIVE_ADDRESS\" TEXT," + // 6: liveAddress
                "\"LIVE_ADDRESS_CODE\" TEXT," + // 7: liveAddressCode
                "\"USER_ID\" TEXT," + // 8: userId
                "\"LIVE_LAT_LNG\" TEXT," + // 9: liveLatLng
                "\"IS_REAL\" TEXT," + // 10: isReal
                "\"IS_NAME\" TEXT," + // 11: isName
                "\"IS_PHONE\" TEXT," + // 12: isPhone
                "\"AUDIO_URL\" TEXT," + // 13: audioUrl
                "\"AUDIO_LENGTH\" TEXT," + // 14: audioLength
                "\"MAKE_FRIENDS_DETAIL\" TEXT," + // 15: makeFriendsDetail
                "\"HEIGHT\" TEXT," + // 16: height
                "\"WEIGHT\" TEXT," + // 17: weight
                "\"EDUCATION_NAME\" TEXT," + // 18: educationName
                "\"EDUCATION_CODE\" TEXT," + // 19: educationCode
                "\"CAREER_NAME\" TEXT," + // 20: careerName
                "\"CAREER_CODE\" TEXT," + // 21: careerCode
                "\"INCOME_NAME\" TEXT," + // 22: incomeName
                "\"INCOME_CODE\" TEXT," + // 23: incomeCode
                "\"IMPRESSION_LABELS\" TEXT," + // 24: impressionLabels
                "\"LOVE_FRIEND_LABELS\" TEXT," + // 25: loveFriendLabels
                "\"EMOTION_STATUS\" TEXT," + // 26: emotionStatus
                "\"EMOTION_STATUS_CODE\" TEXT," + // 27: emotionStatusCode
                "\"LIVE_STATUS\" TEXT," + // 28: liveStatus
                "\"LIVE_STATUS_CODE\" TEXT," + // 29: liveStatusCode
                "\"PHOTO_LIST\" TEXT," + // 30: photoList
                "\"COVER_URL\" TEXT," + // 31: coverUrl
                "\"AGE\" TEXT," + // 32: age
                "\"TRENDS_FILES\" TEXT," + // 33: trendsFiles
                "\"ONLINE_STATUS\" TEXT," + // 34: onlineStatus
                "\"HIDE_LOCATION\" TEXT," + // 35: hideLocation
                "\"HIDE_CITY\" TEXT," + // 36: hideCity
                "\"HIDE_ONLINE\" TEXT," + // 37: hideOnline
                "\"VIDEO_DISTURB\" TEXT," + // 38: videoDisturb
                "\"VOICE_DISTURB\" TEXT," + // 39: voiceDisturb
                "\"MAN_ACCOST_ID\" TEXT," + // 40: manAccostId
                "\"WOMAN_ACCOST_ID\" TEXT," + // 41: womanAccostId
                "\"VIP_LEVEL\" INTEGER NOT NULL ," + // 42: vipLevel
                "\"NOTES\" TEXT," + // 43: notes
                "\"STATUS\" TEXT);"); // 44: status
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_RY_USER_INFO_ID ON \"RY_USER_INFO\"" +
                " (\"ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement is "DROP TABLE IF EXISTS \"RY_USER_INFO\"" and is
        // harmless on a database without the table. With false, a missing table makes execSQL
        // throw. SQLite also removes IDX_RY_USER_INFO_ID along with the table, so no separate
        // index drop is needed.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"RY_USER_INFO\"";
        // Runs directly on the given Database, so any surrounding transaction is up to the caller.
        db.execSQL(sql);
    }

    /**
     * Fills the parameters of a statement whose column list is in ordinal order, binding field n
     * to parameter n+1: id to 1, vipLevel to 43, status to 45. A null String field is skipped, so
     * its parameter stays NULL after the clearing below. This variant takes greenDAO's Database
     * abstraction, and the SQLiteStatement variant further down must stay in step with it field
     * for field.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, RyUserInfo entity) {
        // greenDAO reuses compiled statements across entities, and SQLite keeps old bindings on a
        // reused statement. Without this clear, a null field would be skipped and the previous
        // entity's value would be written in its place.
        stmt.clearBindings();
 
        // A null id is left as NULL. The unique index on ID still accepts any number of NULL rows,
        // because SQLite treats NULLs as distinct. A non-null id that repeats an existing one
        // makes a plain insert fail with a constraint error.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }
 
        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(5, invitationCode);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
 
        String liveAddress = entity.getLiveAddress();
        if (liveAddress != null) {
            stmt.bindString(7, liveAddress);
        }
 
        String liveAddressCode = entity.getLiveAddressCode();
        if (liveAddressCode != null) {
            stmt.bindString(8, liveAddressCode);
        }
 
        // userId and id are separate columns with separate parameters, 9 and 1. Only parameter 1
        // feeds the uniquely indexed column.
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
 
        String liveLatLng = entity.getLiveLatLng();
        if (liveLatLng != null) {
            stmt.bindString(10, liveLatLng);
        }
 
        String isReal = entity.getIsReal();
        if (isReal != null) {
            stmt.bindString(11, isReal);
        }
 
        String isName = entity.getIsName();
        if (isName != null) {
            stmt.bindString(12, isName);
        }
 
        String isPhone = entity.getIsPhone();
        if (isPhone != null) {
            stmt.bindString(13, isPhone);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(14, audioUrl);
        }
 
        String audioLength = entity.getAudioLength();
        if (audioLength != null) {
            stmt.bindString(15, audioLength);
        }
 
        String makeFriendsDetail = entity.getMakeFriendsDetail();
        if (makeFriendsDetail != null) {
            stmt.bindString(16, makeFriendsDetail);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(17, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(18, weight);
        }
 
        String educationName = entity.getEducationName();
        if (educationName != null) {
            stmt.bindString(19, educationName);
        }
 
        String educationCode = entity.getEducationCode();
        if (educationCode != null) {
            stmt.bindString(20, educationCode);
        }
 
        String careerName = entity.getCareerName();
        if (careerName != null) {
            stmt.bindString(21, careerName);
        }
 
        String careerCode = entity.getCareerCode();
        if (careerCode != null) {
            stmt.bindString(22, careerCode);
        }
 
        String incomeName = entity.getIncomeName();
        if (incomeName != null) {
            stmt.bindString(23, incomeName);
        }
 
        String incomeCode = entity.getIncomeCode();
        if (incomeCode != null) {
            stmt.bindString(24, incomeCode);
        }
 
        String impressionLabels = entity.getImpressionLabels();
        if (impressionLabels != null) {
            stmt.bindString(25, impressionLabels);
        }
 
        String loveFriendLabels = entity.getLoveFriendLabels();
        if (loveFriendLabels != null) {
            stmt.bindString(26, loveFriendLabels);
        }
 
        String emotionStatus = entity.getEmotionStatus();
        if (emotionStatus != null) {
            stmt.bindString(27, emotionStatus);
        }
 
        String emotionStatusCode = entity.getEmotionStatusCode();
        if (emotionStatusCode != null) {
            stmt.bindString(28, emotionStatusCode);
        }
 
        String liveStatus = entity.getLiveStatus();
        if (liveStatus != null) {
            stmt.bindString(29, liveStatus);
        }
 
        String liveStatusCode = entity.getLiveStatusCode();
        if (liveStatusCode != null) {
            stmt.bindString(30, liveStatusCode);
        }
 
        String photoList = entity.getPhotoList();
        if (photoList != null) {
            stmt.bindString(31, photoList);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(32, coverUrl);
        }
 
        // age is bound as a string, not a number, which matches its TEXT column.
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(33, age);
        }
 
        String trendsFiles = entity.getTrendsFiles();
        if (trendsFiles != null) {
            stmt.bindString(34, trendsFiles);
        }
 
        String onlineStatus = entity.getOnlineStatus();
        if (onlineStatus != null) {
            stmt.bindString(35, onlineStatus);
        }
 
        String hideLocation = entity.getHideLocation();
        if (hideLocation != null) {
            stmt.bindString(36, hideLocation);
        }
 
        String hideCity = entity.getHideCity();
        if (hideCity != null) {
            stmt.bindString(37, hideCity);
        }
 
        String hideOnline = entity.getHideOnline();
        if (hideOnline != null) {
            stmt.bindString(38, hideOnline);
        }
 
        String videoDisturb = entity.getVideoDisturb();
        if (videoDisturb != null) {
            stmt.bindString(39, videoDisturb);
        }
 
        String voiceDisturb = entity.getVoiceDisturb();
        if (voiceDisturb != null) {
            stmt.bindString(40, voiceDisturb);
        }
 
        String manAccostId = entity.getManAccostId();
        if (manAccostId != null) {
            stmt.bindString(41, manAccostId);
        }
 
        String womanAccostId = entity.getWomanAccostId();
        if (womanAccostId != null) {
            stmt.bindString(42, womanAccostId);
        }
        // No null check is needed because getVipLevel yields a primitive int. It is widened to
        // long for bindLong, so a value of 3 is stored as INTEGER 3, which satisfies the NOT NULL
        // constraint on VIP_LEVEL.
        stmt.bindLong(43, entity.getVipLevel());
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(44, notes);
        }
 
        // status is the 45th and last value, and its parameter index 45 must match the number of
        // columns in the insert statement built from Properties.
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(45, status);
        }
    }

    /**
     * Mirrors the DatabaseStatement variant exactly, using Android's own SQLiteStatement.
     * Parameter indexes, null skips and the initial clear must remain identical between the two,
     * or rows would differ depending on which statement type AbstractDao happens to use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, RyUserInfo entity) {
        // The same clearing is required here for the same reason: a reused statement would
        // otherwise keep the last entity's values for every field that is now null.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(2, avatar);
        }
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(3, nickname);
        }
 
        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(4, sex);
        }
 
        String invitationCode = entity.getInvitationCode();
        if (invitationCode != null) {
            stmt.bindString(5, invitationCode);
        }
 
        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(6, birthday);
        }
 
        String liveAddress = entity.getLiveAddress();
        if (liveAddress != null) {
            stmt.bindString(7, liveAddress);
        }
 
        String liveAddressCode = entity.getLiveAddressCode();
        if (liveAddressCode != null) {
            stmt.bindString(8, liveAddressCode);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(9, userId);
        }
 
        String liveLatLng = entity.getLiveLatLng();
        if (liveLatLng != null) {
            stmt.bindString(10, liveLatLng);
        }
 
        String isReal = entity.getIsReal();
        if (isReal != null) {
            stmt.bindString(11, isReal);
        }
 
        String isName = entity.getIsName();
        if (isName != null) {
            stmt.bindString(12, isName);
        }
 
        String isPhone = entity.getIsPhone();
        if (isPhone != null) {
            stmt.bindString(13, isPhone);
        }
 
        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(14, audioUrl);
        }
 
        String audioLength = entity.getAudioLength();
        if (audioLength != null) {
            stmt.bindString(15, audioLength);
        }
 
        String makeFriendsDetail = entity.getMakeFriendsDetail();
        if (makeFriendsDetail != null) {
            stmt.bindString(16, makeFriendsDetail);
        }
 
        String height = entity.getHeight();
        if (height != null) {
            stmt.bindString(17, height);
        }
 
        String weight = entity.getWeight();
        if (weight != null) {
            stmt.bindString(18, weight);
        }
 
        String educationName = entity.getEducationName();
        if (educationName != null) {
            stmt.bindString(19, educationName);
        }
 
        String educationCode = entity.getEducationCode();
        if (educationCode != null) {
            stmt.bindString(20, educationCode);
        }
 
        String careerName = entity.getCareerName();
        if (careerName != null) {
            stmt.bindString(21, careerName);
        }
 
        String careerCode = entity.getCareerCode();
        if (careerCode != null) {
            stmt.bindString(22, careerCode);
        }
 
        String incomeName = entity.getIncomeName();
        if (incomeName != null) {
            stmt.bindString(23, incomeName);
        }
 
        String incomeCode = entity.getIncomeCode();
        if (incomeCode != null) {
            stmt.bindString(24, incomeCode);
        }
 
        String impressionLabels = entity.getImpressionLabels();
        if (impressionLabels != null) {
            stmt.bindString(25, impressionLabels);
        }
 
        String loveFriendLabels = entity.getLoveFriendLabels();
        if (loveFriendLabels != null) {
            stmt.bindString(26, loveFriendLabels);
        }
 
        String emotionStatus = entity.getEmotionStatus();
        if (emotionStatus != null) {
            stmt.bindString(27, emotionStatus);
        }
 
        String emotionStatusCode = entity.getEmotionStatusCode();
        if (emotionStatusCode != null) {
            stmt.bindString(28, emotionStatusCode);
        }
 
        String liveStatus = entity.getLiveStatus();
        if (liveStatus != null) {
            stmt.bindString(29, liveStatus);
        }
 
        String liveStatusCode = entity.getLiveStatusCode();
        if (liveStatusCode != null) {
            stmt.bindString(30, liveStatusCode);
        }
 
        String photoList = entity.getPhotoList();
        if (photoList != null) {
            stmt.bindString(31, photoList);
        }
 
        String coverUrl = entity.getCoverUrl();
        if (coverUrl != null) {
            stmt.bindString(32, coverUrl);
        }
 
        String age = entity.getAge();
        if (age != null) {
            stmt.bindString(33, age);
        }
 
        String trendsFiles = entity.getTrendsFiles();
        if (trendsFiles != null) {
            stmt.bindString(34, trendsFiles);
        }
 
        String onlineStatus = entity.getOnlineStatus();
        if (onlineStatus != null) {
            stmt.bindString(35, onlineStatus);
        }
 
        String hideLocation = entity.getHideLocation();
        if (hideLocation != null) {
            stmt.bindString(36, hideLocation);
        }
 
        String hideCity = entity.getHideCity();
        if (hideCity != null) {
            stmt.bindString(37, hideCity);
        }
 
        String hideOnline = entity.getHideOnline();
        if (hideOnline != null) {
            stmt.bindString(38, hideOnline);
        }
 
        String videoDisturb = entity.getVideoDisturb();
        if (videoDisturb != null) {
            stmt.bindString(39, videoDisturb);
        }
 
        String voiceDisturb = entity.getVoiceDisturb();
        if (voiceDisturb != null) {
            stmt.bindString(40, voiceDisturb);
        }
 
        String manAccostId = entity.getManAccostId();
        if (manAccostId != null) {
            stmt.bindString(41, manAccostId);
        }
 
        String womanAccostId = entity.getWomanAccostId();
        if (womanAccostId != null) {
            stmt.bindString(42, womanAccostId);
        }
        // As above, the int vipLevel is always bound, widened to long, at parameter 43, between
        // womanAccostId at 42 and notes at 44.
        stmt.bindLong(43, entity.getVipLevel());
 
        String notes = entity.getNotes();
        if (notes != null) {
            stmt.bindString(44, notes);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(45, status);
        }
    }

    /**
     * With no key column, there is nothing to read at the given offset, so every row's key is
     * null.
     */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        // Returns null for every row, regardless of cursor contents or offset.
        return null;
    }    

    /** @inheritdoc */
    @Override
    public RyUserInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from 45 cursor columns starting at offset, passing them positionally
        // to the RyUserInfo constructor, whose parameter order must match the ordinals. offset
        // lets the same code read this entity from a wider or joined cursor: with offset 0
        // nickname comes from column 2, with offset 10 from column 12. Each String column is
        // checked with isNull first, so SQL NULL becomes Java null, not an empty string. vipLevel
        // is read with getInt and no null check, relying on the NOT NULL column.
        RyUserInfo entity = new RyUserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avatar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sex
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // invitationCode
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // birthday
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // liveAddress
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // liveAddressCode
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // liveLatLng
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // isReal
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // isName
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // isPhone
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // audioUrl
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // audioLength
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // makeFriendsDetail
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // height
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // weight
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // educationName
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // educationCode
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // careerName
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // careerCode
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // incomeName
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // incomeCode
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // impressionLabels
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // loveFriendLabels
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // emotionStatus
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // emotionStatusCode
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // liveStatus
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // liveStatusCode
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // photoList
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // coverUrl
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // age
            cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33), // trendsFiles
            cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // onlineStatus
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // hideLocation
            cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // hideCity
            cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // hideOnline
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // videoDisturb
            cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // voiceDisturb
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // manAccostId
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // womanAccostId
            cursor.getInt(offset + 42), // vipLevel
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // notes
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44) // status
        );
        // The new entity is returned as is. No key is attached to it, since readKey always yields
        // null.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RyUserInfo entity, int offset) {
        // Every setter is called, so each field is overwritten, and a NULL column sets its field
        // back to null. No value from the old entity survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAvatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSex(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setInvitationCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLiveAddress(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLiveAddressCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLiveLatLng(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsReal(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setIsPhone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAudioUrl(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setAudioLength(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMakeFriendsDetail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setHeight(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWeight(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setEducationName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setEducationCode(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCareerName(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setCareerCode(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setIncomeName(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setIncomeCode(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setImpressionLabels(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLoveFriendLabels(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setEmotionStatus(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setEmotionStatusCode(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setLiveStatus(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLiveStatusCode(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setPhotoList(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setCoverUrl(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setAge(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setTrendsFiles(cursor.isNull(offset + 33) ? null : cursor.getString(offset + 33));
        entity.setOnlineStatus(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setHideLocation(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setHideCity(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setHideOnline(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setVideoDisturb(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setVoiceDisturb(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setManAccostId(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setWomanAccostId(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        // As in the other readEntity, vipLevel is read with getInt without an isNull check,
        // matching the NOT NULL VIP_LEVEL column.
        entity.setVipLevel(cursor.getInt(offset + 42));
        entity.setNotes(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        // status is the last column, at offset+44, so the cursor must expose at least offset+45
        // columns for this entity.
        entity.setStatus(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
     }
    
    /** @inheritdoc */
    @Override
    protected final Void updateKeyAfterInsert(RyUserInfo entity, long rowId) {
        // The rowId that SQLite assigns on insert is ignored and the entity is left unchanged,
        // because there is no key field to store it in.
        return null;
    }
    
    /** @inheritdoc */
    @Override
    public Void getKey(RyUserInfo entity) {
        // There is never a key to report for an entity, even one just inserted or loaded.
        return null;
    }

    @Override
    public boolean hasKey(RyUserInfo entity) {
        // Every entity reports that it has no key, whatever its field values, including a non-null
        // id.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Declares the entity updateable, meaning AbstractDao does not treat its instances as
        // read-only. Any update still needs some way to find the row, and this DAO supplies no key
        // for that.
        return true;
    }
    
}
