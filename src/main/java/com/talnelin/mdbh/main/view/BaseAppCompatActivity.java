/*
 * Base for the app's screens. onCreate sets the content from a layout id or a built view, creates
 * the lifecycle helper that every network call here hands to its observer, starts listening for
 * connectivity changes to toggle the offline banner, and subscribes the page to EventBus.
 * onDestroy undoes each of these and closes the loading dialog. The class also runs runtime
 * permission requests through one stored listener, rings and opens the DING dialog on the page in
 * front, and wraps three server calls whose results go to GlobalCache or to a callback.
 */
package com.talnelin.mdbh.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.event.NetEvent;
import com.talnelin.mdbh.main.help.EventBusManager;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.ConfigPathResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil;
import com.talnelin.mdbh.main.model.data.source.remote.PushGroupTeamInfoRequstDto;
import com.talnelin.mdbh.main.model.data.source.remote.QueryConfigPathRequestDto;
import com.talnelin.mdbh.main.model.data.source.remote.UpdateEmpByTokenInRedisRequestDto;
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver;
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers;
import com.talnelin.mdbh.main.util.LogUtils;
import com.talnelin.mdbh.main.util.NetUtil;
import com.talnelin.mdbh.main.util.StringUtil;
import com.netease.nimlib.sdk.team.model.Team;
import com.talnelin.nim.SoundPlayUtils;
import com.talnelin.nim.entity.event.YuanDingMainEvent;
import com.talnelin.nim.im.ding.activity.DingDialogActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类：布局、RxJava订阅生命周期、运行时权限、断网提示条、加载框
 */
