/*
 * Holds the app's shared constants in one place: string keys naming user and session values such
 * as tokens, ids, phone, password, gender and openid; a few compile-time feature switches;
 * integration identifiers; and the address of each HTTP endpoint the client calls. Each endpoint
 * address is built by joining the shared HTTPS base with a relative path, so they all move
 * together when that base changes. The class declares only static fields and no methods, and apart
 * from the non-final key fields nothing here can change at runtime.
 */
package com.chat.yueyuan.utils.net;

/**
 * Has only static members, so callers use it without creating an instance; the default public
 * constructor still exists because none is declared.
 */
public class Common {
    /**
     * This key and the other keys not marked final are plain static fields rather than constants,
     * so the compiler does not inline them. Every reader fetches the current field value at run
     * time, and assigning one changes the key for all later readers in the process.
     */
    public static String KEY_APP_TOKEN = "KEY_APP_TOKEN";
    public static String KEY_APP_TOKEN_HEAD = "KEY_APP_TOKEN_HEAD";
    public static String KEY_USER_ID = "KEY_USER_ID";
    /**
     * These two keys are final and their values are lowercase, unlike the uppercase values of the
     * surrounding keys, so data stored under one spelling cannot be found under the other.
     */
    public static final String KEY_USER_NOTE_TIPS = "key_user_note_tips";
    public static final String KEY_USER_ACCOUNT_ID = "key_user_account_id";
    public static String KEY_APP_REFRESH_TOKEN = "KEY_APP_REFRESH_TOKEN";
    public static String KEY_APP_USER_RY_ID = "KEY_APP_USER_RY_ID";//融云ID
    /**
     * Its value alone ends in an underscore; keep that character when comparing or building keys
     * from it, since the same text without it is a different string.
     */
    public static String KEY_FACE_SETTING = "KEY_FACE_SETTING_";//美颜参数键
    public static String KEY_APP_USER_PHONE = "KEY_APP_USER_PHONE";
    public static String KEY_APP_USER_PWD = "KEY_APP_USER_PWD";
    public static String KEY_APP_USER_GENDER = "KEY_APP_USER_GENDER"; //性别

    public static String KEY_APP_USER_OPENID = "KEY_APP_USER_OPENID"; //openid
    /**
     * Both switches are compile-time constants: the compiler copies their values into each class
     * that reads them, so a change takes effect only after those classes are recompiled, and a
     * branch guarded by a constant false may be left out of the compiled code.
     */
    public static final boolean VIP_CALL_PERMISSION = false; // 会员通话权限开关
    public static final boolean WEICHAT_LOGIN = true; // 是否打开微信登录
    /**
     * Identifiers for the WeChat, Rong Cloud and mini-program integrations; as final string
     * constants they are likewise inlined into the classes that read them.
     */
    public static final String APP_ID="YOUR_WECHAT_APP_ID";
    public static final String APP_KEY_NEW = "YOUR_RONG_CLOUD_APP_KEY";//融云AppKey
    public static final String MINI_MICRO_APP_ID = "YOUR_MINI_APP_ID";
    /**
     * Holds null, so a reader must check it before calling methods on it or passing it where a
     * non-null string is required. Null is not a constant expression, so unlike its neighbours
     * this field is read at run time.
     */
    public static final String OPEN_INSTALL_USER_ID = null;
    /**
     **网络请求
     */
    public static final String mFinal_IpAdd = "https://api.example/chat/appapi/";
    /**
     * The websocket address is written out in full and not derived from the HTTPS base, so a host
     * change must be made in both fields to keep them pointing at the same server.
     */
    public static final String mFinalWebsoketAdd = "wss://api.example/chat/websocket/";
    /**
     * Each endpoint is the base plus a relative path. The base ends in a slash and the paths start
     * without one, so the base ending in appapi/ joined with user/sendLoginSms gives exactly one
     * separator between them. A path starting with a slash would yield a double slash. Both
     * operands are constants, so the joined string is itself a compile-time constant and is
     * inlined like the switches.
     */
    public static final String APP_GET_VCODE = mFinal_IpAdd+"user/sendLoginSms";//获取验证码
    public static final String APP_PHONE_PERFECT = mFinal_IpAdd+"user/phonePrefect";//一键登录流程


