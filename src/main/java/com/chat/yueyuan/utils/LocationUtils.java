/*
 * Keeps one lazily created instance whose AMap client is made on the first startLocalService call
 * and reused after that. The client reports back to onLocationChanged, which either logs a failure
 * or spreads the fix across the app.
 */
package com.chat.yueyuan.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.Utils;
import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.contants.Constant;
import com.chat.yueyuan.entity.AMapLocationEntity;
import com.chat.yueyuan.entity.event.LocationEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * One-shot location through AMap. A fix becomes XYApplication.locationEntity, is stored under
 * Constant.KEY_USER_LATITUDE / KEY_USER_LONGITUDE (read for the "nearby" list) and is posted as a
 * LocationEvent.
 */
public class LocationUtils implements AMapLocationListener {

    private static final String TAG = "LocationUtils";
    private static LocationUtils instance;
    private AMapLocationClient mClient;

    public static LocationUtils getInstance() {
        if (instance == null) {
            instance = new LocationUtils();
        }
        return instance;
    }

    public void startLocalService() {
        try {
            // The client, its one-shot option and this listener are set up only once; later calls
            // just start another single fix.
            if (mClient == null) {
                mClient = new AMapLocationClient(Utils.getApp());
                mClient.setLocationOption(new AMapLocationClientOption().setOnceLocation(true));
                mClient.setLocationListener(this);
            }
            mClient.startLocation();
        } catch (Exception e) {
            LogUtil.e(TAG, "定位启动失败: " + e.getMessage());
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // An error code other than 0 means the attempt failed; nothing is updated, so the last
        // stored coordinates stay in place.
        if (location == null || location.getErrorCode() != 0) {
            LogUtil.e(TAG, "定位失败: " + (location == null ? null : location.getErrorInfo()));
            return;
        }
        AMapLocationEntity entity = new AMapLocationEntity(location.getLatitude(), location.getLongitude());
        XYApplication.locationEntity = entity;
        // Coordinates are stored as decimal strings; for example, latitude 31.23 becomes "31.23".
        XYSPUtils.put(Constant.KEY_USER_LATITUDE, String.valueOf(entity.getLatitude()));
        XYSPUtils.put(Constant.KEY_USER_LONGITUDE, String.valueOf(entity.getLongitude()));
        // Posted last, so subscribers already find the new fix in XYApplication and in the
        // preferences.
        EventBus.getDefault().post(new LocationEvent(entity));
    }
}