public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * onRequestPermissionsResult ignores results that come back with any other request code.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x101;

    /**
     * Created and attached as a lifecycle observer in onCreate, then passed to each
     * BaseNetObserver below. It is null before onCreate, so the network methods must run after it.
     */
    public RxLifecycleManage mRxLifecycleManage;
    //断网提示条，子类布局中有view_net_error时自动显示/隐藏
    public View view_net_error;
    //权限申请后被拒绝的权限
    public List<String> mPermissionList = new ArrayList<>();

    /**
     * Only the latest listener is kept. A second permissions() call made before the result arrives
     * replaces the first, and the first never gets a callback.
     */
    private PermissionsResultListener mPermissionsResultListener;
    private ConfigServerIpCallBack mConfigServerIpCallBack;
    /**
     * Created lazily on the first showLoading call and reused afterwards.
     */
    private Dialog mLoadingDialog;

    /**
     * Registered in onCreate for connectivity changes and unregistered in onDestroy, so the two
     * must stay paired.
     */
    private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The banner is updated for the initial sticky delivery too, so it matches the network
            // state as soon as the page opens.
            boolean connected = NetUtil.isNetworkConnected(context);
            showNetError(!connected);
            //网络恢复时通知首页刷新实时件量（注册时收到的粘性广播不算）
            if (connected && !isInitialStickyBroadcast()) {
                EventBus.getDefault().post(new NetEvent("CONNECTED"));
            }
        }
    };

    /**
     * 布局id；返回-1或0时使用getLayoutView()
     */
    public abstract int getResLayoutId();

    /**
     * 代码创建的布局，getResLayoutId()不大于0时使用
     */
    public View getLayoutView() {
        // With no layout id and this default null, onCreate sets no content view at all.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRxLifecycleManage = new RxLifecycleManage();
        // Attached before any subclass code runs, so subscriptions made later in onCreate are
        // already tied to the lifecycle.
        getLifecycle().addObserver(mRxLifecycleManage);
        if (getResLayoutId() > 0) {
            setContentView(getResLayoutId());
        } else {
            View layoutView = getLayoutView();
            if (layoutView != null) {
                setContentView(layoutView);
            }
        }
        // Registered after the content view is set, so the banner lookup in showNetError can find
        // view_net_error.
        registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        //每个页面都订阅EventBus，子类直接写@Subscribe方法即可
        EventBusManager.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusManager.unregister(this);
        unregisterReceiver(mNetReceiver);
        // Dismisses any loading dialog still showing so it does not outlive the window being
        // destroyed.
        hideLoading();
        super.onDestroy();
    }

    /**
     * 元鼎消息事件（MyEventBusIndex登记的基类订阅方法，使没有自己@Subscribe方法的页面也能订阅）：
     * 收到DING时，前台页面响铃并弹出DING弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setPlayer(YuanDingMainEvent event) {
        // Every page receives the event, but only a page that is at least RESUMED rings and opens
        // the dialog, and only when the status is true and a message is present.
        if (!event.isStatus() || event.getMessage() == null || !getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            return;
        }
        // the ding sample is the second one SoundPlayUtils loads
        SoundPlayUtils.play(2);
        startActivity(new Intent(this, DingDialogActivity.class)
                .putExtra("message", event.getMessage()).putExtra("nick", event.getNick()));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        handleScreenSizeChange();
    }

    /**
     * 屏幕尺寸变化（分屏、旋转）时调用
     */
    public void handleScreenSizeChange() {
    }

    private void showNetError(boolean show) {
        // The lookup result is cached. If the layout has no view_net_error, the lookup repeats on
        // each change and nothing is shown.
        if (view_net_error == null) {
            view_net_error = findViewById(R.id.view_net_error);
        }
        if (view_net_error != null) {
            view_net_error.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int id) {
        // Unchecked cast: asking for the wrong view type fails with a ClassCastException where the
        // caller assigns the result.
        return (T) findViewById(id);
    }

    /**
     * 申请权限，全部已授予时直接回调onPermissionGranted
     */
    public void permissions(String[] permissions, PermissionsResultListener listener) {
        mPermissionsResultListener = listener;
        mPermissionList.clear();
        // Only permissions not yet granted are requested. If CAMERA is already granted when asking
        // for CAMERA and a location permission, only the location permission is requested.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permission);
            }
        }
        // When nothing is missing, including for an empty array, the listener runs at once, inside
        // this call.
        if (mPermissionList.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, mPermissionList.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || mPermissionsResultListener == null) {
            return;
        }
        mPermissionList.clear();
        // grantResults is indexed in step with permissions. Afterwards, mPermissionList holds the
        // denied names, which the caller can use to build its message.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                mPermissionList.add(permissions[i]);
            }
        }
        // A single denial among many is enough to report onPermissionDenied.
        if (mPermissionList.isEmpty()) {
            mPermissionsResultListener.onPermissionGranted();
        } else {
            mPermissionsResultListener.onPermissionDenied();
        }
    }

    /**
     * 权限被拒绝时提示去设置页开启
     */
    public void showPermission(String permissionNames) {
        // Showing a dialog on a finishing or destroyed activity would fail, so the call does
        // nothing then.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("权限申请")
                .setMessage("请在设置中开启" + permissionNames + "权限")
                .setPositiveButton("去设置", (dialog, which) -> {
                    dialog.dismiss();
                    // Opens this app's details page in system settings, where the user can grant
                    // the permission.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                })
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void showLoading(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is bound to the activity passed on the first call; later calls reuse it even
        // if they pass another activity.
        if (mLoadingDialog == null) {
            mLoadingDialog = new Dialog(activity);
            mLoadingDialog.setContentView(LayoutInflater.from(activity).inflate(R.layout.dialog_net_progress, null));
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.show();
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 运作区用户切换机构后，通知服务端更新token对应的用户机构
     */
    public void updateEmpByTokenInRedis(LoginResponseDto.ProvincesArea provincesArea) {
        // provincesArea must be non-null. Its code, type and name become the organization tied to
        // the token on the server.
        UpdateEmpByTokenInRedisRequestDto requestDto = new UpdateEmpByTokenInRedisRequestDto();
        requestDto.setUserOrgCode(provincesArea.getCode());
        requestDto.setUserOrgType(provincesArea.getType());
        requestDto.setUserOrgName(provincesArea.getName());
        MDBHApiUtil.getApi().updateEmpByTokenInRedis(requestDto)
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<Object>(this, mRxLifecycleManage, false) {
                    @Override
                    protected void onHandleSuccess(Object response) {
                        // Success is only logged; the page itself does not change.
                        LogUtils.log("updateEmpByTokenInRedis:" + provincesArea.getCode());
                    }
                });
    }

    /**
     * 高级群创建、修改、解散后推送群信息到服务端；群名为空时取群当前名称
     */
    public void pushAdvancedTeamInfo(Team team, String optStatus, String teamName) {
        PushGroupTeamInfoRequstDto requstDto = new PushGroupTeamInfoRequstDto();
        requstDto.setGroupId(team.getId());
        requstDto.setGroupLeaderId(team.getCreator());
        // An empty or null teamName falls back to the team's current name, for example when
        // dismissing a team without renaming it.
        requstDto.setGroupName(TextUtils.isEmpty(teamName) ? team.getName() : teamName);
        requstDto.setOptStatus(optStatus);
        MDBHApiUtil.getApi().pushAVGroupTeamInfo(requstDto)
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<Object>(this, mRxLifecycleManage, false) {
                    @Override
                    protected void onHandleSuccess(Object response) {
                        LogUtils.log("pushAdvancedTeamInfo:" + team.getId() + " " + optStatus);
                    }
                });
    }

    public void setConfigServerIpCallBack(ConfigServerIpCallBack callBack) {
        mConfigServerIpCallBack = callBack;
    }

    /**
     * 查询指标、数据、消息、新闻等页面地址存入GlobalCache，指标地址交给setConfigServerIpCallBack的回调
     */
    public void getConfigIpPath() {
        // Each address goes through notNull, so a missing field is stored as an empty string.
        MDBHApiUtil.getApi().queryConfigIpPath(new QueryConfigPathRequestDto())
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<ConfigPathResponseDto>(this, mRxLifecycleManage, false) {
                    @Override
                    protected void onHandleSuccess(ConfigPathResponseDto response) {
                        // A null response leaves every cached address untouched and skips the
                        // callback.
                        if (response == null) {
                            return;
                        }
                        GlobalCache.setIndicatorBaseServerIp(StringUtil.notNull(response.getIndicatorBaseServerIp()));
                        GlobalCache.setDataUrl(StringUtil.notNull(response.getDataUrl()));
                        GlobalCache.setMessageNoticeIp(StringUtil.notNull(response.getMessageNoticeIp()));
                        GlobalCache.setNewsUrl(StringUtil.notNull(response.getNewsUrl()));
                        GlobalCache.setAnnounceHomeUrl(StringUtil.notNull(response.getAnnounceHomeUrl()));
                        GlobalCache.setMoreDetailUrl(StringUtil.notNull(response.getMoreDetailUrl()));
                        GlobalCache.setYtoHomeHot(StringUtil.notNull(response.getYtoHomeHot()));
                        GlobalCache.setYtoNoticeIp(StringUtil.notNull(response.getYtoNoticeIp()));
                        GlobalCache.setYtoBackLogUrl(StringUtil.notNull(response.getYtoBackLogUrl()));
                        // The callback fires only when one is set before the response arrives and
                        // the indicator address is non-empty.
                        if (mConfigServerIpCallBack != null && !TextUtils.isEmpty(response.getIndicatorBaseServerIp())) {
                            mConfigServerIpCallBack.onConfigServerIp(response.getIndicatorBaseServerIp());
                        }
                    }
                });
    }

    /**
     * 权限申请结果
     */
    public interface PermissionsResultListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * 指标服务地址回调
     */
    public interface ConfigServerIpCallBack {
        void onConfigServerIp(String ip);
    }
}