    /**
     * Password, SMS and WeChat logins each use their own endpoint under the user path, next to a
     * standalone register endpoint, so a client picks the field that matches the login method
     * rather than passing a mode flag.
     */
    public static final String APP_LOGIN = mFinal_IpAdd+"user/phoneLoginByPassword";//账号登录
    public static final String APP_LOGIN_SMS = mFinal_IpAdd+"user/smsLogin";//验证码登录/注册
    public static final String APP_WEIXIN_LOGIN = mFinal_IpAdd+"user/wxLogin";//微信登录
    public static final String APP_REGISTER = mFinal_IpAdd+"user/register";//注册

    public static final String APP_USER_CENTER_INFO = mFinal_IpAdd+"user/getUserCenter";//用户中心信息
    public static final String APP_GET_USER_INFO = mFinal_IpAdd+"user/getUserDetailByOther";//获取个人详情信息
    public static final String APP_GET_CHAT_USERINFO = mFinal_IpAdd+"user/getUserOtherInfo";//获取个人详情信息
    public static final String APP_EDIT_USER_INFO = mFinal_IpAdd+"user/getEditUserInfo";//获取编辑资料信息
    public static final String APP_GET_CHAT_SUBMIT_ROOMINFO=mFinal_IpAdd+"index/submitRoomInfo";
    public static final String APP_SET_USER_NICK_NAME = mFinal_IpAdd+"message/settingUserNotes";
    public static final String APP_GET_CHAT_RY_USERINFO = mFinal_IpAdd+"user/getUserNotesInfo";
    public static final String APP_SET_USER_LOG_OUT = mFinal_IpAdd+"user/logout";
    public static final String APP_SET_USER_LOG_OFF_USER = mFinal_IpAdd+"user/logOffUser";
    public static final String APP_USER_INFO_MSG_TIPS = mFinal_IpAdd+"systemConfig/getUserInfoMsg";//获取资料完善提示信息

    /**
     * This path nests userReport under user, so the resulting address has three segments after the
     * base rather than the usual two.
     */
    public static final String APP_SCREENSHOT_RECORD=mFinal_IpAdd+"user/userReport/screenshotRecord";
    public static final String APP_USER_VIOLATION_LIST=mFinal_IpAdd+"user/getViolationList";
    public static final String APP_GET_USER_BY_USERID= mFinal_IpAdd+"user/getUserInfo";
    public static final String APP_UPDATE_USER_INFO= mFinal_IpAdd+"user/updateUserInfo";
    public static final String APP_GET_USER_VISITOR=mFinal_IpAdd+"user/addVisitorNum";
    public static final String APP_GET_USER_VISITOR_LIST=mFinal_IpAdd+"user/getUserVisitorList";
    public static final String APP_GET_USER_FEE=mFinal_IpAdd+"user/getUserFee";
    public static final String APP_GET_USER_DYNAMICS=mFinal_IpAdd+"community/getOthersCommunityList";//获取个人动态

    public static final String APP_POST_BUY_VIP= mFinal_IpAdd+"uservip/buyVip";// 购买会员套餐
    public static final String APP_POST_BUY_GOLD_COIN= mFinal_IpAdd+"goldcenter/getPayLink";// 金币充值支付链接
    public static final String APP_GET_VIP_RECORDS= mFinal_IpAdd+"uservip/queryUserVipLog";// 会员充值记录
    public static final String APP_GET_VIP_INFO= mFinal_IpAdd+"uservip/getUserVipInfo";// 获取会员信息
    /**
     * Reaches the same uservip group as the field above through a separate path; the two field
     * names differ only by the trailing digit, so check which one a caller means before changing
     * either.
     */
    public static final String APP_GET_VIP_INFO1= mFinal_IpAdd+"uservip/getUserVipInfoNoToken";// 获取会员信息无token
    public static final String APP_GET_GOLD_COIN_DETAIL= mFinal_IpAdd+"goldcenter/queryGoldRecord";// 金币明细
    public static final String APP_GET_GOLD_COIN_INFO= mFinal_IpAdd+"goldcenter/getGoldRechargeInfo";// 金币充值信息（金额）


    public static final String APP_GET_USER_MESSAGE_NUM= mFinal_IpAdd+"message/getUserMessageNum";//获取各消息类型的未读数量
    public static final String APP_GET_USER_MESSAGE_SYS= mFinal_IpAdd+"message/getSysMessageList";//获取系统消息列表
    public static final String APP_GET_USER_MESSAGE_LIKES= mFinal_IpAdd+"message/getCommunityLikeList";//社区点赞消息列表
    public static final String APP_GET_USER_MESSAGE_REPORTS= mFinal_IpAdd+"message/getMyReportList";//我的举报列表
    public static final String APP_ADD_USER_MESSAGE_REPORTS= mFinal_IpAdd+"message/addReport";//举报
    public static final String APP_FOLLOW_USER= mFinal_IpAdd+"message/followUser";//关注用户

