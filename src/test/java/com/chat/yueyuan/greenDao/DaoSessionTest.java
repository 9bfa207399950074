package com.chat.yueyuan.greenDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.chat.yueyuan.base.XYApplication;
import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.LoginEntity;
import com.chat.yueyuan.entity.RyUserInfo;
import com.chat.yueyuan.utils.FromJsonUtils;
import com.chat.yueyuan.utils.ResultData;
import com.chat.yueyuan.utils.XYSPUtils;
import com.chat.yueyuan.utils.net.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local cache of the logged-in user (J3): the app's DAO session (XYApplication.setupDatabase)
 * is filled as LoginPresenter and the balance presenters fill it, and read back through
 * XYApplication.getCurrentUserInfo / getCurrentUserBalance.
 */
@RunWith(RobolectricTestRunner.class)
public class DaoSessionTest {

    /** What LoginPresenter does with a user/smsLogin reply of an existing account. */
    private static void smsLogin(String reply) {
        ResultData<LoginEntity> data = FromJsonUtils.fromJson(reply, LoginEntity.class);
        assertEquals(0, data.getData().getIsNewUser());
        XYSPUtils.put(Common.KEY_APP_USER_RY_ID, data.getData().getUserInfo().getId());
        XYApplication.getDaoInstant().clear();
        XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplace(data.getData().getUserInfo());
    }

    @Test
    public void loggedInUserAndBalanceAreStoredAndReadBack() {
        assertNull(XYApplication.getCurrentUserInfo());

        smsLogin("{\"code\":200,\"message\":\"ok\",\"result\":{\"isNewUser\":0,\"token\":\"t1\","
                + "\"loginUserVo\":{\"id\":\"1001\",\"nickname\":\"小白\",\"sex\":\"2\",\"vipLevel\":2,\"status\":\"0\"}}}");
        smsLogin("{\"code\":200,\"message\":\"ok\",\"result\":{\"isNewUser\":0,\"token\":\"t2\","
                + "\"loginUserVo\":{\"id\":\"1001\",\"nickname\":\"小黑\",\"sex\":\"2\",\"vipLevel\":3,\"status\":\"1\"}}}");
        BalanceInfo balance = new BalanceInfo(12.0, 30.0, 1.0, 0.0, null, XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
        XYApplication.getDaoInstant().getBalanceInfoDao().deleteAll();
        XYApplication.getDaoInstant().getBalanceInfoDao().insertOrReplace(balance);

        RyUserInfo user = XYApplication.getCurrentUserInfo();
        assertEquals("小黑", user.getNickname());
        assertEquals(3, user.getVipLevel());
        assertEquals("1", user.getStatus());
        BalanceInfo stored = XYApplication.getCurrentUserBalance();
        assertEquals(12.0, stored.getGoldNum(), 0);
        assertEquals(0.0, stored.getFreeVoiceNum(), 0);
        assertNull(stored.getFreeVideoNum());

        // The rows are in xy_db.db, one per user, holding the latest login.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(ApplicationProvider.getApplicationContext(), "xy_db.db", null);
        DaoSession reopened = new DaoMaster(helper.getWritableDatabase()).newSession();
        assertEquals(1, reopened.getRyUserInfoDao().count());
        assertEquals("小黑", reopened.getRyUserInfoDao().loadAll().get(0).getNickname());
    }
}
