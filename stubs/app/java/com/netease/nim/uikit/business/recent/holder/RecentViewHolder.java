// Stand-in for the recent-conversation row holder of NetEase's IM UI kit fork (not served by any registry): tells the system-notification row by its contact id
package com.netease.nim.uikit.business.recent.holder;

public class RecentViewHolder {

    /** Contact id of the row that stands for the system notifications (team invitations, applications). */
    public static final String SYS_MSG_CONTACT_ID = "sys_msg_contact";

    public static boolean isSysMsgcontactId(String contactId) {
        return SYS_MSG_CONTACT_ID.equals(contactId);
    }
}
