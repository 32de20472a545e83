/*
 * Hosts the four bottom tabs and routes pushes, bus events and widget jumps into other screens.
 * onCreate first checks the session-failure flag and, if it is set, restarts LoginActivity and
 * stops. Otherwise it gives the IM layer its token callbacks and login data, builds the tabs, and
 * asks MainVM for startup dialogs, which showDialogs chains one after another. Every tab fragment
 * is added hidden at once, showTab swaps which one is visible, and currentFragment tracks the one
 * shown. EventBus subscribers update the message badge on tab index 2, show work cards and open
 * pages on the main thread.
 */
package com.talnelin.mdbh.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.tabs.TabLayout;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.databinding.MainActivityMainBinding;
import com.talnelin.mdbh.main.databinding.ViewTabItemBinding;
import com.talnelin.mdbh.main.deskwidget.bean.JumpInfo;
import com.talnelin.mdbh.main.deskwidget.util.JumpHelper;
import com.talnelin.mdbh.main.deskwidget.util.WeightsJumpType;
import com.talnelin.mdbh.main.help.CustomBtnClickEvent;
import com.talnelin.mdbh.main.model.data.source.remote.ShareBean;
import com.talnelin.mdbh.main.model.data.source.remote.YtoPushTodoBean;
import com.talnelin.mdbh.main.util.StringUtil;
import com.talnelin.mdbh.main.util.YuandingUtils;
import com.talnelin.mdbh.main.view.activity.BridgeWebViewActivity;
import com.talnelin.mdbh.main.view.activity.WebViewCalendarActivity;
import com.talnelin.mdbh.main.workcard.FloatWinManger;
import com.talnelin.mdbh.model.JscConstants;
import com.talnelin.mdbh.model.MMKVConstants;
import com.talnelin.mdbh.model.entity.response.QueryDialogResponse;
import com.talnelin.mdbh.utils.FloatWindowKtKt;
import com.talnelin.mdbh.view.dialog.GptGuideDialog;
import com.talnelin.mdbh.view.dialog.GptNoticeDialog;
import com.talnelin.mdbh.view.dialog.intercept.CommonChainDialog;
import com.talnelin.mdbh.view.dialog.intercept.DialogChain;
import com.talnelin.mdbh.vm.MainVM;
import com.netease.nim.uikit.business.event.YtopushEvent;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.view.fragment.HomeFragment;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil;
import com.talnelin.mdbh.main.model.data.source.remote.config.im.LoadImH5TokenReqDto;
import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.RetreatNimSdk;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.entity.bean.LoginData;
import com.talnelin.nim.entity.event.YunXinMainEvent;
import com.talnelin.nim.view.fragment.YunxinFragment;
import com.netease.nim.uikit.YtoNimCache;

import com.talnelin.mdbh.main.view.fragment.DataFragment;
import com.talnelin.mdbh.ui.fragment.MyFragmentKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 主页：标题栏、底部Tab、Tab页面容器（show/hide切换）、断网提示条。
 * 登录失效（BaseNetObserver/BaseCommonObserver置GlobalCache会话失效并以CLEAR_TASK重启本页）时转到登录页。
 */
public class MainActivity extends BaseAppCompatActivity {

    private MainActivityMainBinding binding;
    private final List<Tab> tabs = new ArrayList<>();
    /**
     * Null until onPostCreate shows the first tab; showTab compares against it to skip re-showing
     * the visible page.
     */
    private Fragment currentFragment;

    @Override
    public int getResLayoutId() {
        return -1;
    }

