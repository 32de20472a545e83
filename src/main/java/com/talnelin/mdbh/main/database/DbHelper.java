/*
 * Holds one process-wide greenDAO setup. init opens or creates the database, then builds a
 * DaoMaster and a DaoSession, and getExpressManager hands out a cached DBManager whose DAO comes
 * from the current session. init must run before any manager operation. close and clear drop the
 * session, after which init must run again before the manager is used.
 */
package com.talnelin.mdbh.main.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.talnelin.mdbh.main.database.mode.ExpressHistory;
import com.talnelin.mdbh.main.greendao.gen.DaoMaster;
import com.talnelin.mdbh.main.greendao.gen.DaoSession;
import com.talnelin.mdbh.main.greendao.gen.ExpressHistoryDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;

public class DbHelper {

    private static DbHelper instance;
    private DaoMaster.DevOpenHelper mHelper;    
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private static final String DB_NAME = "mdbh.db";

    /**
     * Static and created once; it reads mDaoSession on each call, so it follows whichever session
     * the latest init opened.
     */
    private static DBManager<ExpressHistory, Long> uExpressHisManager;

    private DbHelper() {

    }

    public static DbHelper getInstance() {
        if (instance == null) {
            synchronized (DbHelper.class) {
                if (instance == null) {
                    instance = new DbHelper();
                }
            }
        }
        return instance;
    }
    
    /** 
     *  open the database 
     */
    public void init(Context context) {
         
    	
    	mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null){
		    	 @Override
			        public void onUpgrade(Database db, int oldVersion, int newVersion) {
			            // migrate the existing tables instead of dropping them
			            if (oldVersion < newVersion) {
			               
			              // Runs only when the stored schema version is lower than the new one,
			              // and only the ExpressHistory table is passed for migration.
			              MigrationHelper.migrate((SQLiteDatabase) db.getRawDatabase(), ExpressHistoryDao.class);
			            }
			        }
    	};
        // getWritableDatabase opens the file and triggers onCreate or the onUpgrade above before
        // the DaoMaster wraps it.
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());
		// With true, only missing tables are created, so existing rows survive each init.
		DaoMaster.createAllTables(mDaoMaster.getDatabase(), true);

        mDaoSession = mDaoMaster.newSession();
    }
    
    /**
     * Opens the database with the given name.
     */
    public void init(Context context ,String dbName) {
        // This overload keeps DevOpenHelper's own onUpgrade and skips createAllTables.
        mHelper = new DaoMaster.DevOpenHelper(context, dbName, null);
        mDaoMaster = new DaoMaster(mHelper.getWritableDatabase());

        mDaoSession = mDaoMaster.newSession();
    }

    /**
     * close database
     */
    public void close() {
   
       // The session is cleared first so that its cached entities are released before the
       // connection closes.
       clear();

        if (mHelper != null){
            mHelper.close();
            mHelper = null;            
        }
    }
    
    public DaoMaster getDaoMaster() {
        return mDaoMaster;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
    
	public DBManager<ExpressHistory,Long> getExpressManager(){
       if(uExpressHisManager == null){
           uExpressHisManager = new DBManager<ExpressHistory,Long>(){
			@Override
			public AbstractDao<ExpressHistory, Long> getAbstractDao() {
				return mDaoSession.getExpressHistoryDao();
			}
           };
       }
       return uExpressHisManager;
	}
  
    public void clear() {
        if (mDaoSession != null){
            mDaoSession.clear();
            mDaoSession = null;
        }
    }
}
