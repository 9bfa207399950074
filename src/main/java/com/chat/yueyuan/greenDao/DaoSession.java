/*
 * Builds one session over a database. For each of the three DAO types it takes the master's
 * config, makes a private copy with an identity scope of the requested type, builds the DAO on
 * that copy and registers the DAO under its entity class. The getters return those fixed DAOs, and
 * clear empties the three copies' scopes.
 */
package com.chat.yueyuan.greenDao;

import com.chat.yueyuan.entity.BalanceInfo;
import com.chat.yueyuan.entity.BaseUserInfo;
import com.chat.yueyuan.entity.RyUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Hands out the app's DAOs, which share one database and one identity scope type.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Kept for each DAO so that clear can reach its identity scope after construction.
     */
    private final DaoConfig ryUserInfoDaoConfig;
    private final DaoConfig balanceInfoDaoConfig;
    private final DaoConfig baseUserInfoDaoConfig;

    private final RyUserInfoDao ryUserInfoDao;
    private final BalanceInfoDao balanceInfoDao;
    private final BaseUserInfoDao baseUserInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the scope set up here inside this session and leaves DaoMaster's shared
        // map untouched for later sessions.
        ryUserInfoDaoConfig = daoConfigMap.get(RyUserInfoDao.class).clone();
        ryUserInfoDaoConfig.initIdentityScope(type);
        balanceInfoDaoConfig = daoConfigMap.get(BalanceInfoDao.class).clone();
        balanceInfoDaoConfig.initIdentityScope(type);
        baseUserInfoDaoConfig = daoConfigMap.get(BaseUserInfoDao.class).clone();
        baseUserInfoDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have scopes, since each DAO is constructed
        // on its config.
        ryUserInfoDao = new RyUserInfoDao(ryUserInfoDaoConfig, this);
        balanceInfoDao = new BalanceInfoDao(balanceInfoDaoConfig, this);
        baseUserInfoDao = new BaseUserInfoDao(baseUserInfoDaoConfig, this);

        // Registration lets the base session's entity-typed calls find the DAO for a RyUserInfo,
        // BalanceInfo or BaseUserInfo.
        registerDao(RyUserInfo.class, ryUserInfoDao);
        registerDao(BalanceInfo.class, balanceInfoDao);
        registerDao(BaseUserInfo.class, baseUserInfoDao);
    }

    /** Forgets the entities held in memory; the rows stay in the database. */
    public void clear() {
        ryUserInfoDaoConfig.clearIdentityScope();
        balanceInfoDaoConfig.clearIdentityScope();
        baseUserInfoDaoConfig.clearIdentityScope();
    }

    public RyUserInfoDao getRyUserInfoDao() {
        return ryUserInfoDao;
    }

    public BalanceInfoDao getBalanceInfoDao() {
        return balanceInfoDao;
    }

    public BaseUserInfoDao getBaseUserInfoDao() {
        return baseUserInfoDao;
    }
}
