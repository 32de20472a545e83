/*
 * Serializable holder for two request values, a version string and an int system type, set and
 * read through plain getters and setters with no checks.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import java.io.Serializable;

public class UpdataAppRequestDto implements Serializable {

    private String appVision;
    private int systemType;

    public String getAppVision() {
        return appVision;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setAppVision(String appVision) {
        this.appVision = appVision;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }
}
