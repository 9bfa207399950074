/*
 * Process-wide wrapper over the IM client for user id, device id, connection status and
 * connecting. Navigation user id and device id need init to have stored a context first; without
 * it they log an error and return an empty string. The device id is cached after the first
 * non-empty result.
 */
package cn.rongcloud.calllib.im;

import android.content.Context;
import android.text.TextUtils;

import cn.rongcloud.calllib.utils.CallReportUtil;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.common.DeviceUtils;
import io.rong.imlib.navigation.NavigationClient;

public class IMManager {

    /**
     * Private constructor: the only instance is the one built by Holder.
     */
    private IMManager() {}

    private Context mApplication;

    private String mDeviceId = "";

    public static IMManager getInstance(){
        return IMManager.Holder.proxy;
    }

    /**
     * The nested holder class creates the instance when getInstance first loads it, and JVM class
     * initialization makes that creation happen once.
     */
    private static class Holder{
        static IMManager proxy = new IMManager();
    }

    /**
     * Must run before getNavigationCurrentUserId or getDeviceId. Until it does, both take their
     * empty-context branch.
     */
    public void init(Context application) {
        mApplication = application;
    }

    public String getCurrentUserId() {
        return RongCoreClient.getInstance().getCurrentUserId();
    }

    /**
     * Unlike getCurrentUserId, this reads the user id from the navigation client using the stored
     * context.
     */
    public String getNavigationCurrentUserId() {
        if (mApplication == null){
            CallReportUtil.libError("CallProcessLog","desc",new Object[]{"getNavigationCurrentUserId. application is empty"});
            return "";
        }
        return NavigationClient.getInstance().getUserId(mApplication);
    }

    /**
     * Returns the cached id when one is set. Otherwise it queries DeviceUtils, so an empty result
     * is queried again on the next call rather than cached.
     */
    public String getDeviceId() {
        if (!TextUtils.isEmpty(mDeviceId)){
            return mDeviceId;
        }

        if (mApplication == null){
            CallReportUtil.libError("CallProcessLog","desc",new Object[]{"getDeviceId. application is empty"});
            return "";
        }

        // The cache is only ever set here and is never cleared. Later calls return this value even
        // if init is given another context.
        mDeviceId = DeviceUtils.getDeviceId(mApplication);

        return mDeviceId;
    }

    public IRongCoreListener.ConnectionStatusListener.ConnectionStatus getCurrentIMConnectionStatus() {
        return RongCoreClient.getInstance().getCurrentConnectionStatus();
    }

    /**
     * Starts the IM connection with the token and time limit. The callbacks only log success or
     * the error code, so the caller learns the outcome from connection status, not from this
     * method.
     */
    public void connectIM(String token, int timeLimit){
        CallReportUtil.libTask("connectIM","timeLimit",timeLimit);
        RongCoreClient.connect(token, timeLimit, new IRongCoreCallback.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                CallReportUtil.libRes("connectIM","success",userId);
            }

            @Override
            public void onError(IRongCoreEnum.ConnectionErrorCode connectionErrorCode) {
                CallReportUtil.libError("connectIM","error",connectionErrorCode.getValue());
            }

            @Override
            public void onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }
}
