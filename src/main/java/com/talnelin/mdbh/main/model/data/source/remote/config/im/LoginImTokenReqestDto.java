/*
 * Serializable request carrying one account id, reachable both as a public field and through its
 * getter and setter.
 */
package com.talnelin.mdbh.main.model.data.source.remote.config.im;

import java.io.Serializable;

public class LoginImTokenReqestDto implements Serializable {
    public String accid;

    public String getAccid() {
        return accid;
    }


    public void setAccid(String accid) {
        this.accid = accid;
    }

}