    @Override
    public View getLayoutView() {
        binding = MainActivityMainBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a session failure the rest of setup is skipped and tabs stays empty, which
        // onPostCreate's guard relies on.
        if (checkSessionFailure()) {
            return;
        }
        view_net_error = binding.viewNetError.getRoot();
        binding.appBar.llLeft.setVisibility(View.GONE);
        loginIm();
        // 推送消息的可配按钮交给本页（customBtnClickEvent）
        CommonUtil.setMycustomBtnCallback((isHttp, button, params, attachment) ->
                EventBus.getDefault().post(new CustomBtnClickEvent(isHttp, button, params)));
        initTabs();
        getConfigIpPath();
        FloatWindowKtKt.easyFloat(this);
        MainVM mainVM = new ViewModelProvider(this).get(MainVM.class);
        // Each list MainVM emits starts a new chain in showDialogs.
        mainVM.getDialogList().observe(this, this::showDialogs);
        mainVM.queryDialogs(this, mRxLifecycleManage);
        openTodo(getIntent());
    }

    /**
     * 启动弹窗依次显示（关闭一个显示下一个）：首次的GPT引导（已配置GPT地址时），再是服务端要求显示的弹窗
     */
    private void showDialogs(List<QueryDialogResponse> dialogs) {
        // The capacity is one more than the number of server dialogs, leaving room for the
        // optional GPT guide; e.g. 2 server dialogs give a chain of 3.
        DialogChain.Builder builder = DialogChain.create(dialogs.size() + 1).attach(this);
        if (MMKVConstants.INSTANCE.getShowGptGuide() && !JscConstants.INSTANCE.getGptUrl().isEmpty()) {
            // The guide's close callback calls chain.process to move on to the next dialog; the
            // guide goes first because it is added before the loop.
            builder.addInterceptor(chain -> new GptGuideDialog(this, () -> {
                chain.process();
                return Unit.INSTANCE;
            }).show());
        }
        for (QueryDialogResponse dialog : dialogs) {
            if ("gpt_sess_record".equals(dialog.getDialogType())) {
                // gpt_sess_record dialogs get their own dialog type; all others use the common
                // dialog with a fixed close label and the server's button text, or "确定" when that
                // text is empty.
                builder.addInterceptor(new GptNoticeDialog(this, dialog));
            } else {
                builder.addInterceptor(new CommonChainDialog(this)
                        .message(StringUtil.notNull(dialog.getTipMsg()))
                        .cancelText("关闭")
                        .confirmText(TextUtils.isEmpty(dialog.getBtnText()) ? "确定" : dialog.getBtnText())
                        .confirmListener(() -> {
                            // Confirm opens the jump address only when one is set.
                            if (!TextUtils.isEmpty(dialog.getJumpUrl())) {
                                WebviewExActivity.start(this, dialog.getJumpUrl());
                            }
                            return Unit.INSTANCE;
                        }));
            }
        }
        // Nothing shows until process starts the first interceptor.
        builder.build().process();
    }

    /**
     * 待办推送通知（type=todo）打开待办列表
     */
    private void openTodo(Intent intent) {
        if ("todo".equals(intent.getStringExtra("type"))) {
            startActivity(new Intent(this, TodoActiivity.class));
        }
    }

    /**
     * 桌面小组件经TempActivity留下的跳转：待办打开待办列表，日程/任务等打开其页面
     */
    @Override
    protected void onResume() {
        super.onResume();
        JumpInfo jumpInfo = JumpHelper.getInstance().getJumpInfo();
        // isDoend marks a jump already handled, so the same JumpInfo is not acted on again at
        // every resume.
        if (isFinishing() || jumpInfo == null || jumpInfo.isDoend()) {
            return;
        }
        // Marked before the next screen starts, because returning from that screen resumes this
        // activity again.
        jumpInfo.setDoend(true);
        if (WeightsJumpType.DAIBAN.equals(jumpInfo.getJumpinfo())) {
            startActivity(new Intent(this, TodoActiivity.class));
        } else if (!TextUtils.isEmpty(jumpInfo.getmUrl())) {
            Intent intent = new Intent(this, WebViewCalendarActivity.class);
            intent.putExtra("URL", jumpInfo.getmUrl());
            startActivity(intent);
        }
    }

