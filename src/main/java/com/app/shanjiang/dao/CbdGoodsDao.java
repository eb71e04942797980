/*
 * greenDAO data-access class that maps CbdGoods objects to the CBD_GOODS table and back.
 * Properties gives each field its column name and position, and createTable and dropTable manage
 * the schema. bindValues writes an entity into a statement in that column order, and readEntity
 * reads it back from a cursor. On insert, the database row id becomes the entity's id.
 */
package com.app.shanjiang.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

public class CbdGoodsDao extends AbstractDao<CbdGoods, Long> {

    public static final String TABLENAME = "CBD_GOODS";

    public static class Properties {
        /**
         * Each ordinal matches the column's position in createTable and the cursor offset used by
         * readEntity. Id is the only primary-key property and maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodsId = new Property(1, Integer.class, "goodsId", false, "GOODS_ID");
        public final static Property CreateDate = new Property(2, Date.class, "createDate", false, "CREATE_DATE");
        public final static Property Read = new Property(3, Boolean.class, "read", false, "READ");
    }

    public CbdGoodsDao(DaoConfig config) {
        super(config);
    }

    public CbdGoodsDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CBD_GOODS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"GOODS_ID\" INTEGER," +
                "\"CREATE_DATE\" INTEGER," +
                "\"READ\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CBD_GOODS\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CbdGoods entity) {
        // Statements can be reused between entities, so old bindings are cleared first. A null
        // field is then left unbound and stored as NULL, rather than keeping the previous entity's
        // value.
        stmt.clearBindings();
        // Bind positions are 1-based, one higher than the Properties ordinals. A null id lets the
        // AUTOINCREMENT key choose a new one.
        if (entity.getId() != null) stmt.bindLong(1, entity.getId());
        if (entity.getGoodsId() != null) stmt.bindLong(2, entity.getGoodsId());
        // Dates are stored as milliseconds since the epoch and Booleans as 1 or 0; readEntity
        // turns them back into Date and Boolean.
        if (entity.getCreateDate() != null) stmt.bindLong(3, entity.getCreateDate().getTime());
        if (entity.getRead() != null) stmt.bindLong(4, entity.getRead() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CbdGoods entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CbdGoods readEntity(Cursor cursor, int offset) {
        CbdGoods entity = new CbdGoods();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CbdGoods entity, int offset) {
        // offset is where this entity's first column sits in the cursor, and the other three
        // columns follow at offset+1 to offset+3. Any non-zero READ value, such as 2, reads back
        // as true.
        entity.setId(readKey(cursor, offset));
        entity.setGoodsId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setCreateDate(cursor.isNull(offset + 2) ? null : new Date(cursor.getLong(offset + 2)));
        entity.setRead(cursor.isNull(offset + 3) ? null : cursor.getShort(offset + 3) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(CbdGoods entity, long rowId) {
        // Copies the SQLite row id into the entity, so a later update or delete finds the inserted
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CbdGoods entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CbdGoods entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
