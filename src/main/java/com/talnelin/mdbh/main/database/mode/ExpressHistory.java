/*
 * A plain serializable record with a nullable Long id and four text fields, one author id and
 * three kinds of history text. DbHelper reaches it through the ExpressHistory DAO. It holds no
 * logic beyond getters and setters.
 */
package com.talnelin.mdbh.main.database.mode;

import java.io.Serializable;

public class ExpressHistory implements Serializable {
	
	/**
	 * Fixed so that objects serialized earlier still deserialize after the class changes; changing
	 * it breaks reading them back.
	 */
	private static final long serialVersionUID = 762508508425139227L;
	
	private Long id;
	private String author_id;
	private String express_history;
	private String searchColleagueHistory;
	private String searchColleagueOrgHistory;

	/**
	 * The arguments set the fields in the order they are declared.
	 */
	public ExpressHistory(Long id, String author_id, String express_history, String searchColleagueHistory, String searchColleagueOrgHistory) {
		this.id = id;
		this.author_id = author_id;
		this.express_history = express_history;
		this.searchColleagueHistory = searchColleagueHistory;
		this.searchColleagueOrgHistory = searchColleagueOrgHistory;
	}
	public ExpressHistory() { }
	public String getAuthor_id() {
		return author_id;
	}
	public String getExpress_history() {
		return express_history;
	}
	public Long getId() {
		return id;
	}
	public String getSearchColleagueHistory() {
		return searchColleagueHistory;
	}

	public String getSearchColleagueOrgHistory() {
		return searchColleagueOrgHistory;
	}

	public void setAuthor_id(String author_id) {
		this.author_id = author_id;
	}
	public void setExpress_history(String express_history) {
		this.express_history = express_history;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public void setSearchColleagueHistory(String searchColleagueHistory) {
		this.searchColleagueHistory = searchColleagueHistory;
	}
	public void setSearchColleagueOrgHistory(String searchColleagueOrgHistory) {
		this.searchColleagueOrgHistory = searchColleagueOrgHistory;
	}
	
	
}
