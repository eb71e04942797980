/*
 * Entry point of the greenDAO schema for analytics records. It registers CbdAnalysisDao and
 * creates sessions over one database. Its open helpers create the CBD_ANALYSIS table when a
 * database is first made. The dev helper drops and recreates that table whenever the version
 * changes, so every stored row is lost.
 */
package com.galnovel.statistics.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class AnalysisDaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes existing databases run onUpgrade; with DevOpenHelper, that deletes every
     * stored record.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        CbdAnalysisDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        CbdAnalysisDao.dropTable(db, ifExists);
    }

    public AnalysisDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public AnalysisDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each session later clones this DAO's config from daoConfigMap, so registration must
        // happen here before any newSession call.
        registerDaoClass(CbdAnalysisDao.class);
    }

    public AnalysisDaoSession newSession() {
        // The Session identity scope caches loaded entities within one session; the overload lets
        // the caller choose another scope.
        return new AnalysisDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public AnalysisDaoSession newSession(IdentityScopeType type) {
        return new AnalysisDaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false means a plain CREATE TABLE, which would fail if the table existed; onCreate
            // runs only when the database file is new.
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping the table and then calling onCreate leaves an empty table with the current
            // schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
