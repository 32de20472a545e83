package com.talnelin.mdbh.main.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Upgrades the tables of the given DAOs and keeps their rows: each table is renamed, created anew
 * by its DAO, and the columns that both have are copied back.
 */
public class MigrationHelper {

    /**
     * Each class needs a public static TABLENAME and a static createTable(Database, boolean).
     * Otherwise IllegalArgumentException names the class. The table must already exist or the
     * rename fails.
     */
    public static void migrate(SQLiteDatabase sqliteDb, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        Database db = new StandardDatabase(sqliteDb);
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            try {
                String table = (String) daoClass.getField("TABLENAME").get(null);
                String temp = table + "_TEMP";
                // A leftover temp table would make the rename fail, so it is cleared first.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
                // false gives a plain CREATE TABLE, which would fail if the table still existed.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, false);
                List<String> kept = columns(db, temp);
                // Columns dropped from the new schema are left behind, and new columns get their
                // defaults. Old (_id, A, B) and new (_id, A, C) copy _id and A.
                kept.retainAll(columns(db, table));
                String names = "\"" + String.join("\",\"", kept) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + names + ") SELECT " + names + " FROM \"" + temp + "\"");
                db.execSQL("DROP TABLE \"" + temp + "\"");
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(daoClass.getName(), e);
            }
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + table + "\")", null)) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(cursor.getColumnIndex("name")));
            }
        }
        return names;
    }
}
