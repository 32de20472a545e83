/*
 * Wraps a greenDAO AbstractDao that each subclass supplies, and turns an SQLiteException into a
 * false or null result instead of letting it escape. Every method fetches the DAO anew through
 * getAbstractDao, so the subclass decides which session backs each call. Exceptions of other types
 * are not caught and reach the caller.
 */
package com.talnelin.mdbh.main.database;

import android.database.sqlite.SQLiteException;

import com.talnelin.mdbh.main.util.LogUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 数据接口基类<br>
 * 
 */

public abstract class DBManager<M, K> implements IDatabase<M, K> {

	public boolean delete(M entity) {
		
		try{
			getAbstractDao().delete(entity);
			return true;
		}
		catch(SQLiteException ex){
			// A failure is logged with the exception text, and the caller learns of it only
			// through the false return.
			LogUtils.e(ex.toString());
			return false;
		}
	}
 
	public boolean deleteAll() {
		
		try{
			getAbstractDao().deleteAll();
			return true;
		}
		catch(SQLiteException ex){
			LogUtils.e(ex.toString());
			return false;
		}
	}
	
	public boolean deleteByKey(K key) {
		
		try{
			getAbstractDao().deleteByKey(key);
			return true;
		}
		catch(SQLiteException ex){
			LogUtils.e(ex.toString());
			return false;
		}
		
	}

	public boolean deleteInTx(List<M> entities){
		
		try{
			getAbstractDao().deleteInTx(entities);
			return true;
		}
		catch(SQLiteException ex){
			LogUtils.e(ex.toString());
			return false;
		}
	}

	/**
	 * The four insert methods report an SQLiteException only through the false return; they log
	 * nothing.
	 */
	public boolean insert(M entity) {
		
		try{
			getAbstractDao().insert(entity);
			return true;
		}
		catch(SQLiteException ex){
			return false;
		}
		
	}

	public boolean insertInTx(List<M> entities){
		
		try{
			getAbstractDao().insertInTx(entities);
			return true;
		}
		catch(SQLiteException ex){
			return false;
		}
	}

	/**
	 * If it already exists, will replace, otherwise it will insert.
	 */
	public boolean insertOrReplace(M entity) {
		
		try{
			getAbstractDao().insertOrReplace(entity);
			return true;
		}
		catch(SQLiteException ex){
			return false;
		}
	}

	/**
	 * If already exists, will replace, otherwise it will insert.
	 */
	public boolean insertOrReplaceInTx(List<M> entities){
		
		try{
			getAbstractDao().insertOrReplaceInTx(entities);
			return true;
		}
		catch(SQLiteException ex){
			return false;
		}
	}

	public M load(K key) {
		
		try{
			// Returns null both when no row has this key and when the query throws, so null alone
			// does not tell the two apart.
			return getAbstractDao().load(key);
		}
		catch(SQLiteException ex){
			LogUtils.e(ex.toString());
			return null;
		}
	}

	public List<M> loadAll(){
		// This call is not wrapped in try/catch, so an SQLiteException here reaches the caller.
		return getAbstractDao().loadAll();
	}

	public boolean refresh(M entity) {
		
		try{
			getAbstractDao().refresh(entity);
			return true;
		}
		catch(SQLiteException ex){
			LogUtils.e(ex.toString());
			return false;
		}
	}

	public boolean update(M entity){
		
		try{
			getAbstractDao().update(entity);
			return true;
		}
		catch(SQLiteException ex){
			LogUtils.e(ex.toString());
			return false;
		}
	}

	public boolean updateInTx(List<M> entities){
		
		try{
			getAbstractDao().updateInTx(entities);
			return true;
		}
		catch(SQLiteException ex){
			LogUtils.e(ex.toString());
			return false;
		}
		
	}

	/**
	 * Called on every operation, so an implementation must return a live DAO at the moment of each
	 * call.
	 */
	@Override
	public abstract AbstractDao<M, K> getAbstractDao();
    
}
