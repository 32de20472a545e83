/*
 * Plain holder of a title, an int resource id and a free-form extend string, each with a getter
 * and setter and no checks.
 */
package com.talnelin.mdbh.main.model.entity;

public class ReportFormItemInfoEntity {

    private String mStrTitle;
    /**
     * Stays 0 until setmResId is called.
     */
    private int    mResId;
    private String extend;

    public String getExtend() {
        return extend;
    }

    public int getmResId() {
        return mResId;
    }

    public String getmStrTitle() {
        return mStrTitle;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setmResId(int mResId) {
        this.mResId = mResId;
    }

    public void setmStrTitle(String mStrTitle) {
        this.mStrTitle = mStrTitle;
    }
}
