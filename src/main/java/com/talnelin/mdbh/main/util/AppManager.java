/*
 * Tracks open activities and fragments so other code can find the top one, look one up by class,
 * finish some or all of them, and check whether any remain. Activities are held through
 * SoftReferences in the order addActivity pushed them, so the top is the most recently added, and
 * an entry may read back as null after the collector clears it. Fragments are held strongly in a
 * static stack. getAppManager creates the singleton lazily with no locking. finishActivity(Class)
 * and finishAllActivity need addActivity or getActivityStack to have created the activity stack
 * first.
 */
package com.talnelin.mdbh.main.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.Stack;

public class AppManager {
    /**
     * Static, unlike the activity stack, and created only by addFragment; getFragmentStack returns
     * null before then.
     */
    private static Stack<Fragment> fragmentStack;
    private        Stack<SoftReference<Activity>> activityStack;

    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }


    /**
     * 添加Activity到堆栈中
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // An entry stays in the stack even after its activity finishes or its reference is
        // cleared, until removeActivity or finishAllActivity takes it out.
        activityStack.add(new SoftReference<>(activity));
    }

    /**
     * 获取栈顶Activity（堆栈中最后一个压入的）
     */
    public Activity currentActivity() {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        if (activityStack.size() > 0) {
            // Returns null both for an empty stack and for a cleared top reference; it does not
            // look below a cleared top.
            return activityStack.lastElement().get();
        }
        return null;
    }

    /**
     * 获取指定类名的Activity
     */
    public Activity getActivity(Class<?> cls) {

        if (activityStack != null) {
            // Scans from the bottom, so among duplicates of one class the earliest added wins.
            // Class equals matches the exact class only, not subclasses.
            for (SoftReference<Activity> activity : activityStack) {
                Activity value = activity.get();
                if (value != null && value.getClass().equals(cls)) {
                    return value;
                }
            }
        }
        return null;
    }

    /**
     * 结束栈顶Activity
     */
    public void finishActivity() {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // An empty stack has no top to finish.
        if (activityStack.size() > 0) {
            // Finishes the top activity without popping it; the entry stays until removeActivity
            // runs.
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        // Only the first live match is finished, and its entry is left in the stack.
        for (SoftReference<Activity> activity : activityStack) {
            Activity value = activity.get();
            if (value != null && value.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 结束指引用中的Activity
     */
    public void finishActivity(SoftReference<Activity> activity) {
        // activity.get() may return null once the soft reference is cleared, so that case is skipped.
        Activity value = activity != null ? activity.get() : null;
        // The isFinishing check avoids calling finish again on an activity that is already
        // closing.
        if (value != null && !value.isFinishing()) {
            value.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // The size is read once and entries are finished without popping. The stack is then
        // cleared in one step, so it ends empty, cleared references included.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (null != activityStack.get(i)) {
                finishActivity(activityStack.get(i));
            }
        }
        activityStack.clear();
    }

    /**
     * 退出软件
     */
    public void appExit() {
        try {
            finishAllActivity();
        } catch (Exception e) {
            activityStack.clear();
            e.printStackTrace();
        }
    }


    public static Stack<Fragment> getFragmentStack() {
        return fragmentStack;
    }




    /**
     * 返回启动activity的类名（全路径）
     */

    public static String getLauncherActivity() {
        // Looks up the launcher of this app's own package.
        return getLauncherActivity(AppUtils.getAppPackageName());
    }

    /**
     * 返回启动activity的类名（全路径）
     */

    public static String getLauncherActivity(final String pkg) {
        if (TextUtils.isEmpty(pkg)) {
            return "";
        }
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(pkg);
        List<ResolveInfo> info = com.blankj.utilcode.util.Utils.getApp().getPackageManager()
                .queryIntentActivities(intent, 0);
        if (info == null || info.size() == 0) {
            return "";
        }
        // When several launcher activities match, the first in the package manager's result order
        // is returned.
        return info.get(0).activityInfo.name;
    }
    /**
     *  是否存在activity
     */
    public boolean isActivity(){
        // Counts entries, not live activities, so a stack holding only cleared references still
        // reports true.
        if (activityStack != null)
            return !activityStack.isEmpty();
        return false;
    }

    public void addFragment(Fragment fragment) {
        if (fragmentStack == null) {
            fragmentStack = new Stack<>();
        }
        fragmentStack.add(fragment);
    }

    public void removeActivity(Activity activity){
        if (activity == null){
            return;
        }

        if (activityStack == null || activityStack.isEmpty()){
            return;
        }

        // Walks from the top down so that remove(i) never shifts an index still to be visited. It
        // removes every entry holding the same instance, compared by identity; cleared entries
        // stay in the stack.
        for (int i = activityStack.size()-1; i >= 0;i--){
            SoftReference<Activity> item = activityStack.get(i);
            if (item != null){
                Activity value = item.get();
                if (value != null && value == activity){
                    activityStack.remove(i);
                }
            }
        }
    }

    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            // Needs addFragment to have run first, because fragmentStack is null until then; only
            // the first equal element is removed.
            fragmentStack.remove(fragment);
        }
    }



    public Fragment currentFragment() {
        if (fragmentStack != null && !fragmentStack.isEmpty()) {
            // An empty stack falls through to null instead of calling lastElement.
            return fragmentStack.lastElement();
        }
        return null;
    }

    public boolean isFragment(){
        if (fragmentStack != null)
            return !fragmentStack.isEmpty();
        return false;
    }

    public Stack<SoftReference<Activity>> getActivityStack() {
        // Creating the stack here also meets the precondition of the finish methods. Callers get
        // the live stack, not a copy.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        return activityStack;
    }
}
