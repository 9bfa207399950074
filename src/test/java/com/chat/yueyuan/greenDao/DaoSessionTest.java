package com.chat.yueyuan.greenDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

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
import org.robolectric.annotation.Config;

/**
 * The local cache of the logged-in user (J: login). The session is opened as
 * XYApplication.setupDatabase opens it, filled as LoginPresenter and the balance presenters fill
 * it, and queried as XYApplication.getCurrentUserInfo / getCurrentUserBalance query it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoSessionTest {

    private static DaoSession openSession(Application app) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(app, "xy_db.db", null);
        return new DaoMaster(helper.getWritableDatabase()).newSession();
    }

    private static RyUserInfo currentUserInfo(DaoSession session) {
        String ryUserId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        return session.getRyUserInfoDao().queryBuilder().where(RyUserInfoDao.Properties.Id.eq(ryUserId)).unique();
    }

    private static BalanceInfo currentUserBalance(DaoSession session) {
        String ryUserId = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
        return session.getBalanceInfoDao().queryBuilder().where(BalanceInfoDao.Properties.UserId.eq(ryUserId)).unique();
    }

    private static void smsLogin(DaoSession session, String reply) {
        ResultData<LoginEntity> data = FromJsonUtils.fromJson(reply, LoginEntity.class);
        assertEquals(0, data.getData().getIsNewUser());
        XYSPUtils.put(Common.KEY_APP_USER_RY_ID, data.getData().getUserInfo().getId());
        session.clear();
        session.getRyUserInfoDao().insertOrReplace(data.getData().getUserInfo());
    }

    @Test
    public void loggedInUserAndBalanceAreStoredAndReadBack() {
        Application app = ApplicationProvider.getApplicationContext();
        DaoSession session = openSession(app);
        assertNull(currentUserInfo(session));

        smsLogin(session, "{\"code\":200,\"message\":\"ok\",\"result\":{\"isNewUser\":0,\"token\":\"t1\","
                + "\"loginUserVo\":{\"id\":\"1001\",\"nickname\":\"小白\",\"sex\":\"2\",\"vipLevel\":2,\"status\":\"0\"}}}");
        smsLogin(session, "{\"code\":200,\"message\":\"ok\",\"result\":{\"isNewUser\":0,\"token\":\"t2\","
                + "\"loginUserVo\":{\"id\":\"1001\",\"nickname\":\"小黑\",\"sex\":\"2\",\"vipLevel\":3,\"status\":\"1\"}}}");

        BalanceInfo balance = new BalanceInfo(12.0, 30.0, 1.0, 0.0, null, XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
        session.getBalanceInfoDao().deleteAll();
        session.getBalanceInfoDao().insertOrReplace(balance);

        // A second session on the same file sees one row per user, holding the latest login.
        DaoSession reopened = openSession(app);
        RyUserInfo user = currentUserInfo(reopened);
        assertEquals("小黑", user.getNickname());
        assertEquals(3, user.getVipLevel());
        assertEquals("1", user.getStatus());
        assertEquals(1, reopened.getRyUserInfoDao().count());
        BalanceInfo stored = currentUserBalance(reopened);
        assertEquals(12.0, stored.getGoldNum(), 0);
        assertEquals(0.0, stored.getFreeVoiceNum(), 0);
        assertNull(stored.getFreeVideoNum());
    }
}
