/*
 * Serializable model holding two strings for colleague-search history and colleague-organization
 * search history, reachable as public fields and through getters and setters. The same two names
 * appear as columns in ExpressHistoryDao.
 */
package com.talnelin.mdbh.main.entity;

import java.io.Serializable;

/**
 * @desc H5本地存储获取通用model
 */
public class H5LocalCacheModel  implements Serializable {
    /**
     * 搜同事历史记录
     */
    public String searchColleagueHistory;
    /**
     * 搜同事机构历史记录
     */
    public String searchColleagueOrgHistory;

    public String getSearchColleagueHistory() {
        return searchColleagueHistory;
    }

    public String getSearchColleagueOrgHistory() {
        return searchColleagueOrgHistory;
    }

    public void setSearchColleagueHistory(String searchColleagueHistory) {
        this.searchColleagueHistory = searchColleagueHistory;
    }

    public void setSearchColleagueOrgHistory(String searchColleagueOrgHistory) {
        this.searchColleagueOrgHistory = searchColleagueOrgHistory;
    }
}
