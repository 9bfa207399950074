/*
 * Holds shared key strings and one device value as static fields; six of the nine fields are not
 * final, so any class can reassign them and every reader sees the change.
 */
package com.chat.yueyuan.contants;

public class Constant {

    public static String KEY_USER_LONGITUDE="_KEY_USER_LOCATION_LONGITUDE_";
    public static String KEY_USER_LATITUDE="_KEY_USER_LOCATION_LATITUDE_";
    public static String KEY_USER_RONGYUN_TOKEN = "_KEY_USER_RONGYUN_TOKEN_";
    public static final String KEY_USER_FATE_PAIRING = "KEY_USER_FATE_PAIRING";//首页缘定匹配标记
    public static final String KEY_USER_SPEED_DATE_SURE = "KEY_USER_SPEED_DATE_SURE";//我的页面闪聊提醒
    public static final String KEY_USER_NOTE_TIPS = "key_user_note_tips";//云盘小秘书提醒
    /**
     * Starts at -1 until some code assigns it.
     */
    public static int DEVICE_FIRM = -1;//设备品牌
    public static String KEY_LOAD_MSG_LIST = "_KEY_LOAD_MSG_LIST_";
    public static String KEY_USER_FLOAT_WIN = "_KEY_USER_FLOAT_WIN_";
}
