/*
 * One indicator result row: indicator code and name, organization code, rate value and report
 * date.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;
import java.util.Date;

public class QueryIndexResultItem implements Serializable {


    private static final long serialVersionUID = -2725262361327688550L;

    private String indexCode;
    private String indexName;
    private String orgCode;
    /**
     * A Double rather than a double, so a missing rate stays null and must be checked before
     * unboxing.
     */
    private Double rateData;
    private Date rptDate;

    public String getIndexCode() {
        return indexCode;
    }

    public String getIndexName() {
        return indexName;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public Double getRateData() {
        return rateData;
    }

    public Date getRptDate() {
        return rptDate;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setRateData(Double rateData) {
        this.rateData = rateData;
    }

    /**
     * Keeps the caller's Date object itself, so changing that Date later also changes this item.
     */
    public void setRptDate(Date rptDate) {
        this.rptDate = rptDate;
    }
}
