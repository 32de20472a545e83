/*
 * Builds the selection options for picking team members: multi-choice buddy selection, capped at
 * the team capacity.
 */
package com.talnelin.nim.im.common.util;

import com.talnelin.nim.im.main.activity.SearchShowActivity;

import java.util.ArrayList;

/**
 * 建群选人参数
 */
public class YtoTeamHelper {

    /**
     * 建群选人：已选人员和最多可选人数
     */
    public static SearchShowActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        SearchShowActivity.Option option = new SearchShowActivity.Option();
        option.type = SearchShowActivity.ContactSelectType.BUDDY;
        option.title = "选择联系人";
        option.multi = true;
        // Stores the caller's list itself, not a copy, as the preselected accounts.
        option.alreadySelectedAccounts = memberAccounts;
        option.maxSelectNum = teamCapacity;
        // The tip text follows the cap, e.g. 200 gives 最多选择200人.
        option.maxSelectedTip = "最多选择" + teamCapacity + "人";
        return option;
    }
}
