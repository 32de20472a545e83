/*
 * Contract that each managed popup implements so DialogManager can rank, queue and show it.
 * getPriority orders the queue with the highest first, and checkCanShow decides whether the
 * current page may host the dialog. The dialog at the head calls fightOther on a newcomer and
 * returns wait, win or dead, which describes the newcomer's fate. The manager registers a dismiss
 * listener on insertion, removes it on removal, and reports the verdict back through fightResult.
 */
package com.talnelin.mdbh.main.dialog;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.IntDef;

public interface DialogConstraintImp {
    void showReal(Context context);
    DialogConstraintImp buildReal(Context context);
    void cancelReal();
    int getPriority();
    boolean isHide();

    /**
     *
     * @param targetView
     * @return 是否能显示
     */
    boolean checkCanShow(YtPageConfig.TargetView targetView);
    /**
     * Marker annotation with no value set, unlike FightState and Level.
     */
    @interface Priority {
    }
    /**
     * 输掉打架，准备排队等待，只能处于未显示状态
     */
    int RESULT_WAIT = 1;
    /**
     * 赢了打架，展示自己
     */
    int RESULT_WIN = 2;
    /**
     * 输掉打架，直接进行销毁
     */
    int RESULT_DEAD = 3;
    @IntDef({RESULT_WAIT,RESULT_WIN,RESULT_DEAD})
    @interface FightState {
    }

    /**
     * Called on the page's current head with the new dialog as the argument; the return value
     * decides what happens to the newcomer.
     */
    @FightState
    int fightOther(DialogConstraintImp other);

    /**
     * Receives the verdict after showDialog has queued or dropped the newcomer.
     */
    void fightResult(@FightState int selfState);
    /**
     * 优先级低
     */
    int PRIORITY_LOW_BEE = 1;
    /**
     * 优先级低
     */
    int PRIORITY_LOW_PUSH = 2;
    /**
     * 优先级低
     */
    int PRIORITY_LOW_CARD = 3;
    /**
     * 优先级低
     */
    int PRIORITY_LOW_H5 = 4;
    /**
     * 优先级中
     */
    int PRIORITY_MID_RED = 257;
    /**
     * 优先级中
     */
    int PRIORITY_MID_RECALL_CARD = 258;
    /**
     * 权限
     */
    int PRIORITY_PERMISSION_NOTIFY = 65537;
    /**
     * 版本升级
     */
    int PRIORITY_PERMISSION_UPGRADE = 65538;
    /**
     * Larger than every other priority listed here, so it sorts to the front of the queue.
     */
    int PRIORITY_USER_FORCE = 1048577;
    /**
     * 优先级高
     */
    int PRIORITY_HIGH_INVITE = 4097;
    /**
     * 优先级高
     */
    int PRIORITY_HIGH_NEW_RED = 4099;
    /**
     * 优先级高
     */
    int PRIORITY_HIGH_USER_GUI = 4100;
    /**
     * 优先级高
     */
    int PRIORITY_HIGH_SPLASH_AD = 4101;

    /**
     * 一级弹窗
     */
    int LEVEL_LOW_BEE = 1;
    /**
     * 二级弹窗
     */
    int LEVEL_S = 2;
    /**
     * 三级弹窗
     */
    int LEVEL_M = 3;
    /**
     * 四级弹窗
     */
    int LEVEL_L = 4;
    /**
     * 五级弹窗
     */
    int LEVEL_XL = 5;
    /**
     * 最高级
     */
    int LEVEL_GOD = Integer.MAX_VALUE;
    void addOnDismissListener(OnDismissListener onDismissListener);
    void removeCusDismissListener(OnDismissListener onDismissListener );

    /**
     * Levels are a separate scale from getPriority; DialogManager sorts only by getPriority.
     */
    @IntDef({LEVEL_LOW_BEE,LEVEL_S,LEVEL_M,LEVEL_L,LEVEL_XL,LEVEL_GOD})
    @interface Level {
    }

    /**
     * @return 当前dialog的优先级
     */
    @Level
    int getPriorityLevel();

    interface OnDismissListener{
        void onDismiss(Activity activity, DialogConstraintImp dialogConstraint);
    }

}
