/*
 * Queues popups by priority and decides which one appears on the current page. showDialog is the
 * entry point: it rejects blocked, previously cleaned and duplicate dialogs, lets the page's
 * visible head judge the newcomer, then queues it and possibly shows it. A shared dismiss listener
 * removes each closed dialog and shows the next eligible one, and onPageChange does similar work
 * on navigation. Two static flags either pause showing or pause and clear the queue. The page key
 * comes from the Activity when it implements TargetView and falls back to a global page otherwise.
 * A display-config model is loaded from SPUtils in the background and saved back as JSON.
 */
package com.talnelin.mdbh.main.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.talnelin.mdbh.main.dialog.model.BoxLocationModel;
import com.talnelin.mdbh.main.thread.ThreadPool;

import java.util.ArrayList;
import java.util.List;

public class DialogManager {
    private static final String KEY_DIALOG_SHOW_CONFIG = "key_dialog_show_config";
    /**
     * Written by the background load in the constructor and by saveDialogShowConfig. It is
     * volatile so readers see the latest assignment, and it may be null until the load finishes.
     */
    private volatile BoxLocationModel boxLocationModel;
    /**
     * Ordered by priority with the highest at index 0; equal priorities keep their arrival order.
     */
    private List<DialogConstraintImp> dialogList;
    /**
     * Canonical class names of dialogs dropped while clearing. showDialog rejects any later dialog
     * of a listed class, and the shown code never removes entries.
     */
    private List<String> cleanedDialogList;
    private static DialogManager INSTANCE;
    private static volatile boolean isBlocked;//暂停所有弹窗展示
    private static volatile boolean isBlockedAndClean;//暂停并清除所有弹窗
    @SuppressLint("CheckResult")
    private DialogManager() {
        dialogList = new ArrayList<>();
        cleanedDialogList = new ArrayList<>();
        // Reads preferences off the calling thread, so getPageTargetViewConfig may return null
        // until this has run.
        ThreadPool.getInstance().execute(() -> {
            String modelString = SPUtils.getInstance().getString(KEY_DIALOG_SHOW_CONFIG, "");
            boxLocationModel = JSON.parseObject(modelString, BoxLocationModel.class);
        });
    }


    /**
     * 按优先级插入表链
     */
    private void addDialog(DialogConstraintImp dialogConstraint) {
        // Registers the shared listener, so dismissing this dialog triggers its removal and the
        // next show.
        dialogConstraint.addOnDismissListener(dismissListener);
        int i = dialogList.size() - 1;
        boolean inserted = false;//是否找到位置插入
        // Scans from the tail for the last entry whose priority is greater than or equal to the
        // new one and inserts after it, dropping null entries on the way. With [300, 200, 100], a
        // new 200 lands at index 2, giving [300, 200, 200, 100]; a new 400 matches nothing and
        // goes to index 0.
        while (i >= 0) {
            if (dialogList.get(i) == null) {
                dialogList.remove(i);
            } else {
                if (dialogList.get(i).getPriority() - dialogConstraint.getPriority() >= 0) {
                    dialogList.add(i + 1, dialogConstraint);
                    inserted = true;
                    break;
                }
            }
            i--;
        }
        if (!inserted) {
            dialogList.add(0, dialogConstraint);
        }
    }

    @SuppressLint("CheckResult")
    public void saveDialogShowConfig(BoxLocationModel model) {
        boxLocationModel = model;
        String modelString = SPUtils.getInstance().getString(KEY_DIALOG_SHOW_CONFIG, "");

        // Stored as a JSON string under the same key the constructor reads.
        SPUtils.getInstance().put(KEY_DIALOG_SHOW_CONFIG, JSON.toJSONString(model));
    }


    public BoxLocationModel getPageTargetViewConfig() {
        return boxLocationModel;
    }

