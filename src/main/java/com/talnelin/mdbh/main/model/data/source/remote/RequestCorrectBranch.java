/*
 * Request object that carries a branch code, a correction type, a phone error type and a position,
 * all as strings.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

public class RequestCorrectBranch {

    private String branchCode;
    private String correctType;
    private String phoneErrorType;

    private String position;

    /**
     * Starts the two optional fields as empty strings rather than null. A request built with only
     * the branch code and correction type set therefore still reports "" for the phone error type
     * and the position. The branch code and correction type stay null until their setters are
     * called.
     */
    public RequestCorrectBranch() {
        phoneErrorType = "";
        position = "";
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCorrectType() {
        return correctType;
    }

    public String getPhoneErrorType() {
        return phoneErrorType;
    }

    public String getPosition() {
        return position;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setCorrectType(String correctType) {
        this.correctType = correctType;
    }

    public void setPhoneErrorType(String phoneErrorType) {
        this.phoneErrorType = phoneErrorType;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
