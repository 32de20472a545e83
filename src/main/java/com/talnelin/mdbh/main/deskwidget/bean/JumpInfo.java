/*
 * Serializable holder for a jump target: a jump-type string, a URL and a flag that records whether
 * all screen jumps are finished. Every field can be changed through its setter, and toString
 * prints all three fields.
 */
package com.talnelin.mdbh.main.deskwidget.bean;

import java.io.Serializable;

/**
 * 跳转信息
 */
public class JumpInfo implements Serializable {

    private String jumpinfo;
    private String mUrl;
    // 是否完成所有界面跳转
    private boolean doend = false;

    /**
     * The doend argument replaces the field's false default.
     */
    public JumpInfo(String jumpinfo, String mUrl, boolean doend) {
        this.jumpinfo = jumpinfo;
        this.mUrl = mUrl;
        this.doend = doend;
    }

    public String getJumpinfo() {
        return jumpinfo;
    }

    public String getmUrl() {
        return mUrl;
    }

    public boolean isDoend() {
        return doend;
    }

    public void setDoend(boolean doend) {
        this.doend = doend;
    }

    public void setJumpinfo(String jumpinfo) {
        this.jumpinfo = jumpinfo;
    }

    public void setmUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @Override
    public String toString() {
        return "JumpInfo{" +
                "jumpinfo='" + jumpinfo + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", doend=" + doend +
                '}';
    }
}
