/*
 * Maps CbdAnalysis records to the CBD_ANALYSIS table for greenDAO. Properties gives each field its
 * column index and column name. bindValues writes a record into an insert or update statement, and
 * readEntity reads one back from a cursor. All three must keep the same column order as the CREATE
 * TABLE statement: id at index 0 through result at 14. On top of this mapping it offers a batch
 * insert and deletion by event id.
 */
package com.galnovel.statistics.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;
import java.util.List;

/**
 * The key type is Long, matching CbdAnalysis.id.
 */
public class CbdAnalysisDao extends AbstractDao<CbdAnalysis, Long> {

    public static final String TABLENAME = "CBD_ANALYSIS";

    public static class Properties {
        /**
         * The first argument is the column position that bindValues and readEntity rely on; true
         * marks id as the primary key stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property EventId = new Property(2, String.class, "eventId", false, "EVENT_ID");
        /**
         * Declared as a Date but stored in an INTEGER column as milliseconds.
         */
        public final static Property CreateDate = new Property(3, Date.class, "createDate", false, "CREATE_DATE");
        public final static Property LogTime = new Property(4, String.class, "logTime", false, "LOG_TIME");
        public final static Property FunType = new Property(5, String.class, "funType", false, "FUN_TYPE");
        public final static Property FunName = new Property(6, String.class, "funName", false, "FUN_NAME");
        public final static Property Param1 = new Property(7, String.class, "param1", false, "PARAM1");
        public final static Property Param2 = new Property(8, String.class, "param2", false, "PARAM2");
        public final static Property RequestId = new Property(9, String.class, "requestId", false, "REQUEST_ID");
        public final static Property Action = new Property(10, String.class, "action", false, "ACTION");
        public final static Property Name = new Property(11, String.class, "name", false, "NAME");
        public final static Property EventCode = new Property(12, String.class, "eventCode", false, "EVENT_CODE");
        public final static Property Object = new Property(13, String.class, "object", false, "OBJECT");
        public final static Property Result = new Property(14, String.class, "result", false, "RESULT");
    }

    public CbdAnalysisDao(DaoConfig config) {
        super(config);
    }

    public CbdAnalysisDao(DaoConfig config, AnalysisDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, an existing table makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT stops SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"CBD_ANALYSIS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"USER_ID\" TEXT," +
                "\"EVENT_ID\" TEXT," +
                "\"CREATE_DATE\" INTEGER," +
                "\"LOG_TIME\" TEXT," +
                "\"FUN_TYPE\" TEXT," +
                "\"FUN_NAME\" TEXT," +
                "\"PARAM1\" TEXT," +
                "\"PARAM2\" TEXT," +
                "\"REQUEST_ID\" TEXT," +
                "\"ACTION\" TEXT," +
                "\"NAME\" TEXT," +
                "\"EVENT_CODE\" TEXT," +
                "\"OBJECT\" TEXT," +
                "\"RESULT\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CBD_ANALYSIS\"");
    }

    public void insert(List<CbdAnalysis> list) {
        // Runs all the inserts in one transaction, and each record gets its new row id.
        insertInTx(list);
    }

    public void deleteAnaysls(String[] eventIds) {
        // Null or empty input deletes nothing and returns at once.
        if (eventIds == null || eventIds.length == 0) return;
        // The bulk delete bypasses the identity scope, so detachAll then drops every cached
        // entity; without it, a later load could return an object whose row has been deleted.
        queryBuilder().where(Properties.EventId.in((Object[]) eventIds)).buildDelete().executeDeleteWithoutDetachingEntities();
        detachAll();
    }

    private static Object[] values(CbdAnalysis e) {
        // The element order must match Properties indexes 0 to 14; bindValues binds element i to
        // parameter i+1.
        return new Object[]{e.getId(), e.getUserId(), e.getEventId(), e.getCreateDate(), e.getLogTime(), e.getFunType(),
                e.getFunName(), e.getParam1(), e.getParam2(), e.getRequestId(), e.getAction(), e.getName(),
                e.getEventCode(), e.getObject(), e.getResult()};
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CbdAnalysis entity) {
        // Clears earlier bindings so that a null field is bound as NULL instead of keeping the
        // previous record's value.
        stmt.clearBindings();
        Object[] v = values(entity);
        for (int i = 0; i < v.length; i++) {
            // Example: with id null, userId "u" and a createDate of 1000 ms, nothing is bound at
            // 1, "u" is bound at 2 and 1000 at 4.
            if (v[i] instanceof Long) stmt.bindLong(i + 1, (Long) v[i]);
            else if (v[i] instanceof Date) stmt.bindLong(i + 1, ((Date) v[i]).getTime());
            else if (v[i] != null) stmt.bindString(i + 1, (String) v[i]);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CbdAnalysis entity) {
        // Wraps the platform statement so both overloads share one binding path.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; a NULL _id gives null.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public CbdAnalysis readEntity(Cursor cursor, int offset) {
        CbdAnalysis entity = new CbdAnalysis();
        // Delegates to the three-argument form so that creating and refreshing read the columns
        // the same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    private static String str(Cursor c, int i) {
        // Maps a NULL column to null explicitly.
        return c.isNull(i) ? null : c.getString(i);
    }

    @Override
    public void readEntity(Cursor cursor, CbdAnalysis entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setUserId(str(cursor, offset + 1));
        entity.setEventId(str(cursor, offset + 2));
        // Reads CREATE_DATE as milliseconds and wraps it in a new Date; NULL stays null.
        entity.setCreateDate(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setLogTime(str(cursor, offset + 4));
        entity.setFunType(str(cursor, offset + 5));
        entity.setFunName(str(cursor, offset + 6));
        entity.setParam1(str(cursor, offset + 7));
        entity.setParam2(str(cursor, offset + 8));
        entity.setRequestId(str(cursor, offset + 9));
        entity.setAction(str(cursor, offset + 10));
        entity.setName(str(cursor, offset + 11));
        entity.setEventCode(str(cursor, offset + 12));
        entity.setObject(str(cursor, offset + 13));
        entity.setResult(str(cursor, offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(CbdAnalysis entity, long rowId) {
        // Called after an insert with SQLite's row id, which becomes the record's id so later
        // updates and deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CbdAnalysis entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CbdAnalysis entity) {
        // Here a null entity throws; a null id means the record has not been stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update stored records in place by key.
        return true;
    }
}