    /**
     * Configuration, the voice token and the messaging token all come from the systemConfig path
     * group, alongside the notice and help endpoints declared further down.
     */
    public static final String APP_GET_AGORA_CONFIG_MAP = mFinal_IpAdd+"systemConfig/getSystemConfigMap";//声网配置信息
    public static final String APP_GET_SW_TOKEN = mFinal_IpAdd+"systemConfig/getSwToken";//声网Token
    public static final String APP_GET_RONG_CLOUD_TOKEN= mFinal_IpAdd+"systemConfig/getRyToken";//融云Token

    public static final String APP_GET_USER_BALANCE= mFinal_IpAdd+"message/getUserBalance";//获取用户钻石余额
    public static final String APP_GET_FRIEND_BY_TYPE= mFinal_IpAdd+"message/getMessageList";//获取好友列表信息
    /**
     * Uses the accord path group, which also serves the list endpoint declared at the end of the
     * class.
     */
    public static final String APP_GET_ACCORD_BY_TYPE= mFinal_IpAdd+"accord/getAccordByNum";//获取缘来按钮信息


    public static final String APP_GET_ACCOST_MAN_LIST= mFinal_IpAdd+"accost/getManAccost";//获取搭讪列表信息
    public static final String APP_UPDATE_SETTINGS= mFinal_IpAdd+"usersettings/updateUserSettings";//修改个人配置信息
    public static final String APP_GET_SETTINGS= mFinal_IpAdd+"usersettings/getUserSettings";//获取个人配置信息



    public static final String APP_GET_GIFT_LIST= mFinal_IpAdd+"giftinfo/getGiftList";//获取礼物列表

    public static final String APP_GET_CREDITS_DETAIL= mFinal_IpAdd+"giveintegral/getIntegralDetailList";//获取积分明细列表
    public static final String APP_GET_CREDITS_GIVE= mFinal_IpAdd+"giveintegral/giveIntegral";//转赠积分
    public static final String APP_GET_CREDITS_EXCHANAGE= mFinal_IpAdd+"giveintegral/exchangeIntegral";//兑换免费积分
    public static final String APP_GET_CREDITS_INFO= mFinal_IpAdd+"giveintegral/getIntegralIndexData";//转赠积分首页数据
    public static final String APP_GET_CREDITS_RECORDS= mFinal_IpAdd+"giveintegral/getExchangeLog";//积分转赠兑换记录
    public static final String APP_GET_CREDITS_FRIEND_LIST= mFinal_IpAdd+"giveintegral/getMyUserList";//我的好友列表
    public static final String APP_GET_CREDITS_STORE_INFO= mFinal_IpAdd+"giveintegral/getUserIntegralFreeDataVo";//获取用户免费积分数据

    public static final String APP_GET_TASK_CENTER_INFO= mFinal_IpAdd+"taskcenter/getTaskCenterInfo";//获取任务中心信息
    public static final String APP_GET_TASK_CENTER_SIGN= mFinal_IpAdd+"taskcenter/todaySign";//今日签到

    public static final String APP_POST_ADD_COMMENT= mFinal_IpAdd+"community/addCommunityComment";//添加评论
    public static final String APP_POST_RELEASE= mFinal_IpAdd+"community/saveCommunityInfo";//发布社区信息
    public static final String APP_POST_GET_COMMENT= mFinal_IpAdd+"community/getCommunityInfo";//获取社区详情
    public static final String APP_GET_COMMUNITY_LIKE= mFinal_IpAdd+"community/clickLike";//点赞社区信息
    public static final String APP_POST_DELETE_DYNAMICS= mFinal_IpAdd+"community/delCommunityInfo";//删除动态
    public static final String APP_GET_USER_COMMUNITY= mFinal_IpAdd+"community/getMyCommunityList";//获取当前用户社区信息
    public static final String APP_GET_COMMUNITY= mFinal_IpAdd+"community/getCommunityList";//获取社区信息


    public static final String APP_GET_GROUP_LIST= mFinal_IpAdd+"team/getTeamList";//获取团队列表
    public static final String APP_GET_GROUP_INFO= mFinal_IpAdd+"team/getMyTeamInfo";//获取团队信息
    public static final String APP_GET_GROUP_SET_LEVEL= mFinal_IpAdd+"team/settingDbnLevel";//设置团队等级

