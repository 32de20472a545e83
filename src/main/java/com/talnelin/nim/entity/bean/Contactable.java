package com.talnelin.nim.entity.bean;

/**
 * 网点页上可联系的一项（网点电话或人员）
 */
public interface Contactable {
    /**
     * 1 网点电话，2 人员
     */
    int getType();
}