    /**
     * 推送消息有变化：按IM未读总数刷新消息Tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getYtopushEvent(YtopushEvent event) {
        // Fetches the current unread total asynchronously and hands it to showMessageBadge.
        YtoNimSDK.getYtoNimUnRead(this::showMessageBadge);
    }

    /**
     * 日程邀请/提醒推送：在当前页面上显示工作卡片
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getYtoPushNumEvent(YtoPushTodoBean todoBean) {
        FloatWinManger.getInstance().showDialog(todoBean, true);
    }

    /**
     * 元鼎（IM）中分享的页面：打开其地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getYuandingUrl(ShareBean shareBean) {
        WebviewExActivity.start(this, shareBean.getUrl());
    }

    /**
     * 推送消息的按钮：地址拼上扩展数据，H5按钮在网页容器打开，其余在应用内的桥接网页打开
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void customBtnClickEvent(CustomBtnClickEvent event) {
        String url = YuandingUtils.getUrlInit(event.getListButtonApp(), event.getAppend());
        if (event.isH5()) {
            WebviewExActivity.start(this, url);
        } else {
            BridgeWebViewActivity.start(this, url);
        }
    }

    /**
     * 消息Tab：圆钉页YunxinFragment（会话列表RecentContactsFragment、"+"菜单、搜索），未读数经YunXinMainEvent显示在Tab上
     */
    private Fragment createMessageTab() {
        return YunxinFragment.newInstance(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getYunxinMessageEvent(YunXinMainEvent event) {
        showMessageBadge(event.getNum());
    }

    private void showMessageBadge(int num) {
        // Index 2 is the message tab because of the order in initTabs; reordering the tab list
        // requires changing this index.
        TabLayout.Tab tab = binding.tblBottomNavigation.getTabAt(2);
        TextView badge = tab == null || tab.getCustomView() == null ? null : tab.getCustomView().findViewById(R.id.tv_msg_num);
        if (badge != null) {
            badge.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
            // Caps the text at two digits, e.g. 150 shows "99+", and a count of 0 hides the badge.
            badge.setText(num > 99 ? "99+" : String.valueOf(num));
        }
    }

    /**
     * 应用登录后的IM账号（工号）与渠道JSC，及IM服务令牌的取法
     */
    private void loginIm() {
        // IM服务（推送/消息接口）的令牌：取IM H5令牌（getImH5Token）
        JwtTokenSdk.setRefreshjwtToken(callBack -> {
            // The callback reads the cached user each time it runs, so it uses whichever login is
            // current at that moment.
            LoginResponseDto user = GlobalCache.getMdbhInfo();
            LoadImH5TokenReqDto reqDto = new LoadImH5TokenReqDto();
            reqDto.setToken(user == null ? null : user.getAccessToken());
            MDBHApiUtil.getApi().getImH5Token(reqDto)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        H5JwtTokenResponse jwt = null;
                        // Only status 0 with data yields a token; any other reply and any error
                        // pass null, so the callback is answered on every path.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            jwt = new H5JwtTokenResponse();
                            jwt.setJwtToken(response.getData().getToken());
                        }
                        callBack.refreshjwtTokenCallBack(jwt);
                    }, throwable -> callBack.refreshjwtTokenCallBack(null));
        });
        // 问题件打印（退返件改址）页面带上应用的访问令牌
        RetreatNimSdk.registerAccessToken(callBack -> {
            LoginResponseDto user = GlobalCache.getMdbhInfo();
            callBack.setAccessToken(user == null ? null : user.getAccessToken());
        });
        // 账号、渠道及登录信息交给IM缓存；IM登录由消息Tab（YunxinFragment）取令牌后进行
        LoginResponseDto info = GlobalCache.getMdbhInfo();
        // Skipped when there is no cached user, the number is empty, or that account is already
        // logged into IM.
        if (info != null && !TextUtils.isEmpty(info.getEmpNo()) && !YtoNimSDK.isLogin(info.getEmpNo())) {
            YtoNimCache.setAccount(info.getEmpNo());
            YtoNimCache.setChannel("JSC");
            LoginData loginData = new LoginData();
            loginData.setUserCode(info.getEmpNo());
            loginData.setUserName(info.getUserName());
            loginData.setChannel("JSC");
            YtoNimCache.setLoginData(JsonUtil.toJson(loginData));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see this one.
        setIntent(intent);
        if (!checkSessionFailure()) {
            openTodo(intent);
        }
    }

