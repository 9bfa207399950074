/*
 * Bootstraps the app process and exposes static helpers for the rest of the app. A static
 * initializer installs the default pull-to-refresh header and footer. onCreate then records the
 * screen size, prepares toasts, opens the greenDAO database, configures RongCloud messaging and
 * its message renderers, starts crash reporting and initializes the image loader. The instance
 * kept in a static field and the static DAO session back the helpers that check the stored login
 * token, read the current user and balance rows, and gate actions on mute and verification status.
 * onCreate must have run, with the database opened, before any of these helpers are called.
 */
package com.chat.yueyuan.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.chat.yueyuan.R;
import com.chat.yueyuan.activity.ChatActivity;
import com.chat.yueyuan.activity.LoginByWeiChatUI;
import com.chat.yueyuan.entity.AMapLocationEntity;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.entity.VipInfoModel;
import com.chat.yueyuan.entity.event.AppBackgroundToQTEvent;
import com.chat.yueyuan.greenDao.BalanceInfoDao;
import com.chat.yueyuan.greenDao.DaoMaster;
import com.chat.yueyuan.greenDao.DaoSession;
import com.chat.yueyuan.greenDao.RyUserInfoDao;
import com.chat.yueyuan.im.RyUserInfoProvider;
import com.chat.yueyuan.im.message.XYCustomCallVideoMessageProvider;
import com.chat.yueyuan.im.message.XYCustomCommentMessageProvider;
import com.chat.yueyuan.im.message.XYCustomGiftMessageProvider;
import com.chat.yueyuan.im.message.XYCustomGoldCoinsMessageProvider;
import com.chat.yueyuan.im.message.XYCustomMediaMessageProvider;
import com.chat.yueyuan.im.message.XYCustomTextMessageProvider;
import com.chat.yueyuan.im.plugin.XYExtensionConfig;
import com.chat.yueyuan.im.privid.XYHQVoiceMessageItemProvider;
import com.chat.yueyuan.im.privid.XYImageMessageItemProvider;
import com.chat.yueyuan.im.privid.XYSightMessageItemProvider;
import com.chat.yueyuan.im.privid.XYTextMessageItemProvider;
import com.chat.yueyuan.utils.AudioStateManager;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.XYVideoUtils;
import com.chat.yueyuan.utils.net.Common;
import com.fm.openinstall.OpenInstall;
import com.hjq.toast.Toaster;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.opensource.svgaplayer.SVGAParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.RongExtensionManager;
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.SightMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.InitOption;
import io.rong.sight.SightExtensionModule;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

public class XYApplication extends Application {
    public static final String APP_KEY = "YOUR_RONGCLOUD_APP_KEY";
    public static final String APP_SECRET = "";
    /**
     * Process-wide mutable list of VIP types; it starts empty and nothing in this class fills it.
     */
    public static List<VipInfoModel.VipTypeModel> vipTypeModelList = new ArrayList<>();
    /**
     * Assigned early in onCreate and null before then, so goToLogin, initCrash and
     * getAppApplicationContext depend on onCreate having run.
     */
    private static XYApplication mApplictionContext;
    /**
     * Pixel sizes read once in onCreate from the display metrics and never refreshed here, so
     * after a rotation they still hold the startup values.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * Null until some caller assigns it; nothing in this class sets or reads it.
     */
    public static AMapLocationEntity locationEntity;

