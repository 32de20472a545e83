// Stand-in for NetEase's IM UI kit (the open-source NIM UIKit, not served by any registry): the
// accounts a team notification is about, as one text.
package com.netease.nim.uikit.business.session.helper;

import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;

public class TeamNotificationHelper {
    /** The target accounts joined by "、", the operator (when given) left out. */
    public static String buildMemberListStringAccount(List<String> accounts, String operator) {
        List<String> others = new ArrayList<>();
        for (String account : accounts) {
            if (operator == null || !operator.equals(account)) {
                others.add(account);
            }
        }
        return TextUtils.join("、", others);
    }
}