    /**
     * 会话失效时清除标记，转到登录页
     */
    private boolean checkSessionFailure() {
        if (!Boolean.TRUE.equals(GlobalCache.getIsSessionaFilure())) {
            return false;
        }
        // Cleared first so the next MainActivity start does not bounce to login again.
        GlobalCache.setIsSessionaFilure(false);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops the activities already in the task, so pressing back on
        // the login page cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        return true;
    }

    /**
     * 底部Tab；各Tab页面（HomeFragment、DataFragment、IM、MyFragment）随各自部分加入，加入前为空白页
     */
    private void initTabs() {
        // List order fixes each tab's position, its fragment tag, and the badge index used in
        // showMessageBadge.
        tabs.add(new Tab(R.string.main_tab_home, R.drawable.ic_tab_home, new HomeFragment()));
        tabs.add(new Tab(R.string.main_tab_data, R.drawable.ic_tab_data, new DataFragment()));
        tabs.add(new Tab(R.string.main_tab_message, R.drawable.ic_tab_message, createMessageTab()));
        tabs.add(new Tab(R.string.main_tab_mine, R.drawable.ic_tab_mine, new MyFragmentKt()));

        TabLayout tabLayout = binding.tblBottomNavigation;
        for (Tab tab : tabs) {
            ViewTabItemBinding item = ViewTabItemBinding.inflate(getLayoutInflater());
            item.ivTab.setImageResource(tab.iconRes);
            item.tvTab.setText(tab.titleRes);
            tabLayout.addTab(tabLayout.newTab().setCustomView(item.getRoot()));
        }
        // Only selection switches pages; reselecting the current tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // 全部页面先加入容器并隐藏，显示某页时该页收到onHiddenChanged(false)
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.size(); i++) {
            // After recreation the fragment manager may already hold fragments under these tags;
            // removing them keeps one fragment per tag, the fresh instance held in tabs.
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                transaction.remove(restored);
            }
            transaction.add(R.id.ll_container, tabs.get(i).fragment, String.valueOf(i));
            transaction.hide(tabs.get(i).fragment);
        }
        // Committed synchronously so the fragments are attached before onPostCreate calls showTab.
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 首页在页面视图建立后显示（onHiddenChanged(false)中加载时要用到视图）
        if (!isFinishing() && currentFragment == null && !tabs.isEmpty()) {
            showTab(0);
        }
    }

    /**
     * 返回键先交给当前页（如数据页的网页后退），当前页不处理时才退出
     */
    @Override
    public void onBackPressed() {
        // A BaseFragment that returns false from onBackPressed has handled back itself and the
        // activity stays; a true result, or a fragment of another type, lets the default back run.
        if (currentFragment instanceof BaseFragment && !((BaseFragment) currentFragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * 隐藏当前页、显示目标页，页面在onHiddenChanged中加载数据
     */
    private void showTab(int position) {
        Tab tab = tabs.get(position);
        // The title updates even when the tab is already shown.
        binding.appBar.tvTitle.setText(tab.titleRes);
        Fragment target = tab.fragment;
        if (target == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.show(target);
        // Committed now so currentFragment matches the visible fragment as soon as this returns.
        transaction.commitNowAllowingStateLoss();
        currentFragment = target;
    }

    /**
     * Ties one tab's title and icon resources to the fragment instance it shows.
     */
    private static class Tab {
        final int titleRes;
        final int iconRes;
        final Fragment fragment;

        Tab(int titleRes, int iconRes, Fragment fragment) {
            this.titleRes = titleRes;
            this.iconRes = iconRes;
            this.fragment = fragment;
        }
    }
}