    /**
     * Lazily creates the single manager; synchronized so that concurrent first calls build only
     * one.
     */
    public static synchronized DialogManager getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        INSTANCE = new DialogManager();
        return INSTANCE;
    }


    /**
     * Detaches the listener before removal, so a later dismissal of this dialog does not remove or
     * show anything.
     */
    public void removeDialog(DialogConstraintImp dialogConstraintImp) {
        dialogConstraintImp.removeCusDismissListener(dismissListener);
        dialogList.remove(dialogConstraintImp);
    }

    /**
     * Returns the first queued dialog, in priority order, that the page accepts and that is not
     * hidden, or null when none qualifies.
     */
    public DialogConstraintImp getTopShow(YtPageConfig.TargetView currentTargetView) {
        DialogConstraintImp constraintImp;
        //按照优先级的挨个判断
        for (int i = 0; i < dialogList.size(); i++) {
            constraintImp = dialogList.get(i);
            if (constraintImp.checkCanShow(currentTargetView) && !constraintImp.isHide()) {
                return constraintImp;
            }
        }

        return null;
    }

    /**
     * 清空待展示的弹窗并记录其类名
     *
     * @param dialogConstraintImp
     */
    private void cleanAndSignDialog(DialogConstraintImp dialogConstraintImp) {
        // Records the incoming dialog and every queued one by class name, then empties the queue.
        // No dismiss or cancel method is called on the dropped dialogs.
        DialogManager dialogManager = getInstance();
        if (dialogConstraintImp != null) {
            dialogManager.cleanedDialogList.add(dialogConstraintImp.getClass().getCanonicalName());
        }
        if (dialogManager.dialogList != null && !dialogManager.dialogList.isEmpty()) {
            for (DialogConstraintImp item :
                    dialogManager.dialogList) {
                dialogManager.cleanedDialogList.add(item.getClass().getCanonicalName());
            }
            //不管之前是什么弹窗直接销毁
            dialogManager.dialogList.clear();
        }
    }

    public boolean isIsBlocked() {
        return isBlocked;
    }

    public boolean isIsBlockedAndClean() {
        return isBlockedAndClean;
    }

    /**
     * 由新弹窗与当前顶部弹窗比较，决定新弹窗的结果
     */

    @DialogConstraintImp.FightState
    private int fight(DialogConstraintImp dialog, DialogConstraintImp dialog2) {
        // Argument order matters: the first dialog's fightOther judges the second one.
        return dialog.fightOther(dialog2);
    }

    /**
     * An Activity implementing TargetView supplies its own page key; any other Activity is treated
     * as the global page.
     */
    private static YtPageConfig.TargetView getDialogTargetViewByContext(Activity activity) {
        YtPageConfig.TargetView defaultPage = new YtPageConfig.GlobalPage();
        if (activity instanceof YtPageConfig.TargetView) {
            defaultPage = (YtPageConfig.TargetView) activity;

        }
        return defaultPage;
    }

    public List<DialogConstraintImp> getDialogList() {
        return dialogList;
    }

    public void setBlocked(boolean blocked) {
        isBlocked = blocked;
    }
    public void setBlockedAndClean(boolean blocked) {
        isBlockedAndClean = blocked;
    }

    /**
     * 按与顶部弹窗的比较结果展示、排队或丢弃
     *
     * @param dialogConstraintImp
     */
    public synchronized static void showDialog(Activity activity,DialogConstraintImp dialogConstraintImp){
        // A null activity drops the request entirely, and nothing is queued.
        if (activity==null){
            return;
        }
        DialogManager dialogManager = getInstance();
        // In pause-and-clear mode the new dialog is recorded as cleaned instead of queued, so it
        // stays rejected after the mode ends.
        if (isBlockedAndClean){
            dialogManager.cleanAndSignDialog(dialogConstraintImp);
            return;
        }
        if (!dialogManager.cleanedDialogList.isEmpty() && dialogManager.cleanedDialogList.contains(dialogConstraintImp.getClass().getCanonicalName())) {
            return;
        }
        // The same instance is already queued, so it is neither added again nor shown again.
        if (dialogManager.dialogList.contains(dialogConstraintImp)) {
            return;
        }
        YtPageConfig.TargetView defaultPage = getDialogTargetViewByContext(activity);
        boolean canShowInCurrenContext = dialogConstraintImp.checkCanShow(defaultPage);
        @DialogConstraintImp.FightState int fightState = DialogConstraintImp.RESULT_DEAD;
        DialogConstraintImp topShow = dialogManager.getTopShow(defaultPage);
        // A non-null topShow implies a non-empty queue, because getTopShow returns only queued
        // entries.
        if (!dialogManager.dialogList.isEmpty() && topShow != null) {
            DialogConstraintImp currentDialog = dialogConstraintImp;//当前
            // WIN queues the newcomer and shows it if the page allows it and showing is not
            // paused. WAIT queues it without showing it, and DEAD discards it. The verdict is then
            // reported to the newcomer.
            fightState = dialogManager.fight(topShow, currentDialog);
            switch (fightState){
                case DialogConstraintImp.RESULT_WIN:
                    dialogManager.addDialog(currentDialog);
                     if (canShowInCurrenContext && !isBlocked) {
                        currentDialog.showReal(activity);
                    }
                    break;
                case DialogConstraintImp.RESULT_WAIT:
                    dialogManager.addDialog(currentDialog);
                    break;
                case DialogConstraintImp.RESULT_DEAD:
                default:
                    break;
            }

            currentDialog.fightResult(fightState);
            return;
        }
        // With no competitor on this page, the dialog is queued and shown if the page accepts it
        // and showing is not paused. fightResult is not called on this path.
        dialogManager.addDialog(dialogConstraintImp);
        if (canShowInCurrenContext && !isBlocked) {
            dialogConstraintImp.showReal(activity);
        }
    }

    /**
     * Removes and returns the page's current head only when it is an instance of the given class;
     * otherwise it returns null and leaves the queue unchanged.
     */
    public DialogConstraintImp removeIfTopShow(Activity activity,Class dialogConstraintClass){
        YtPageConfig.TargetView targetView = getDialogTargetViewByContext(activity);
        DialogConstraintImp temp = getTopShow(targetView);
        if (dialogConstraintClass.isInstance(temp)) {
            removeDialog(temp);
            return temp;
        }
        return null;
    }

  /**
   * Walks the queue in priority order. It stops at the first dialog that is not hidden; otherwise
   * it shows the first hidden dialog this page accepts. With A hidden but not allowed on this page
   * and B not hidden, nothing is shown.
   */
  public void  onPageChange(Activity activity){
      if (isBlockedAndClean){
          cleanAndSignDialog(null);
          return;
      }
      YtPageConfig.TargetView defaultPage = getDialogTargetViewByContext(activity);
      DialogConstraintImp temp;
      for (int i = 0; i < dialogList.size(); i++) {
          temp = dialogList.get(i);
          if (!temp.isHide()) {
              return;
          }
          if (temp.checkCanShow(defaultPage)) {
              if (!isBlocked) {
                  temp.showReal(activity);
              }
              break;
          }
      }
  }

    /**
     * Runs on each dialog's dismissal. It removes that dialog, then shows the first queued dialog
     * this page accepts, unless the activity is null or finishing or showing is paused. Unlike
     * onPageChange, it does not check isHide.
     */
    private DialogConstraintImp.OnDismissListener dismissListener = (activity,dialogConstraint)-> {
      if (isBlockedAndClean){
          cleanAndSignDialog(null);
          return;
      }
     removeDialog(dialogConstraint);
       if (dialogList == null || dialogList.isEmpty() || activity == null||activity.isFinishing()) {
           return;
       }
        YtPageConfig.TargetView defaultPage = getDialogTargetViewByContext(activity);
        DialogConstraintImp temp;
        //按照优先级的挨个判断
        for (int i = 0; i < dialogList.size(); i++) {
            temp = dialogList.get(i);
            if (temp.checkCanShow(defaultPage)) {

                if (!isBlocked) {
                    temp.showReal(activity);
                }
                break;
            }
        }
    };
    /**
     * Empties the queue without detaching listeners or recording cleaned class names.
     */
    public void clearCardList(){
        if (dialogList!=null && !dialogList.isEmpty()){
            dialogList.clear();
        }
    }

    public interface DialogStateCallback{
     void stateCallback(@DialogConstraintImp.FightState int state);
    }


}
