package com.talnelin.mdbh.main.database.mode;

import java.io.Serializable;

/**
 * One user's history of positions searched, a table of the express-history database beside ExpressHistory
 * (DaoSession registers it); written from its name and ExpressHistory's columns.
 */
public class SearchPostionHistory implements Serializable {

	/**
	 * Null until inserted. The DAO's hasKey tests it, and updateKeyAfterInsert sets it to the row
	 * id.
	 */
	private Long id;
	private String author_id;
	private String searchPostionHistory;

	/**
	 * Arguments follow readEntity's column order: id, author_id, then the search value.
	 */
	public SearchPostionHistory(Long id, String author_id, String searchPostionHistory) {
		this.id = id;
		this.author_id = author_id;
		this.searchPostionHistory = searchPostionHistory;
	}
	public SearchPostionHistory() { }
	public Long getId() {
		return id;
	}
	public String getAuthor_id() {
		return author_id;
	}
	public String getSearchPostionHistory() {
		return searchPostionHistory;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}
	public void setSearchPostionHistory(String searchPostionHistory) {
		this.searchPostionHistory = searchPostionHistory;
	}
}