    static {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // The static block runs when the class loads, before any activity can inflate a
                // SmartRefreshLayout, so these creators apply to every layout that sets no header
                // or footer of its own. Each call builds a fresh header that uses one drawable for
                // both arrow and spinner, hides the last-refresh time and paints a white
                // background.
                ClassicsHeader header = new ClassicsHeader(context);
                header.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.pull_refresh_view_refresh_custom));
                header.setArrowDrawable(ContextCompat.getDrawable(context, R.drawable.pull_refresh_view_refresh_custom));
                header.setEnableLastTime(false);
                header.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white));
                return header;
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                ClassicsFooter footer = new ClassicsFooter(context).setDrawableSize(20);
                // The footer gets an icon size of 20 and reuses the header's drawable as its
                // spinner.
                footer.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.pull_refresh_view_refresh_custom));
                return footer;
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        OpenInstall.preInit(this);
        // Stored before any init step so that initCrash and the static helpers have a Context to
        // use.
        mApplictionContext = this;
        MultiDex.install(this);
        DisplayMetrics dm = getApplicationContext().getResources().getDisplayMetrics();//屏幕参数类
        screenWidth = dm.widthPixels;//屏幕宽
        screenHeight = dm.heightPixels;//屏幕高
        SVGAParser.Companion.shareParser().init(this);
        // Toaster is initialized before initRYCloud because that method's failure path shows a
        // toast. The next line centers every toast with zero offset.
        Toaster.init(this);
        Toaster.setGravity(Gravity.CENTER, 0, 0);
        // The database is opened before anything that may query the DAO session.
        setupDatabase();

        initRYCloud();

        initCrash();

        initImageLoader();
    }

    private void initImageLoader() {
        // 创建默认的ImageLoader配置参数
        ImageLoaderConfiguration config = ImageLoaderConfiguration.createDefault(this);
        // The ImageLoader singleton is configured once here with library defaults before any view
        // asks it for images.
        ImageLoader.getInstance().init(config);
    }

    private void setupDatabase() {
        //创建数据库xy_db.db
        try {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // rises, so an upgrade clears the stored rows.
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "xy_db.db", null);
            //获取可写数据库
            SQLiteDatabase db = helper.getWritableDatabase();
            //获取数据库对象
            DaoMaster daoMaster = new DaoMaster(db);
            //获取Dao对象管理者
            daoSession = daoMaster.newSession();
        } catch (Exception e) {
            // On failure daoSession stays null, so getDaoInstant returns null and the user and
            // balance lookups below throw NullPointerException.
            e.printStackTrace();
        }
    }

    /**
     * One session shared by the whole process, set only by setupDatabase.
     */
    private static DaoSession daoSession;

    public static DaoSession getDaoInstant() {
        return daoSession;
    }

    /**
     * Returns true only when a non-empty token is stored. With an empty token it returns false
     * and, if isSkipToLogin is true, also opens the login screen. Example: appLogin(false) with no
     * token returns false and stays on the current screen. Any Throwable while reading preferences
     * also yields false, with no navigation.
     */
    public static boolean appLogin(boolean isSkipToLogin) {
        try {
            if (TextUtils.isEmpty(XYSPUtils.getString(Common.KEY_APP_TOKEN))) {
                goToLogin(isSkipToLogin);
                return false;
            } else
                return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    private static void goToLogin(boolean isSkipToLogin) {
        if (isSkipToLogin) {
            Intent intent = new Intent(mApplictionContext, LoginByWeiChatUI.class);
            // NEW_TASK is required because the start comes from the application context, not an
            // Activity. CLEAR_TOP removes activities stacked above an existing login instance in
            // that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mApplictionContext.startActivity(intent);
        }
    }


    public static Context getAppApplicationContext() {
        return mApplictionContext;
    }

    private void initRYCloud() {
        try {
            // Single-process mode is requested before IMCenter.init.
            RongCoreClient.getInstance().enableSingleProcess(true);
            IMCenter.init(this, APP_KEY, new InitOption.Builder().build());
            // Routes conversation screens to ChatActivity instead of the kit's default activity.
            RouteUtils.registerActivity(RouteUtils.RongActivityType.ConversationActivity, ChatActivity.class);
            RongExtensionManager.getInstance().setExtensionConfig(new XYExtensionConfig());
            RongIM.getInstance().setMessageAttachedUserInfo(true);
        } catch (Exception e) {
            e.printStackTrace();
            // Only failures whose message contains "Can't init" show the "failed" toast; other
            // exceptions are just printed. In both cases setup continues below.
            if (e.getMessage() != null && e.getMessage().contains("Can't init")) {
                Toaster.show("失败了");
            }
        }

        // Everything from here on sits outside the try block, so it runs even when IM
        // initialization threw.
        AudioStateManager.getInstance().init(this);
        RongIM.setUserInfoProvider(new RyUserInfoProvider(), true);//true 填充用户信息到message中
        RongExtensionManager.getInstance().registerExtensionModule(new SightExtensionModule());
        // addMessageProvider registers renderers for extra message types. The
        // replaceMessageProvider calls below swap out the kit's built-in renderers for text,
        // image, short-video and HQ voice messages.
        RongConfigCenter.conversationConfig().addMessageProvider(new XYTextMessageItemProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new XYCustomGiftMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new XYCustomMediaMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new XYCustomGoldCoinsMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new XYCustomCallVideoMessageProvider());
        RongConfigCenter.conversationConfig().addMessageProvider(new XYCustomCommentMessageProvider());

        //文字
        RongConfigCenter.conversationConfig().replaceMessageProvider(TextMessageItemProvider.class, new XYCustomTextMessageProvider());
        //图片
        RongConfigCenter.conversationConfig().replaceMessageProvider(ImageMessageItemProvider.class, new XYImageMessageItemProvider());
        //小视频
        RongConfigCenter.conversationConfig().replaceMessageProvider(SightMessageItemProvider.class, new XYSightMessageItemProvider());
        //语音
        RongConfigCenter.conversationConfig().replaceMessageProvider(HQVoiceMessageItemProvider.class, new XYHQVoiceMessageItemProvider());

        // Notifications are posted under the "msg" category.
        RongConfigCenter.notificationConfig().setCategoryNotification("msg");
        // Read receipts are enabled for private one-to-one conversations only.
        RongConfigCenter.conversationConfig().setSupportReadReceiptConversationType(Conversation.ConversationType.PRIVATE);
        //设置允许前台震动
        RongConfigCenter.featureConfig().setVibrateInForeground(true);
        // Together with vibration enabled above, foreground messages vibrate but play no sound.
        RongConfigCenter.featureConfig().setSoundInForeground(false);

        // Called at the end of IM setup and outside its try block, so lifecycle tracking is
        // registered even if IM init failed.
        initLifecycle();
    }

    private void initLifecycle() {
        // Registered only on Android 10 and above; on older versions this code never changes the
        // counter and never posts the foreground event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {
                    // runningActivities counts activities that have started but not yet stopped,
                    // so a start while it is 0 means the app is coming to the foreground. Example:
                    // launch A (0 to 1, event posted); open B, which starts before A stops (1 to
                    // 2, then 2 to 1); press Home (1 to 0); return to B (0 to 1, event posted
                    // again).
                    if (XYVideoUtils.runningActivities == 0) {
                        // 前台
                        EventBus.getDefault().post(new AppBackgroundToQTEvent());
                    }

                    XYVideoUtils.runningActivities++;
                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {
                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {
                    XYVideoUtils.runningActivities--;
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            });
        }
    }

    private void initCrash() {
        try {
            // Uses mApplictionContext, which is why onCreate assigns it first.
            CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(mApplictionContext);
            strategy.setAppReportDelay(2000); // 设置延迟上报 单位：ms
            strategy.setDeviceModel(Build.MODEL); //设置手机型号

            // 初始化Bugly
            CrashReport.initCrashReport(mApplictionContext, "YOUR_BUGLY_APP_ID", false, strategy);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded by the time onCreate and the static block need them.
        super.attachBaseContext(base);
        // 安装多dex
        MultiDex.install(this);
    }

    /**
     * 主机名校验使用系统默认校验器
     */
    public static OkHttpClient getUnsafeOkHttpClient() {
        try {
            final TrustManager[] trustAllCerts = new TrustManager[]{
                    new X509TrustManager() {
                        @Override
                        public void checkClientTrusted(X509Certificate[] chain, String authType) {
                        }

                        @Override
                        public void checkServerTrusted(X509Certificate[] chain, String authType) {
                        }

                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return new java.security.cert.X509Certificate[]{};
                        }
                    }
            };

            // The builder's only customization is the hostname verifier; all other OkHttp settings
            // stay at library defaults. Any exception during setup is rethrown as an unchecked
            // RuntimeException.
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Delegates each check to the platform default verifier, so a certificate must
                    // match the requested host name.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            });

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Checks three cases in order. Status "1" shows the muted toast and returns false. Otherwise,
     * sex "2" requires both isName and isReal to be "1", or it shows the verification toast and
     * returns false. Any other sex, or a missing user row, returns true. Example: status "0", sex
     * "2", isName "1", isReal "0" returns false with the toast.
     */
    public static boolean getCurrentUserStatus() {
        RyUserInfo ryUserInfo = getCurrentUserInfo();
        if (ryUserInfo != null && TextUtils.equals("1", ryUserInfo.getStatus())) {
            Toaster.show("您的账号已被禁言！");
            return false;
        }

        if (ryUserInfo != null && TextUtils.equals("2", ryUserInfo.getSex())) {
            if (TextUtils.equals("1", ryUserInfo.getIsName()) && TextUtils.equals("1", ryUserInfo.getIsReal())) {
                return true;
            } else {
                Toaster.show("请先完成实名和真人认证");
                return false;
            }
        }
        return true;
    }

    /**
     * Applies only the mute check from getCurrentUserStatus; a missing user row returns true.
     */
    public static boolean getBanSpeaking() {
        RyUserInfo ryUserInfo = getCurrentUserInfo();
        if (ryUserInfo != null && TextUtils.equals("1", ryUserInfo.getStatus())) {
            Toaster.show("您的账号已被禁言！");
            return false;
        }
        return true;
    }

    /**
     * True only when a row exists and its sex is "1"; a missing row gives false.
     */
    public static boolean getCurrentIsMan() {
        RyUserInfo ryUserInfo = getCurrentUserInfo();
        if (ryUserInfo != null && TextUtils.equals("1", ryUserInfo.getSex())) {
            return true;
        }
        return false;
    }

    public static RyUserInfo getCurrentUserInfo() {
        String ryUserId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        // The id comes from shared preferences. unique() returns null when no row matches and
        // throws when more than one does. This needs setupDatabase to have succeeded.
        return getDaoInstant().getRyUserInfoDao().queryBuilder().where(RyUserInfoDao.Properties.Id.eq(ryUserId)).unique();
    }

    public static BalanceInfo getCurrentUserBalance() {
        String ryUserId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        // Same lookup as getCurrentUserInfo, keyed on the balance row's UserId column.
        return getDaoInstant().getBalanceInfoDao().queryBuilder().where(BalanceInfoDao.Properties.UserId.eq(ryUserId)).unique();

    }

}
