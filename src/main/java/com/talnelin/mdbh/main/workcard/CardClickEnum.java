package com.talnelin.mdbh.main.workcard;

/**
 * @Description 工作卡片上的动作
 */
public enum CardClickEnum {

    /**
     * Actions a work card can report to its click listener. REFUSH, LATER and CONFORM also send a
     * feedback state.
     */
    IKNOW,      //我知道了
    REFUSH,     //拒绝
    IGNORE,     //忽略
    LATER,      //稍后
    CONFORM,    //参与
    CLOSE;     //关闭

}