    public static final String APP_GET_FIRST_PAGE_RECOMMEND= mFinal_IpAdd+"index/getIndexData";//首页热门数据
    public static final String APP_GET_TODAY_USER= mFinal_IpAdd+"index/getTodayUser";

    public static final String APP_GET_FIRST_PAGE_UPDATE_LOCATION= mFinal_IpAdd+"index/submitLocation";//提交坐标


    public static final String APP_GET_FIRST_PAGE_BANNERS= mFinal_IpAdd+"banner/getBannerList";//获取轮播图
    public static final String APP_GET_FIRST_PAGE_ACCOST_TO_USER= mFinal_IpAdd+"index/accostUser";//首页搭讪用户
    public static final String APP_GET_INVITE_INFO= mFinal_IpAdd+"invite/inviteMember";//招募会员
    public static final String APP_GET_INVITE_BING_SELF= mFinal_IpAdd+"invite/saveBindingAudit";//绑定邀请码
    public static final String APP_GET_INVITE_BING_RECORDS= mFinal_IpAdd+"invite/getMyBindingAuditList";//绑定邀请码申请记录
    public static final String APP_GET_INVITE_BING_FRIENDS= mFinal_IpAdd+"invite/bindingParent";//查询会长
    public static final String APP_GET_INVITE_MODIFY= mFinal_IpAdd+"invite/updateInvitationCode";//修改邀请码
    public static final String APP_GET_INVITE_FRIENDS= mFinal_IpAdd+"invite/getMyInviteList";//下面好友列表
    public static final String APP_GET_INVITE_DOWN_URL= mFinal_IpAdd+"invite/getDownlowUrl";//下载地址


    public static final String APP_WITHDRAW_NOTICE= mFinal_IpAdd+"systemConfig/withdrawNotice";//提现公告

    public static final String APP_GET_KEFU_URL= mFinal_IpAdd+"systemConfig/getKefuUrl";//获取在线客服的地址
    public static final String APP_VIDEO_MSG_TIPS= mFinal_IpAdd+"systemConfig/getVideoMsg";//视频通话说明

    public static final String APP_VIDEO_SET_REDIS_USER_KEY= mFinal_IpAdd+"index/setRedisUserKey";//设置key
    public static final String APP_GET_CHAT_COST_SET= mFinal_IpAdd+"usersettings/getUserFeeSettings";//获取设置信息
    public static final String APP_ADD_OR_UPDATE_ACCOST_WOMAN= mFinal_IpAdd+"usersettings/saveOrUpdateData";//修改自定义搭讪信息
    public static final String APP_GET_ACCOST_WOMAN_LIST= mFinal_IpAdd+"usersettings/getAccostWomanList";//自定义搭讪列表
    public static final String APP_DEFAULT_ACCOST_WOMAN_BYID= mFinal_IpAdd+"usersettings/saveIsDefault";//默认搭讪
    public static final String APP_DELETE_ACCOST_WOMAN_BYID= mFinal_IpAdd+"usersettings/deleteAccostWoman";//删除搭讪
    public static final String APP_GET_LABEL_LIST= mFinal_IpAdd+"label/getLabelList";//获取标签列表
    public static final String APP_GET_COMMON_PHRASES= mFinal_IpAdd+"label/getCommonPhrasesList";//常用语标签
    public static final String APP_DELETE_COMMON_PHRASES= mFinal_IpAdd+"label/deleteCommonPhrases";//删除常用语标签
    public static final String APP_ADD_COMMON_PHRASES= mFinal_IpAdd+"label/addCommonPhrases";//添加标签
    /**
     * Four upload endpoints share the uploadfile path and differ only in the final segment. Pick
     * one by its field and path, not by its trailing comment, since all four comments begin with
     * the same words.
     */
    public static final String APP_UPLOAD_IMG = mFinal_IpAdd+"uploadfile/uploadImgThum";//图片上传
    // 新的上传
    public static final String APP_UPLOAD_FILE = mFinal_IpAdd+"uploadfile/upload";//图片上传
    public static final String APP_UPLOAD_FILE_TUM = mFinal_IpAdd+"uploadfile/uploadImgTumhBySize";//图片上传
    public static final String APP_UPLOAD_FILE_V2 = mFinal_IpAdd+"uploadfile/uploadFile";//图片上传 自定义大小 1- 视频

