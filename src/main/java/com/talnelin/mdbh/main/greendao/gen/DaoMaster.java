package com.talnelin.mdbh.main.greendao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the express-history database (schema version 1), in the form of greenDAO's generated
 * master: it creates the tables of the DAOs that DaoSession holds and opens sessions on them.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes onUpgrade run on next open. DevOpenHelper then drops every table and
     * loses all stored history.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // When a table is added, keep this list, dropAllTables and the constructor's registrations
        // in step.
        ExpressHistoryDao.createTable(db, ifNotExists);
        SearchColleagueHistoryDao.createTable(db, ifNotExists);
        SearchColleagueOrgHistoryDao.createTable(db, ifNotExists);
        SearchPostionHistoryDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ExpressHistoryDao.dropTable(db, ifExists);
        SearchColleagueHistoryDao.dropTable(db, ifExists);
        SearchColleagueOrgHistoryDao.dropTable(db, ifExists);
        SearchPostionHistoryDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered DAO gets a config in daoConfigMap, from which DaoSession builds its DAO.
        registerDaoClass(ExpressHistoryDao.class);
        registerDaoClass(SearchColleagueHistoryDao.class);
        registerDaoClass(SearchColleagueOrgHistoryDao.class);
        registerDaoClass(SearchPostionHistoryDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one session the same row read twice gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the schema on first open.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // On first creation no table exists yet, so a plain CREATE is enough.
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every row is lost here, unlike MigrationHelper.migrate, which copies the shared
            // columns back.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
