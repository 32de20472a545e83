/*
 * Checks, requests and explains Android runtime permissions for one current Activity through a
 * shared instance. getInstance creates the instance or rebinds it to a new Activity and drops
 * dialogs tied to the old one. Callers first use checkAllPermissions or openPermission to find
 * denied permissions; openPermission also asks the system for them. If the user refuses,
 * showOpenPermissionDialog or showDialogTipUserGoToAppSettting explains and can open the app's
 * settings page. Display names for the dialogs come from getPermissionName, which maps the four
 * known permission strings to Chinese labels.
 */
package com.talnelin.nim.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.common.ui.widget.AlertDialogSimple;

import java.util.ArrayList;
import java.util.List;

public class MPermission {

    /**
     * Cached prompt dialog; null means the next showOpenPermissionDialog call builds a new one.
     */
    AlertDialog mBuilder;
    private AlertDialogSimple toSettingsDialog;

    // 属性相关
    static Context appContext;
    /**
     * Static and shared by every method, so it always points at the Activity from the latest
     * getInstance call.
     */
    static Activity mContext;
    /**
     * Set in the constructor and compared against 23, the first level with runtime permissions.
     */
    public static int api;// 当前版本的api
    private static MPermission instance;
    public static String[] PERMISSION = new String[]{Manifest.permission.READ_PHONE_STATE};

    // 各种需要的数据实例
    public static String CAMERA = Manifest.permission.CAMERA;
    public static String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Used to build the package: URI for the app details settings screen.
     */
    String PackageName = "";

