/*
 * Event carrying only a free-form type string, set at construction.
 */
package com.talnelin.nim.im.event;

/**
 * 选人页已选人员变化（add / remove / update）
 */
public class ChooseContactEvent {
    public String type;

    public ChooseContactEvent(String type) {
        this.type = type;
    }
}
