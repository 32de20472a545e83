package com.talnelin.mdbh.main.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talnelin.mdbh.main.database.mode.SearchColleagueOrgHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SEARCH_COLLEAGUE_ORG_HISTORY", in the form of greenDAO's generated DAOs (as ExpressHistoryDao).
 */
public class SearchColleagueOrgHistoryDao extends AbstractDao<SearchColleagueOrgHistory, Long> {

    /**
     * MigrationHelper reads this field by reflection, so it must stay public static.
     */
    public static final String TABLENAME = "SEARCH_COLLEAGUE_ORG_HISTORY";

    /**
     * Properties of entity SearchColleagueOrgHistory.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are cursor offsets and follow createTable's column order. Bind indices
         * are ordinal + 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Author_id = new Property(1, String.class, "author_id", false, "AUTHOR_ID");
        public final static Property SearchColleagueOrgHistory = new Property(2, String.class, "searchColleagueOrgHistory", false, "SEARCH_COLLEAGUE_ORG_HISTORY");
    }

    public SearchColleagueOrgHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is, even if its columns differ.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_COLLEAGUE_ORG_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"AUTHOR_ID\" TEXT," + // 1: author_id
                "\"SEARCH_COLLEAGUE_ORG_HISTORY\" TEXT);"); // 2: searchColleagueOrgHistory
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_COLLEAGUE_ORG_HISTORY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchColleagueOrgHistory entity) {
        // Cleared first, so a null field binds NULL rather than the value left from the previous
        // entity.
        stmt.clearBindings();
        // A null id leaves NULL bound, so AUTOINCREMENT assigns the key.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getAuthor_id() != null) {
            stmt.bindString(2, entity.getAuthor_id());
        }
        if (entity.getSearchColleagueOrgHistory() != null) {
            stmt.bindString(3, entity.getSearchColleagueOrgHistory());
        }
    }

    /**
     * Same bindings for the platform statement type; keep both overloads in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchColleagueOrgHistory entity) {
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getAuthor_id() != null) {
            stmt.bindString(2, entity.getAuthor_id());
        }
        if (entity.getSearchColleagueOrgHistory() != null) {
            stmt.bindString(3, entity.getSearchColleagueOrgHistory());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so one row can hold several
        // entities.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SearchColleagueOrgHistory readEntity(Cursor cursor, int offset) {
        return new SearchColleagueOrgHistory( //
            cursor.isNull(offset) ? null : cursor.getLong(offset), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // author_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // searchColleagueOrgHistory
        );
    }

    @Override
    public void readEntity(Cursor cursor, SearchColleagueOrgHistory entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setAuthor_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchColleagueOrgHistory(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchColleagueOrgHistory entity, long rowId) {
        // Writes the new row id back, so a later update or delete on this entity finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchColleagueOrgHistory entity) {
        // A null entity gives null instead of throwing. hasKey has no such check.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchColleagueOrgHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets entities be updated in place by key.
        return true;
    }
}
