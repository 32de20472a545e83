/*
 * Jump-type codes passed as the 'jumpinfo' extra. The widget uses the first three.
 */
package com.talnelin.mdbh.main.deskwidget.util;

public class WeightsJumpType {
    public static String DAIBAN = "1001";//待办详情
    public static String RICHENG = "1003";//日程详情
    public static String RENWU = "1004";//任务详情
    public static String ITEMDETAIL = "1005";//单条事件详情
    public static String ADDRICHENG = "1006";//新增日程
}
