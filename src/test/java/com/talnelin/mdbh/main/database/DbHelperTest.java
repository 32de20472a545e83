/*
 * Exercises DbHelper's express-history table on a Robolectric database: inserts, a close and
 * reopen, an ordered query, and deletes through the DBManager the helper hands out.
 */
package com.talnelin.mdbh.main.database;

import com.talnelin.mdbh.main.database.mode.ExpressHistory;
import com.talnelin.mdbh.main.greendao.gen.ExpressHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    /**
     * Searched waybills are kept in mdbh.db across a reopen, read back newest first, a second
     * insert under a taken id is refused, and deleted entries are gone.
     */
    @Test
    public void expressHistoryIsKeptReadNewestFirstAndDeleted() {
        DbHelper db = DbHelper.getInstance();
        db.init(RuntimeEnvironment.getApplication());
        DBManager<ExpressHistory, Long> history = db.getExpressManager();
        // A null id lets the database assign one. The insert writes that id back into first, and
        // both the duplicate insert and deleteByKey below use it.
        ExpressHistory first = new ExpressHistory(null, "00123456", "YT1000001", null, null);
        assertTrue(history.insert(first));
        assertTrue(history.insert(new ExpressHistory(null, "00123456", "YT1000002", null, null)));
        // Reusing a taken primary key makes insert report false instead of throwing.
        assertFalse(history.insert(new ExpressHistory(first.getId(), "00123456", "YT1000003", null, null)));

        // Closing and re-initialising checks that the rows were written to the database file. The
        // manager obtained before the reopen is still the one used afterwards.
        db.close();
        db.init(RuntimeEnvironment.getApplication());
        // Ids grow with each insert, so descending id order gives newest first: YT1000002, then
        // YT1000001.
        List<ExpressHistory> newestFirst = history.getAbstractDao().queryBuilder()
                .where(ExpressHistoryDao.Properties.Author_id.eq("00123456"))
                .orderDesc(ExpressHistoryDao.Properties.Id).list();
        assertEquals(2, newestFirst.size());
        assertEquals("YT1000002", newestFirst.get(0).getExpress_history());
        assertEquals("YT1000001", newestFirst.get(1).getExpress_history());

        assertTrue(history.delete(newestFirst.get(0)));
        assertTrue(history.deleteByKey(first.getId()));
        assertTrue(history.loadAll().isEmpty());
        db.close();
    }
}
