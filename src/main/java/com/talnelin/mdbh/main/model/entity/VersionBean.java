/*
 * Update info: forceUpgrade is an int flag rather than a boolean, and content is a list of
 * strings, both read-only.
 */
package com.talnelin.mdbh.main.model.entity;

import java.util.List;

/**
 * 版本更新信息
 */
public class VersionBean {

    private int forceUpgrade;
    private List<String> content;

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public List<String> getContent() {
        return content;
    }
}