    /**
     * A single instance is shared. Later calls with a different Activity rebind it to that
     * Activity, and the constructor also overwrites the static mContext and appContext.
     */
    public static MPermission getInstance(Activity activity) {
        // 双重检查加锁
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating an instance.
            synchronized (MPermission.class) {
                if (instance == null) {
                    instance = new MPermission(activity);
                }
            }
        }
        // The dialogs hold the old Activity, so they are cleared on rebinding and rebuilt against
        // the new one.
        synchronized (MPermission.class) {
            if (mContext != activity) {
                mContext = activity;
                instance.mBuilder = null;
                instance.toSettingsDialog = null;
            }
        }
        return instance;
    }

    /**
     * Writes the static contexts as well, so calling it directly also changes the Activity that
     * the shared instance uses.
     */
    public MPermission(Activity activity) {
        mContext = activity;
        appContext = activity.getApplicationContext();
        api = Build.VERSION.SDK_INT;
        PackageName = activity.getPackageName();
    }

    /**
     * 是否缺少权限
     *
     * @param permission 权限名称
     * @return true：未授权；false：已授权
     */
    public static boolean isLacksOfPermission(String permission) {
        // Below Android M this always returns false. appContext is set only by the constructor, so
        // an instance must exist before this is called.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(appContext, permission) ==
                        PackageManager.PERMISSION_DENIED;
    }

    /**
     * 如果支持api获取权限的[所有]未通过，则 return false
     */
    public boolean checkAllPermissions(String... requestTypes) {
        try {
            // Below API 23 permissions are granted at install time, so everything counts as
            // granted.
            if (api < 23) return true;
            List<String> needRequestTypes = new ArrayList<>();
            String permissionName = "";
            PackageManager pm = mContext.getPackageManager();
            for (int i = 0; i < requestTypes.length; i++) {
                // An unknown permission name throws here; the catch below turns that into a false
                // result.
                PermissionInfo pi = pm.getPermissionInfo(requestTypes[i], 0);
                // The label is only logged; the decision depends solely on checkSelfPermission.
                permissionName = pi.loadLabel(pm).toString();
                Log.e(requestTypes[i], "" + permissionName);
                if (ContextCompat.checkSelfPermission(mContext, requestTypes[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    needRequestTypes.add(requestTypes[i]);
                }
            }
            if (needRequestTypes.size() == 0) return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Reached on any denied permission or any exception, so false means "missing or unknown",
        // not only "denied".
        return false;
    }

    /**
     * 返回权限列表对应的提示信息
     */
    public String getPermissionName(String... requestTypes) {
        String permissionName = "";
        for (int i = 0; i < requestTypes.length; i++) {
            // Each label is prefixed with a newline; for CAMERA and READ_PHONE_STATE the result is
            // "\n摄像头\n使用电话". replaceFirst only removes a "、", which none of the labels contain.
            permissionName += "\n" + getPermissionNameById(requestTypes[i]);
        }
        return permissionName.replaceFirst("、", "");
    }

    /**
     * 返回对应id的权限提示信息
     */
    public String getPermissionNameById(String permissionId) {
        if (CAMERA.equals(permissionId)) {
            return "摄像头";
        } else if (READ_PHONE_STATE.equals(permissionId)) {
            return "使用电话";
        } else if (READ_EXTERNAL_STORAGE.equals(permissionId)) {
            return "读取储存卡";
        } else if (WRITE_EXTERNAL_STORAGE.equals(permissionId)) {
            return "写入储存卡";
        } else {
            // Generic fallback for any permission outside the four mapped constants.
            return "相应";
        }
    }

    /**
     * 如果支持api获取权限的[所有]未通过，则 弹框提示用户申请权限
     * a.requestCode默认是0
     */
    public boolean openPermission(String... requestTypes) {
        // Uses request code 0, so the result callback cannot tell these requests apart from other
        // code-0 requests.
        return openPermission(0, requestTypes);
    }

    /**
     * a. 权限数据源在 android.permission.*
     * b.强制用户开启权限
     * c.弹出权限提示，界面
     * d.调系统界面提示授予权限
     */
    public void showDialogTipUserGoToAppSettting(String... requestTypes) {
        String tip = "前往设置界面打开如下权限？\n" + getPermissionName(requestTypes);
        // Kept in a field so the click listeners, created before the assignment finishes, can
        // dismiss it later.
        toSettingsDialog = new AlertDialogSimple(mContext,
                new SpannableString(tip),
                "取消", "确定", new AlertDialogSimple.AlertDialogSimpleOnClickListener() {
            @Override
            public void onNegativeClick() {
                toSettingsDialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                goToAppSetting();
                toSettingsDialog.dismiss();
            }
        });
        if (mContext != null) {
            toSettingsDialog.show();
        }
    }

    /**
     * 跳转到权限设置界面
     */
    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", PackageName, null);
        intent.setData(uri);
        // Sends REQUEST_CODE_SETTINGS so the Activity's onActivityResult can recognise the return
        // from the settings screen and check again.
        mContext.startActivityForResult(intent, REQUEST_CODE_SETTINGS);

    }

    public static final int REQUEST_CODE_SETTINGS = 0x18;

    private static final String SCHEME = "package";

    private static final String APP_PKG_NAME_22 = "pkg";

    private static final String APP_PKG_NAME_21 = "com.android.settings.ApplicationPkgName";

    private static final String APP_DETAILS_PACKAGE_NAME = "com.android.settings";

    private static final String APP_DETAILS_CLASS_NAME = "com.android.settings.InstalledAppDetails";

    /**
     * 显示由谷歌市场跳转到的应用信息窗口
     */
    public void showInstalledAppDetails() {
        Intent intent = new Intent();
        final int apiLevel = Build.VERSION.SDK_INT;
        // From API 9 the public details action is used; older levels address the settings
        // component directly.
        if (apiLevel >= 9) { // 2.3（ApiLevel 9）以上，使用SDK提供的接口
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts(SCHEME, PackageName, null);
            intent.setData(uri);
        } else { // 2.3以下，使用非公开的接口（查看InstalledAppDetails源码）
            // 2.2和2.1中，InstalledAppDetails使用的APP_PKG_NAME不同。
            final String appPkgName = (apiLevel == 8 ? APP_PKG_NAME_22 : APP_PKG_NAME_21);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName(APP_DETAILS_PACKAGE_NAME, APP_DETAILS_CLASS_NAME);
            intent.putExtra(appPkgName, PackageName);
        }
        mContext.startActivity(intent);
    }

    /**
     * 权限开启对话框
     */
    public void showOpenPermissionDialog(final boolean isStartSetting, String... requestTypes) {
        try {
            String permissionName = getPermissionName(requestTypes);
            // Built only once per Activity. The listeners capture isStartSetting from the call
            // that built the dialog, so later reuses keep that first value.
            if (mBuilder == null) {
                mBuilder = new AlertDialog.Builder(mContext)
                        .setTitle("提示")
                        .setMessage("请打开" + permissionName + "权限")
                        .setNegativeButton("去开启", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mBuilder.dismiss();
                                mBuilder = null;
                                if (isStartSetting) {
                                    goToAppSetting();
                                }
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mBuilder.dismiss();
                                mBuilder = null;
                            }
                        }).show();
                // Set after show(), so taps outside cannot dismiss the prompt.
                mBuilder.setCanceledOnTouchOutside(false);
            }
            // Skipped right after creation because show() already ran. It re-shows a dialog that
            // was hidden without a button click, for example by the back key, with an updated
            // message.
            if (!mBuilder.isShowing()) {
                mBuilder.setMessage("请打开" + permissionName + "权限");
                mBuilder.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 如果支持api获取权限的[所有]未通过，则 return false
     */
    public boolean openPermission(int requestCode, String... requestTypes) {
        try {
            // Same scan as checkAllPermissions, but only the missing permissions are passed on to
            // the system request.
            if (api < 23) return true;
            List<String> needRequestTypes = new ArrayList<>();
            String permissionName = "";
            PackageManager pm = mContext.getPackageManager();
            for (int i = 0; i < requestTypes.length; i++) {
                PermissionInfo pi = pm.getPermissionInfo(requestTypes[i], 0);
                permissionName = pi.loadLabel(pm).toString();
                Log.e(requestTypes[i], "" + permissionName);
                if (ContextCompat.checkSelfPermission(mContext, requestTypes[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    needRequestTypes.add(requestTypes[i]);
                }
            }
            if (needRequestTypes.size() == 0) return true;
            String[] permissionRequestTypes = new String[needRequestTypes.size()];
            needRequestTypes.toArray(permissionRequestTypes);
            // The answer arrives asynchronously in the Activity's onRequestPermissionsResult with
            // this requestCode. false here means "request pending", not "refused".
            ActivityCompat.requestPermissions(mContext, permissionRequestTypes, requestCode);
            return false;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
