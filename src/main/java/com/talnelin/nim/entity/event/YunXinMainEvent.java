/*
 * Holds a count and an add flag. Each constructor sets only one of them, and the other stays at
 * its default of 0 or false until its setter runs.
 */
package com.talnelin.nim.entity.event;

public class YunXinMainEvent {

    private int num;

    public int getNum() {
        return num;
    }

    private boolean isadd;

    public YunXinMainEvent(int num) {
        this.num = num;
    }

    public boolean isIsadd() {
        return isadd;
    }

    public void setIsadd(boolean isadd) {
        this.isadd = isadd;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public YunXinMainEvent(boolean isadd) {
        this.isadd = isadd;
    }
}
