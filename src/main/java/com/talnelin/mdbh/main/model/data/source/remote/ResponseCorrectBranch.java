/*
 * Correction reply whose data is a single string, read through its getter.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

/**
 * 网点纠错返回
 */
public class ResponseCorrectBranch {

    private String data;

    public String getData() {
        return data;
    }
}
