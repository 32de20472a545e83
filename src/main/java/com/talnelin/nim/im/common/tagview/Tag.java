/*
 * Plain holder for one tag's text and its target, with an id unique in the process.
 */
package com.talnelin.nim.im.common.tagview;

/**
 * 最近联系人标签：人员（账号）或网点（编码）
 */
public class Tag {
    /**
     * Counter shared by all Tags, so ids rise from 1 in creation order across both constructors;
     * it is never reset.
     */
    private static int nextId = 1;

    public int id;
    public String tagname;
    public String account;
    public String orgCode;
    public boolean isOrg;

    public Tag(String tagname, String account) {
        this.id = nextId++;
        this.tagname = tagname;
        this.account = account;
    }

    public Tag(String tagname, String orgCode, boolean isOrg) {
        this.id = nextId++;
        this.tagname = tagname;
        this.orgCode = orgCode;
        this.isOrg = isOrg;
    }
}
