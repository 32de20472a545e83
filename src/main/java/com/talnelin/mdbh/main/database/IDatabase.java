package com.talnelin.mdbh.main.database;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * Generic over entity type M and key type K. The boolean results report whether the operation
 * finished without a caught database error.
 */
public interface IDatabase<M,K> {
	
	public boolean delete(M entity);
	
	public boolean deleteAll();
	
	public boolean deleteByKey(K key);
	
	public boolean deleteInTx(List<M> entities);

	/**
	 * Every other operation goes through the object returned here.
	 */
	public AbstractDao<M,K> getAbstractDao();
	
	public boolean insert(M entity);
	
	public boolean insertInTx(List<M> entities);
	
	/**
	 * If it already exists, will replace, otherwise it will insert.
	 */
	public boolean insertOrReplace(M entity);
	
	/**
	 * If already exists, will replace, otherwise it will insert.
	 */
	public boolean insertOrReplaceInTx(List<M> entities);
	
	public M load(K key);
	
	public List<M> loadAll();
	
	public boolean refresh(M entity);
	
	public boolean update(M entity);
	
	public boolean updateInTx(List<M> entities);
	
}