    /**
     * Withdrawal info, submission, rewards and the two account-update endpoints all live under the
     * withdrawal path, so a change to that group's server prefix touches these five fields.
     */
    public static final String APP_GET_WITHDRAWAL_INFO_LIST= mFinal_IpAdd+"withdrawal/getWithdrawalInfoList";//获取提现信息
    public static final String APP_APP_SAVE_WITHDRAWAL= mFinal_IpAdd+"withdrawal/saveWithdrawal";//提交提现
    public static final String APP_GET_MY_REWARDS_DETAILS= mFinal_IpAdd+"withdrawal/getMyRewardsInfo";//获取我的收益
    public static final String APP_UPDATE_BANK_CARD= mFinal_IpAdd+"withdrawal/saveBank";//修改提现信息
    public static final String APP_UPDATE_ALI_WX_PAY_ACCOUNT= mFinal_IpAdd+"withdrawal/updateAliWxPayAccount";//修改支付宝/微信提现账户
    public static final String APP_GET_NEW_VERSION= mFinal_IpAdd+"appversion/getVersion";//获取新版本信息
    public static final String APP_POST_AUTHENTICATION_REAL_NAME= mFinal_IpAdd+"verify/realAuth";//实名认证
    public static final String APP_POST_AUTHENTICATION_REAL_PERSON= mFinal_IpAdd+"verify/personVerify";//实人认证
    public static final String APP_POST_AUTHENTICATION_GET_USER_VERIFY= mFinal_IpAdd+"verify/getUserVerify";//获取用户认证信息
    /**
     * The general and WeChat payment-link endpoints sit side by side under pay and share the same
     * trailing comment; only the final path segment tells them apart.
     */
    public static final String APP_GET_GET_PAY_URL= mFinal_IpAdd+"pay/getPayUrl";//获取支付链接
    public static final String APP_GET_GET_WX_PAY_URL= mFinal_IpAdd+"pay/getWxPayUrl";//获取支付链接
    public static final String APP_PUT_ONE_CLICK_ACCOST= mFinal_IpAdd+"index/oneClickAccost";//一键搭讪

    /**
     * Private album and private video endpoints come in get, set and delete forms under user; the
     * set form for albums is declared further down, apart from its get and delete siblings.
     */
    public static final String GET_SIMI_PHOTO = mFinal_IpAdd+"user/getPrivateAlbums";//获取私密相册

    public static final String UPLOAD_SIMI_VIDEO=mFinal_IpAdd+"user/setPrivateVideo";//设置私密视频
    public static final String GET_SIMI_VIDEO = mFinal_IpAdd+"user/getPrivateVideos";//获取私密视频

    public static final String DEL_SIMI_VIDEO=mFinal_IpAdd+"user/deletePrivateVideo";//删除私密视频
    public static final String DEL_SIMI_PHOTO=mFinal_IpAdd+"user/deletePrivateAlbum";//删除私密相册


    public static final String DOWNLOAD_BINDING = mFinal_IpAdd+"team/appDownlowBinding";//下载绑定

    public static final String GET_ONE_KEY_ACCOST = mFinal_IpAdd+"index/todaySREOneClickAccost";//每日推荐轮询一键搭讪

    public static final String GET_USER_FH = mFinal_IpAdd+"user/getUserFh";//购买魅力

    public static final String GET_USER_VIDEO_STATUS = mFinal_IpAdd+"video/getUserVideoStatus";//判断魅力状态

    public static final String UPLOAD_SIMI_PHOTO = mFinal_IpAdd+"user/setPrivateAlbum";//设置私密相册


    /**
     * These three share the deeper user/xyAppUserSimi prefix, so their relative paths carry three
     * segments instead of two.
     */
    public static final String GET_SIMI_USER = mFinal_IpAdd+"user/xyAppUserSimi/getUserSimi";//申请私密照片

    public static final String GET_SIMI = mFinal_IpAdd+"user/xyAppUserSimi/getSimi";//获取私密照片的状态

    public static final String SUBMIT_SIMI = mFinal_IpAdd+"user/xyAppUserSimi/submitSimi";//上传私密照
    public static final String GET_RECOMMENDATION = mFinal_IpAdd+"index/todaySRecommendation";//每日推荐


    /**
     * Completion is declared before start here; declaration order has no effect at run time, so
     * the fields can be reordered freely.
     */
    public static final String REAL_NAME_AUTHENTICATION_END = mFinal_IpAdd+"verify/realAuthNewEnd";//实人认证-完成
    public static final String REAL_NAME_AUTHENTICATION_START = mFinal_IpAdd+"verify/realAuthNewStart";//实人认证-启动

    /**
     * 获取缘来列表
     */
    public static final String ACCORD_LIST=mFinal_IpAdd+"accord/getAccordList";
}
