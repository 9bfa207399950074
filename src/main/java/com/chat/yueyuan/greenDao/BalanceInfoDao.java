/*
 * Maps BalanceInfo objects to and from rows of a six-column SQLite table through greenDAO's
 * AbstractDao. Writes go through bindValues, which fills statement slots 1 to 6. Reads come
 * through readEntity, which takes the same columns at cursor positions offset to offset+5. The key
 * hooks all report that no key exists, so a row is identified only by the USER_ID index, not by a
 * primary key.
 */
package com.chat.yueyuan.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.chat.yueyuan.entity.BalanceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Data access object for the BALANCE_INFO table: the user's balance, one row per USER_ID (a
 * unique index, so insertOrReplace replaces the row of the same user). Like RyUserInfoDao, the
 * key type is Void. Properties, createTable, bindValues and readEntity share the column order.
 */
public class BalanceInfoDao extends AbstractDao<BalanceInfo, Void> {

    public static final String TABLENAME = "BALANCE_INFO";

    /**
     * Properties of entity BalanceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column's position, which must match the order in
         * createTable, bindValues and readEntity.
         */
        public final static Property GoldNum = new Property(0, Double.class, "goldNum", false, "GOLD_NUM");
        public final static Property IntegralNum = new Property(1, Double.class, "integralNum", false, "INTEGRAL_NUM");
        public final static Property FreeTextNum = new Property(2, Double.class, "freeTextNum", false, "FREE_TEXT_NUM");
        public final static Property FreeVoiceNum = new Property(3, Double.class, "freeVoiceNum", false, "FREE_VOICE_NUM");
        public final static Property FreeVideoNum = new Property(4, Double.class, "freeVideoNum", false, "FREE_VIDEO_NUM");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
    }

    public BalanceInfoDao(DaoConfig config) {
        super(config);
    }

    public BalanceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both statements: with ifNotExists true a repeated call leaves the
        // existing table and index alone, with false it fails on the existing table.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BALANCE_INFO\" (" + //
                "\"GOLD_NUM\" REAL," + // 0: goldNum
                "\"INTEGRAL_NUM\" REAL," + // 1: integralNum
                "\"FREE_TEXT_NUM\" REAL," + // 2: freeTextNum
                "\"FREE_VOICE_NUM\" REAL," + // 3: freeVoiceNum
                "\"FREE_VIDEO_NUM\" REAL," + // 4: freeVideoNum
                "\"USER_ID\" TEXT);"); // 5: userId
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BALANCE_INFO_USER_ID ON \"BALANCE_INFO\"" +
                " (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its USER_ID index, so no separate statement
        // is needed.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BALANCE_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BalanceInfo entity) {
        // Clearing first matters because statements are reused: a null field is skipped below, and
        // a cleared slot binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
        // Array order equals column order, so numbers[i] goes to slot i+1; for example, goldNum
        // 12.5 with the other four null binds 12.5 to slot 1 and leaves slots 2 to 5 NULL.
        Double[] numbers = {entity.getGoldNum(), entity.getIntegralNum(), entity.getFreeTextNum(),
                entity.getFreeVoiceNum(), entity.getFreeVideoNum()};
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] != null) {
                stmt.bindDouble(i + 1, numbers[i]);
            }
        }
        String userId = entity.getUserId();
        if (userId != null) {
            // USER_ID follows the five numbers, so it takes slot 6.
            stmt.bindString(6, userId);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BalanceInfo entity) {
        stmt.clearBindings();
        Double[] numbers = {entity.getGoldNum(), entity.getIntegralNum(), entity.getFreeTextNum(),
                entity.getFreeVoiceNum(), entity.getFreeVideoNum()};
        for (int i = 0; i < numbers.length; i++) {
            if (numbers[i] != null) {
                stmt.bindDouble(i + 1, numbers[i]);
            }
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
    }

    /** There is no key column, so no key is read from the cursor. */
    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public BalanceInfo readEntity(Cursor cursor, int offset) {
        BalanceInfo entity = new BalanceInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BalanceInfo entity, int offset) {
        // Each column is checked with isNull first, because getDouble would turn NULL into 0.0; a
        // NULL GOLD_NUM therefore reads back as a null goldNum, not zero.
        entity.setGoldNum(cursor.isNull(offset + 0) ? null : cursor.getDouble(offset + 0));
        entity.setIntegralNum(cursor.isNull(offset + 1) ? null : cursor.getDouble(offset + 1));
        entity.setFreeTextNum(cursor.isNull(offset + 2) ? null : cursor.getDouble(offset + 2));
        entity.setFreeVoiceNum(cursor.isNull(offset + 3) ? null : cursor.getDouble(offset + 3));
        entity.setFreeVideoNum(cursor.isNull(offset + 4) ? null : cursor.getDouble(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Void updateKeyAfterInsert(BalanceInfo entity, long rowId) {
        // The SQLite row id of the insert is discarded; there is no key field to receive it.
        return null;
    }

    @Override
    public Void getKey(BalanceInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(BalanceInfo entity) {
        // Reports every entity as keyless, matching getKey and readKey, which return null.
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class accept update calls for this entity type.
        return true;
    }
}
