/*
 * Stores BaseUserInfo entities as four nullable TEXT columns and reads them back. Writes go
 * through bindValues, which binds the four getters in Properties order to statement slots 1 to 4.
 * Reads go through readEntity, which takes the same four columns from a cursor starting at a given
 * offset. The entity has no key column, so every key method returns null or false and rows are
 * told apart only by the USER_ID index.
 */
package com.chat.yueyuan.greenDao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.chat.yueyuan.entity.BaseUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Data access object for the BASE_USER_INFO table: other users' names, avatars and remarks, one
 * row per USER_ID (a unique index, so insertOrReplace replaces the row of the same user). Like
 * RyUserInfoDao, the key type is Void. Properties, createTable, bindValues and readEntity share
 * the column order.
 */
public class BaseUserInfoDao extends AbstractDao<BaseUserInfo, Void> {

    /**
     * The SQL strings in createTable and dropTable spell this name out themselves, so renaming the
     * table means changing them too.
     */
    public static final String TABLENAME = "BASE_USER_INFO";

    /**
     * Properties of entity BaseUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal must equal the column's position. Notes, ordinal 3, is the fourth column:
         * it is bound at slot 4 and read at offset + 3.
         */
        public final static Property UserId = new Property(0, String.class, "userId", false, "USER_ID");
        public final static Property Nickname = new Property(1, String.class, "nickname", false, "NICKNAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Notes = new Property(3, String.class, "notes", false, "NOTES");
    }

    public BaseUserInfoDao(DaoConfig config) {
        super(config);
    }

    public BaseUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix goes on both the table and the index statements, so createTable(db,
        // true) on an existing database leaves both untouched.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_USER_INFO\" (" + //
                "\"USER_ID\" TEXT," + // 0: userId
                "\"NICKNAME\" TEXT," + // 1: nickname
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"NOTES\" TEXT);"); // 3: notes
        // The index forbids two rows with the same non-null USER_ID.
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_BASE_USER_INFO_USER_ID ON \"BASE_USER_INFO\"" +
                " (\"USER_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_USER_INFO\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseUserInfo entity) {
        // The loop below skips null values, so clearing first is what leaves a null field as NULL
        // rather than the previous entity's value.
        stmt.clearBindings();
        String[] values = {entity.getUserId(), entity.getNickname(), entity.getAvatar(), entity.getNotes()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                // Statement slots start at 1, so values[0] (userId) goes to slot 1.
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseUserInfo entity) {
        // This variant must keep the same value order as the DatabaseStatement variant above.
        stmt.clearBindings();
        String[] values = {entity.getUserId(), entity.getNickname(), entity.getAvatar(), entity.getNotes()};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                stmt.bindString(i + 1, values[i]);
            }
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public BaseUserInfo readEntity(Cursor cursor, int offset) {
        // offset is the cursor column holding userId. With offset 2, nickname is read from column
        // 3.
        return new BaseUserInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickname
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // notes
        );
    }

    @Override
    public void readEntity(Cursor cursor, BaseUserInfo entity, int offset) {
        // Refills an existing entity in place, with the same column order and null handling as the
        // constructor path.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNickname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNotes(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected final Void updateKeyAfterInsert(BaseUserInfo entity, long rowId) {
        // rowId is ignored because the entity has no key field to receive it.
        return null;
    }

    @Override
    public Void getKey(BaseUserInfo entity) {
        return null;
    }

    @Override
    public boolean hasKey(BaseUserInfo entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
