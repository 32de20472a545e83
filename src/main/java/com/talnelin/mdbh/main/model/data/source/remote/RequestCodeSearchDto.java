/*
 * Request object that carries a single branch code string through plain accessors.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class RequestCodeSearchDto {

    /**
     * 网点编码
     */
    String branchCode;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }
}
