package com.talnelin.mdbh.main.database.mode;

import java.io.Serializable;

/**
 * One user's history of colleagues searched, a table of the express-history database beside ExpressHistory
 * (DaoSession registers it); written from its name and ExpressHistory's columns.
 */
public class SearchColleagueHistory implements Serializable {

	/**
	 * Null until inserted. The DAO's hasKey tests it, and updateKeyAfterInsert sets it to the row
	 * id.
	 */
	private Long id;
	private String author_id;
	private String searchColleagueHistory;

	/**
	 * Arguments follow the column order readEntity uses: id, author_id, then the search value.
	 */
	public SearchColleagueHistory(Long id, String author_id, String searchColleagueHistory) {
		this.id = id;
		this.author_id = author_id;
		this.searchColleagueHistory = searchColleagueHistory;
	}
	public SearchColleagueHistory() { }
	public Long getId() {
		return id;
	}
	public String getAuthor_id() {
		return author_id;
	}
	public String getSearchColleagueHistory() {
		return searchColleagueHistory;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}
	public void setSearchColleagueHistory(String searchColleagueHistory) {
		this.searchColleagueHistory = searchColleagueHistory;
	}
}
