package com.talnelin.mdbh.main.database.mode;

import java.io.Serializable;

/**
 * One user's history of colleague organisations searched, a table of the express-history database beside ExpressHistory
 * (DaoSession registers it); written from its name and ExpressHistory's columns.
 */
public class SearchColleagueOrgHistory implements Serializable {

	/**
	 * Null until inserted. The DAO's hasKey tests it, and updateKeyAfterInsert sets it to the new
	 * row id.
	 */
	private Long id;
	private String author_id;
	private String searchColleagueOrgHistory;

	/**
	 * Arguments follow the column order readEntity uses: id, author_id, then the search value.
	 */
	public SearchColleagueOrgHistory(Long id, String author_id, String searchColleagueOrgHistory) {
		this.id = id;
		this.author_id = author_id;
		this.searchColleagueOrgHistory = searchColleagueOrgHistory;
	}
	public SearchColleagueOrgHistory() { }
	public Long getId() {
		return id;
	}
	public String getAuthor_id() {
		return author_id;
	}
	public String getSearchColleagueOrgHistory() {
		return searchColleagueOrgHistory;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}
	public void setSearchColleagueOrgHistory(String searchColleagueOrgHistory) {
		this.searchColleagueOrgHistory = searchColleagueOrgHistory;
	}
}
