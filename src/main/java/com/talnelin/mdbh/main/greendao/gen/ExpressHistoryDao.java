/*
 * greenDAO data access for ExpressHistory, mapped to table EXPRESS_HISTORY with an auto-increment
 * Long key _id and four TEXT columns. Property ordinals, the column order in createTable, the bind
 * indexes and the cursor offsets all follow the same order, so any column change must be made in
 * all of them. Writes bind only non-null fields, reads turn SQL NULL into null, and after an
 * insert the new row id is written back into the entity.
 */
package com.talnelin.mdbh.main.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talnelin.mdbh.main.database.mode.ExpressHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "EXPRESS_HISTORY".
*/
public class ExpressHistoryDao extends AbstractDao<ExpressHistory, Long> {

    public static final String TABLENAME = "EXPRESS_HISTORY";

    /**
     * Properties of entity ExpressHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, property name, primary-key flag and
         * column name; Id is the only key and is stored as "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Author_id = new Property(1, String.class, "author_id", false, "AUTHOR_ID");
        public final static Property Express_history = new Property(2, String.class, "express_history", false, "EXPRESS_HISTORY");
        public final static Property SearchColleagueHistory = new Property(3, String.class, "searchColleagueHistory", false, "SEARCH_COLLEAGUE_HISTORY");
        public final static Property SearchColleagueOrgHistory = new Property(4, String.class, "searchColleagueOrgHistory", false, "SEARCH_COLLEAGUE_ORG_HISTORY");
    }


    public ExpressHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public ExpressHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS, so creating a table that
        // already exists does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EXPRESS_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUTHOR_ID\" TEXT," + // 1: author_id
                "\"EXPRESS_HISTORY\" TEXT," + // 2: express_history
                "\"SEARCH_COLLEAGUE_HISTORY\" TEXT," + // 3: searchColleagueHistory
                "\"SEARCH_COLLEAGUE_ORG_HISTORY\" TEXT);"); // 4: searchColleagueOrgHistory
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXPRESS_HISTORY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ExpressHistory entity) {
        // Clearing first stops values from an earlier use of the statement carrying over;
        // parameters left unbound are NULL in SQLite, so a null field is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind index is the column ordinal plus one; for example author_id has ordinal 1 and
            // is bound at 2. A null id leaves _id unbound, so SQLite assigns the next
            // autoincrement value.
            stmt.bindLong(1, id);
        }
 
        String author_id = entity.getAuthor_id();
        if (author_id != null) {
            stmt.bindString(2, author_id);
        }
 
        String express_history = entity.getExpress_history();
        if (express_history != null) {
            stmt.bindString(3, express_history);
        }
 
        String searchColleagueHistory = entity.getSearchColleagueHistory();
        if (searchColleagueHistory != null) {
            stmt.bindString(4, searchColleagueHistory);
        }
 
        String searchColleagueOrgHistory = entity.getSearchColleagueOrgHistory();
        if (searchColleagueOrgHistory != null) {
            stmt.bindString(5, searchColleagueOrgHistory);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ExpressHistory entity) {
        // Same binding as the DatabaseStatement overload, for the platform SQLiteStatement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String author_id = entity.getAuthor_id();
        if (author_id != null) {
            stmt.bindString(2, author_id);
        }
 
        String express_history = entity.getExpress_history();
        if (express_history != null) {
            stmt.bindString(3, express_history);
        }
 
        String searchColleagueHistory = entity.getSearchColleagueHistory();
        if (searchColleagueHistory != null) {
            stmt.bindString(4, searchColleagueHistory);
        }
 
        String searchColleagueOrgHistory = entity.getSearchColleagueOrgHistory();
        if (searchColleagueOrgHistory != null) {
            stmt.bindString(5, searchColleagueOrgHistory);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ExpressHistory readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column order 0 to 4, with SQL NULL passed as null.
        ExpressHistory entity = new ExpressHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // author_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // express_history
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // searchColleagueHistory
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // searchColleagueOrgHistory
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ExpressHistory entity, int offset) {
        // Fills an existing entity in place, using the same offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAuthor_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setExpress_history(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSearchColleagueHistory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSearchColleagueOrgHistory(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ExpressHistory entity, long rowId) {
        // The SQLite row id becomes the entity's id; for example, the first insert into an unused
        // table returns row id 1, so the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ExpressHistory entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ExpressHistory entity) {
        // True once an id is present, for example after updateKeyAfterInsert has run.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Entities can be updated in place because each row has the _id key.
        return true;
    }
    
}
