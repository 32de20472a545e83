/*
 * Holds an account identifier and an ID token to send together. A separate sim id stays null until
 * setSimid is called.
 */
package com.meltera.certificateloginlibrary.request;

public class AccountAndIdToken {
    private String simId;
    private String accountUuid;
    private String id_token;

    /**
     * linkman is stored as the account identifier, which getAccountGuid later returns. simId is
     * not set here.
     */
    public AccountAndIdToken(String linkman, String idToken) {
        this.accountUuid = linkman;
        this.id_token = idToken;
    }

    public String getSimid() {
        return simId;
    }

    public void setSimid(String simid) {
        this.simId = simid;
    }

    public String getAccountGuid() {
        return accountUuid;
    }

    public void setAccountGuid(String accountGuid) {
        this.accountUuid = accountGuid;
    }

    public String getId_token() {
        return id_token;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }
}
