/*
 * Hosts the messaging home screen: a themed title bar with search, a contacts icon and a pop-up
 * action menu, above a recent-contacts list embedded as a child fragment. onCreate adds or
 * recovers that child, and initView wires the title-bar views, logs into IM and, after 500 ms,
 * loads prompt tips into NimUIKit.tipList. Both steps reuse the cached JWT while it is unexpired
 * and refresh it first otherwise. onActivityCreated attaches a PushLogPresenter and routes list
 * clicks: team and plain P2P sessions open at once, while push contacts load their logs from a
 * local cache or through the presenter, whose OnQueryRecentLogs callback caches them and opens the
 * session. Much of the behaviour branches on the cached channel string, and onResume repeats the
 * login and token checks.
 */
package com.talnelin.nim.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.bean.NimToolItem;
import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.holder.RecentViewHolder;
import com.netease.nim.uikit.business.session.activity.YtoRecentContact;
import com.netease.nim.uikit.business.util.YtoPushCacheUtil;
import com.netease.nim.uikit.business.widget.MyLoadingDialog;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.contract.PushLogContract;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.netease.nim.uikit.http.response.QueryRecentListResponse;
import com.netease.nim.uikit.http.response.QueryRecentLogsBean;
import com.netease.nim.uikit.http.response.RecentLogsList;
import com.netease.nim.uikit.presenter.PushLogPresenter;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.talnelin.common.util.DateUtil;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.net.BaseSubscriber;
import com.talnelin.nim.NeteaseIMHelper;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.entity.bean.UserInfo;
import com.talnelin.nim.entity.event.YunXinMainEvent;
import com.talnelin.nim.entity.http.response.QueryPromptResponse;
import com.talnelin.nim.im.common.util.YtoTeamHelper;
import com.talnelin.nim.im.main.activity.H5CreateGroupActivity;
import com.talnelin.nim.im.main.activity.SearchShowActivity;
import com.talnelin.nim.im.main.activity.SystemMsgActivity;
import com.talnelin.nim.im.main.fragment.BaseNimFragment;
import com.talnelin.nim.im.main.recent.RecentContactsFragment;
import com.talnelin.nim.im.team.TeamCreateHelper;
import com.talnelin.nim.util.NeteaseCache;
import com.talnelin.nim.util.NimDeviceUtil;
import com.talnelin.nim.util.StringUtil;
import com.talnelin.nim.view.activity.AutoReplyActivity;
import com.talnelin.nim.view.activity.NimNotifySetActivity;
import com.talnelin.nim.view.activity.contact.MyImContactActivity;
import com.talnelin.nim.view.activity.search_chat.GlobalSearchChatRecordActivity;
import com.talnelin.nim.view.widget.NimPopJumpList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import okhttp3.ResponseBody;

/**
 * Implements PushLogContract.IView so the presenter's results arrive in OnQueryRecentLogs and
 * onError, View.OnClickListener for the title-bar views, and OnClickCallback for taps on the title
 * on channel "XZ".
 */
public class YunxinFragment extends BaseNimFragment implements PushLogContract.IView, View.OnClickListener, OnClickCallback {

    private static final String TAG = YunxinFragment.class.getSimpleName();

    /**
     * Bundle key under which newInstance stores the serialized UserInfo argument.
     */
    private static String USER_INFO = "user_info";
    /**
     * Passed with the overlay-permission settings screen; onActivityResult only acts on
     * REQUEST_CODE_NORMAL and REQUEST_CODE_ADVANCED, so returning from that screen triggers
     * nothing here.
     */
    private static final int SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE = 1592;

    /**
     * Result code for the contact picker opened on channel "KHGJ"; its selection becomes a named
     * advanced team.
     */
    public static final int REQUEST_CODE_NORMAL = 1;
    /**
     * Result code for the group-creation picker used on every other channel.
     */
    public static final int REQUEST_CODE_ADVANCED = 2;

    /**
     * Static, so every instance shares it; set to CHOOSE_CONTACT each time the jump menu is
     * opened.
     */
    public static BottomShowState showState;

    public enum BottomShowState {
        NORMAL_SEARCH,
        CHOOSE_CONTACT,
    }

    RelativeLayout relativeLayout;
    LinearLayout flRoot;
    /**
     * The child list, created or recovered in onCreate; its stored contact id is the contact last
     * clicked and is read back when pushed logs arrive.
     */
    RecentContactsFragment mRecentContactsFragment;

    private UserInfo userInfo = new UserInfo();
    private FragmentManager fragmentManager;
    /**
     * Reassigned on each hideOthersFragment call, because a committed transaction cannot be
     * reused.
     */
    private FragmentTransaction transition;
    /**
     * Child fragments that hideOthersFragment attaches or detaches; onCreate puts only the
     * recent-contacts fragment in it.
     */
    private List<Fragment> fragments;
    private RecentContactsFragment fragment;
    /**
     * Built lazily by showMyLoadDialog and reused afterwards.
     */
    private MyLoadingDialog loadingDialog;

    LinearLayout llJump;
    ImageView ivJump;
    private NimPopJumpList popJumpList;
    /**
     * Rebuilt by popJumpInit every time the menu opens, so channel changes show up on the next
     * open.
     */
    private List<NimToolItem> relatedToolItems;
    /**
     * Hidden custom action button, shown only through setIv_custom_addOperate.
     */
    private TextView tv_custom_add;

    private PushLogContract.IPresenter pushLogPresenter;

    /**
     * Opens the system screen for the draw-over-other-apps permission only when it is not yet
     * granted. Settings.canDrawOverlays needs API 23, and any exception is printed and swallowed.
     */
    private void checkPermission(){
        try {
            if (!Settings.canDrawOverlays(getActivity())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                this.startActivityForResult(intent, SYSTEM_ALERT_WINDOW_PERMISSION_REQUEST_CODE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calls made before any show, or
     * repeated calls, do nothing.
     */
    private void closeMyLoadDialog(){
        if(loadingDialog!=null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    /**
     * 切换展示
     * @param to
     * @param isHidden true代表等待最新添加fragment，需要添加  flase，已经添加不需要重复添加。
     */
    private void hideOthersFragment(Fragment to,boolean isHidden) {

        transition = fragmentManager.beginTransaction();

        // When true, the fragment is added to the container first, so the attach in the loop below
        // acts on a fragment that is part of this transaction.
        if (isHidden){
            transition.add(R.id.recent_contacts_fragment,to);
        }

        // The target is attached and every other listed fragment is detached. Detaching keeps a
        // fragment in the manager but tears down its view.
        for(Fragment fragment:fragments){
            if (to.equals(fragment)){
                transition.attach(fragment);
            }else{
                transition.detach(fragment);
            }
        }
        // commit is asynchronous; the change is applied later on the main thread.
        transition.commit();
    }


    /**
     * Builds the fragment with the user info as a Serializable argument; fragment arguments
     * survive recreation by the system.
     */
    public static YunxinFragment newInstance(UserInfo userInfo) {
        YunxinFragment fragment = new YunxinFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(USER_INFO, userInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_yunxin;
    }


    /**
     * Builds the menu items and a new NimPopJumpList on each call, then returns the popup's
     * natural width for the caller's offset. The group-chat item ("发起群聊") is always present. The
     * auto-reply and reminder-settings items are added only on channel "WDGJ".
     */
    private int popJumpInit() {
        relatedToolItems = new ArrayList<>();

        NimToolItem nimToolItem = new NimToolItem();
        nimToolItem.setItemName("发起群聊");
        relatedToolItems.add(nimToolItem);

        if (YtoNimCache.getChannel().equals("WDGJ")){
            NimToolItem replyItem = new NimToolItem();
            replyItem.setItemName("自动回复");
            relatedToolItems.add(replyItem);

            NimToolItem notifyItem = new NimToolItem();
            notifyItem.setItemName("提醒设置");
            relatedToolItems.add(notifyItem);
        }

        // Hides the soft keyboard tied to the menu trigger's window before the popup appears.
        if (llJump != null) {
            hideSoftInput(llJump.getWindowToken());
        }


        // The listener dispatches on the item's name, not its position, so the item order can
        // change without breaking the actions.
        popJumpList = new NimPopJumpList(mContext, relatedToolItems, (parent, view, position, id) -> {
            String itemName="";
            if (relatedToolItems!=null){
                itemName = relatedToolItems.get(position).getItemName();
            }

            if ("发起群聊".equals(itemName)) {
                // On channel "KHGJ", contacts are picked in MyImContactActivity in selection mode
                // and come back as REQUEST_CODE_NORMAL. Every other channel uses
                // H5CreateGroupActivity with REQUEST_CODE_ADVANCED.
                if (YtoNimCache.getChannel().equals("KHGJ")) {
                    Intent intent = new Intent(mContext, MyImContactActivity.class);
                    intent.putExtra("isSelectedCustomer", true);
                    startActivityForResult(intent, REQUEST_CODE_NORMAL);

                } else {
                    // A null list means no members are preselected; 500 is passed through to the
                    // selection option as given.
                    ArrayList<String> alreadyHasMembers = null;
                    SearchShowActivity.Option option = YtoTeamHelper.getCreateContactSelectOption(
                            alreadyHasMembers, 500);

                    H5CreateGroupActivity.startActivityForResult(getContext(), option, REQUEST_CODE_ADVANCED);
                }

            } else if ("自动回复".equals(itemName)) {
                startActivity(new Intent(mContext, AutoReplyActivity.class));
            } else if ("提醒设置".equals(itemName)) {
                startActivity(new Intent(mContext, NimNotifySetActivity.class));
            }

            // Runs after any item, including names that match no branch, so the popup always
            // closes on a tap.
            popJumpList.dismiss();
        });

        // measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0, so the measured width is the
        // content's own wanted width even before the popup is shown.
        popJumpList.getContentView().measure(0, 0);
        int mPopWinWidth = popJumpList.getContentView().getMeasuredWidth();
        return mPopWinWidth;
    }

    /**
     * Uses the cached JWT when it is non-empty and DateUtil.isDateBiggerMore reports its expiry
     * after the current date. Otherwise it refreshes first and stores the new token and expiry
     * before querying. A null refresh response skips the query this time.
     */
    private void queryPromptByChannelRefresh(){
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken())
                && DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())){

            queryPromptByChannel();
        }else{
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse jwtTokenResponse) {
                    if (jwtTokenResponse != null){

                        YtoNimCache.setJwtToken(jwtTokenResponse.getJwtToken());
                        YtoNimCache.setExpireTime(jwtTokenResponse.getExpireTime());

                        queryPromptByChannel();
                    }
                }
            });
        }
    }

    /**
     * Posts an empty JSON body "{}" to the push server with the JWT and channel as headers. On
     * status 0 with non-empty data it replaces the shared tip list; empty data keeps the previous
     * tips, and failures are only logged.
     */
    private void queryPromptByChannel(){
        Map<String, String> headMap = new HashMap<>();
        headMap.put("token", YtoNimCache.getJwtToken());
        headMap.put("channel", YtoNimCache.getChannel());

        NimNetWorkUtil.CreateRetrofitManager(mContext,NimNetWorkUtil.getPushUrl())
                .postWithToken("v1/im/pushconfig/queryPromptByChannel", headMap, "{}", new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        LogUtil.e("yaoq", "queryPromptByChannel:" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // bytes() reads the whole body once, and the String uses the platform
                            // default charset, which is UTF-8 on Android.
                            String result = new String(responseBody.bytes());
                            LogUtil.i("yaoq", "queryPromptByChannel:" + result);

                            QueryPromptResponse response = JsonUtil.fromJson(result, QueryPromptResponse.class);
                            if (response != null && response.getStatus() == 0) {
                                if (response.getData()!=null && response.getData().size()>0){
                                    if (NimUIKit.tipList == null){
                                        NimUIKit.tipList = new ArrayList<>();
                                    }

                                    // Clearing and refilling keeps the same list instance, so any
                                    // code holding NimUIKit.tipList sees the new tips.
                                    NimUIKit.tipList.clear();
                                    NimUIKit.tipList.addAll(response.getData());
                                }
                            } else {
                                LogUtil.e("yaoq", "queryPromptByChannel:" + response.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e("yaoq", "queryPromptByChannel:" + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Shows the menu under ivJump. Example: popup width 400 px, icon width 60 px and density 3
     * give x1 = -400 + 30 + 45 = -325 and y1 = 9. ivJump's width is non-zero only after layout,
     * which holds here because this runs from a click.
     */
    private void setPopJumpList(){
        int mPopWinWidth = popJumpInit();

        //需要向左移动向左移动的距离的dp,使左边对齐
        int x1 = -(mPopWinWidth) + ivJump.getWidth() / 2 + NimDeviceUtil.dp2px(15f);
        //向上移动的距离,使下边对齐
        int y1 = NimDeviceUtil.dp2px(3f);

        popJumpList.showPopupWindow(ivJump, x1, y1);
    }

    /**
     * Creates the dialog once, with setCancelable(true) and setCancelOutside(false), and shows it
     * only if it is not already showing, so repeated calls do not stack dialogs.
     */
    private void showMyLoadDialog(){
        if(loadingDialog==null){
            loadingDialog=new MyLoadingDialog.Builder(getActivity()).setMessage("加载中...").setCancelable(true).setCancelOutside(false).create();
        }
        if(!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }

    public RecentContactsFragment getmRecentContactsFragment() {
        return mRecentContactsFragment;
    }

    /**
     * Does nothing before the view exists (mView null). GONE also frees the bar's layout space.
     */
    public void hideTitleBar(boolean hideTitleBar) {
        if (mView != null){
            View rlTitleBar = mView.findViewById(R.id.rl_title_bar);
            rlTitleBar.setVisibility(hideTitleBar?View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void initView() {
        // The status bar and the title bar both take the cached theme color, so they match.
        StatusBarCompat.setStatusBarColor(getActivity(), YtoNimCache.getThemeColor());

        View rlTitleBar = mView.findViewById(R.id.rl_title_bar);
        rlTitleBar.setBackgroundColor(YtoNimCache.getThemeColor());
        tv_custom_add=mView.findViewById(R.id.tv_custom_add);

        llJump = mView.findViewById(R.id.ll_jump);
        llJump.setOnClickListener(this);

        // Channel "YI" hides the menu trigger, so the jump menu cannot be opened there.
        if (YtoNimCache.getChannel().equals("YI")) {
            llJump.setVisibility(View.GONE);
        }

        ivJump = mView.findViewById(R.id.iv_jump);
        flRoot = mView.findViewById(R.id.fl_root);

        relativeLayout = mView.findViewById(R.id.rl_yunxin_search_layout);

        relativeLayout.setOnClickListener(this);

        YtoNimSDK.queryAllConfigApp();

        // Logs in only if the account is not logged in yet. Channels "KHGJ" and "YI" call Login
        // with null-guarded account, JWT, channel and NIM token; other channels call prepareLogin
        // with the raw cached values. A missing or expired JWT is refreshed first, and a null
        // refresh result skips login.
        if (!YtoNimSDK.isLogin(YtoNimCache.getAccount())){
            if (!TextUtils.isEmpty(YtoNimCache.getJwtToken())
                    && DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())){
                //用原有jwtToken 直接请求登录

                if (YtoNimCache.getChannel().equals("KHGJ") || YtoNimCache.getChannel().equals("YI")){
                    YtoNimSDK.Login(StringUtil.notNull(YtoNimCache.getAccount()),
                            StringUtil.notNull(YtoNimCache.getJwtToken()),
                            StringUtil.notNull(YtoNimCache.getChannel()),
                            StringUtil.notNull(YtoNimCache.getNimToken()));
                }else{
                    YtoNimSDK.prepareLogin(YtoNimCache.getAccount(),
                            YtoNimCache.getJwtToken(),
                            YtoNimCache.getChannel());
                }

            }else{
                JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                    @Override
                    public void refreshjwtTokenCallBack(H5JwtTokenResponse jwtTokenResponse) {
                        if (jwtTokenResponse != null){
                            YtoNimCache.setJwtToken(jwtTokenResponse.getJwtToken());
                            YtoNimCache.setExpireTime(jwtTokenResponse.getExpireTime());

                            if (YtoNimCache.getChannel().equals("KHGJ") || YtoNimCache.getChannel().equals("YI")){
                                YtoNimSDK.Login(StringUtil.notNull(YtoNimCache.getAccount()),
                                        StringUtil.notNull(YtoNimCache.getJwtToken()),
                                        StringUtil.notNull(YtoNimCache.getChannel()),
                                        StringUtil.notNull(YtoNimCache.getNimToken()));
                            }else{
                                YtoNimSDK.prepareLogin(YtoNimCache.getAccount(),
                                        YtoNimCache.getJwtToken(),
                                        YtoNimCache.getChannel());
                            }
                        }
                    }
                });
            }
        }

        // View.postDelayed runs the prompt query on the main thread 500 ms later.
        relativeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                queryPromptByChannelRefresh();
            }
        }, 500);

        // Channel "KHGJ" shows the contacts icon and its own title. Other channels make the icon
        // INVISIBLE, which keeps its space in the bar, and use the default title.
        if (YtoNimCache.getChannel().equals("KHGJ")) {
            mView.findViewById(R.id.iv_contact).setVisibility(View.VISIBLE);
            mView.findViewById(R.id.iv_contact).setOnClickListener(this);
            ((TextView) mView.findViewById(R.id.tv_title_yunxin)).setText("专属客服");
        } else {
            mView.findViewById(R.id.iv_contact).setVisibility(View.INVISIBLE);
            ((TextView) mView.findViewById(R.id.tv_title_yunxin)).setText("圆钉");
        }
        // setCompoundDrawables draws using the drawable's own bounds, which are empty until set,
        // so setBounds to the minimum size is needed for the icon to appear.
        if (YtoNimCache.getChannel().equals("XZ")) {
            ((TextView) mView.findViewById(R.id.tv_title_yunxin)).setCompoundDrawablePadding(ScreenUtil.dip2px(4));
            Drawable drawableRight = getResources().getDrawable(R.mipmap.nim_icon_send_help);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            ((TextView) mView.findViewById(R.id.tv_title_yunxin)).setCompoundDrawables(null, null, drawableRight, null);
            ((TextView) mView.findViewById(R.id.tv_title_yunxin)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickCallBack(view);
                }
            });
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The presenter is created here, once an activity exists, and the view is attached so
        // query results come back to this fragment.
        super.onActivityCreated(savedInstanceState);

        pushLogPresenter = new PushLogPresenter(getActivity());
        pushLogPresenter.attachView(this);

        if (mRecentContactsFragment != null) {
            mRecentContactsFragment.setCallback(new RecentContactsCallback() {
                @Override
                public void onRecentContactsLoaded() {

                }

                @Override
                public void onUnreadCountChange(int unreadCount) {
                    Log.i("yaoq", "Yunxinfragment:CommonUtil.getYtopushUnreadList().size():" + CommonUtil.getYtopushUnreadList().size());
                    Log.i("yaoq", "Yunxinfragment:" + unreadCount);
                    EventBus.getDefault().post(new YunXinMainEvent(unreadCount));

                    new Thread(){
                        public void run() {
                            super.run();
                            YtoNimSDK.getYtoNimUnRead(new YtoNimCache.CallBackWai() {
                                @Override
                                public void OnCallBack(int unReadCount) {
                                    NimUIKit.getYtoUnReadObservable().notifyYtoUnReadChanged(unReadCount);
                                }
                            });
                        }
                    }.start();
                }

                @Override
                public void onItemClick(RecentContact recent) {
                    // 2、聊天界面（普通、高级群，聊天室，单聊）：打开聊天界面
                    if (recent.getSessionType() == SessionTypeEnum.SUPER_TEAM) {
                        ToastHelper.showToast(getActivity(), getString(com.netease.nim.uikit.R.string.super_team_impl_by_self));
                        return;
                    }

                    if (recent.getSessionType() == SessionTypeEnum.Team) {
                        NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                    } else if (recent.getSessionType() == SessionTypeEnum.P2P) {

                        // The system-message contact opens SystemMsgActivity. 300 ms later its
                        // unread count is zeroed and the child fragment marks system pushes read;
                        // the cast assumes this entry is a YtoRecentContact.
                        if (RecentViewHolder.isSysMsgcontactId(recent.getContactId())) {
                            // 1、通知栏：打开系统消息界面
                            SystemMsgActivity.start(getActivity());
                            flRoot.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ((YtoRecentContact) recent).setUnreadCount(0);
                                    mRecentContactsFragment.setSysMsgPushRead();
                                }
                            }, 300);
                        } else {
                            // Stores the clicked id in the child fragment, because
                            // OnQueryRecentLogs reads it back to open the session after the
                            // request returns.
                            mRecentContactsFragment.setContactId(recent.getContactId());

                            // The cast throws ClassCastException for any other RecentContact type,
                            // leaving isYtoPush false; no method result is used.
                            boolean isYtoPush = false;
                            try {
                                ((YtoRecentContact) recent).isYtoPush();
                                isYtoPush = true;
                            } catch (Exception e) {

                            }

                            // The push path applies only to 9-character ids on YtoRecentContact
                            // entries. The request flag key joins account and contact id, e.g.
                            // "abc" and "123456789" give "abc_123456789".
                            if (recent.getContactId().length() == 9 && isYtoPush) {
                                String isRequestYtoPushKey = YtoNimCache.getAccount() + "_" + recent.getContactId();
                                // The local cache is tried only when this key is already flagged
                                // true; the first click for a key goes straight to the network.
                                if (CommonUtil.isRequestYtoPush != null
                                        && CommonUtil.isRequestYtoPush.containsKey(isRequestYtoPushKey)
                                        && CommonUtil.isRequestYtoPush.get(isRequestYtoPushKey)) {
                                    showMyLoadDialog();

                                    // Each cached entry is a JSON string of one RecentLogsList,
                                    // written earlier by OnQueryRecentLogs.
                                    ArrayList<String> readList = YtoPushCacheUtil.readContent(getActivity(), YtoNimCache.getAccount(), recent.getContactId());
                                    if (readList != null && readList.size() > 0) {
                                        ArrayList<RecentLogsList> logsLists = new ArrayList<>();
                                        for (int i = 0; i < readList.size(); i++) {
                                            logsLists.add(JsonUtil.fromJson(readList.get(i), RecentLogsList.class));
                                        }

                                        CommonUtil.setIsMyrobot(true);
                                        CommonUtil.isRequestYtoPush.put(isRequestYtoPushKey, true);
                                        List<IMMessage> iMMessagesList = new ArrayList<>();
                                        // Converts the logs into IM messages. The session is
                                        // started before setMessages hands those messages over.
                                        CommonUtil.initMessages(logsLists, iMMessagesList);
                                        if (iMMessagesList.size() > 0) {
                                            Log.i("yaoq", "logs messages的条数_直接读取数据库：" + iMMessagesList.size());
                                            NimUIKit.startP2PSession(getActivity(), mRecentContactsFragment.getContactId());
                                            CommonUtil.setMessages(iMMessagesList);

                                            // After 300 ms the child fragment marks the push entry
                                            // read.
                                            flRoot.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    mRecentContactsFragment.setYtoPushRead();
                                                }
                                            }, 300);
                                        } else {
                                            Log.i("yaoq", "查询不到logs，直接跳转到自定义消息页面_直接读取数据库");
                                            NimUIKit.startP2PSession(getActivity(), mRecentContactsFragment.getContactId());
                                        }

                                        // The loading dialog closes 200 ms later whether or not
                                        // any messages were built.
                                        flRoot.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                closeMyLoadDialog();
                                            }
                                        }, 200);

                                    } else {
                                        // An empty cache falls back to the presenter's query. Its
                                        // result arrives in OnQueryRecentLogs, or in onError,
                                        // which closes the dialog.
                                        showMyLoadDialog();
                                        CommonUtil.setIsMyrobot(true);
                                        pushLogPresenter.queryRecentLogs(recent.getContactId(), 1, 0);
                                        CommonUtil.isRequestYtoPush.put(isRequestYtoPushKey, true);
                                    }
                                } else {
                                    // Same network path for a key not yet flagged; the flag is set
                                    // so the next click tries the cache first.
                                    showMyLoadDialog();
                                    CommonUtil.setIsMyrobot(true);
                                    pushLogPresenter.queryRecentLogs(recent.getContactId(), 1, 0);
                                    CommonUtil.isRequestYtoPush.put(isRequestYtoPushKey, true);
                                }
                            } else {
                                // Ordinary P2P contacts clear the robot flag and open the chat
                                // directly.
                                CommonUtil.setIsMyrobot(false);
                                NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                            }
                        }
                    }
                }

                @Override
                public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                    // 设置自定义消息的摘要消息，展示在最新消息列表中
                    return null;
                }

                @Override
                public String getDigestOfTipMsg(RecentContact recent) {
                    return null;
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers do nothing. When the result is OK, data is assumed to be non-null.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_NORMAL) {
            ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");

            // A null or empty selection from the customer picker only shows a toast. Otherwise an
            // advanced team is created with a fixed name.
            if (selected == null || selected.isEmpty()) {
                ToastHelper.showToast(mContext, "请选择至少一个联系人！");
            } else {
                TeamCreateHelper.createAdvancedNameTeam(NimUIKit.getContext(), selected, "客户管家高级群", null);
            }
        } else if (requestCode == REQUEST_CODE_ADVANCED) {
            // The selection goes to createAdvancedTeam unchecked, even when it is null or empty.
            ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
            TeamCreateHelper.createAdvancedTeam(mContext, selected);
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Channel "XZ" goes through setPopJumpListXZ anchored on ivJump; the other channels set
        // showState and call setPopJumpList. Both use the same offset formula.
        if (viewId == R.id.ll_jump) {
            if (YtoNimCache.getChannel().equals("XZ")) {
                setPopJumpListXZ(ivJump, BottomShowState.CHOOSE_CONTACT);
            } else {
                showState = BottomShowState.CHOOSE_CONTACT;
                setPopJumpList();
            }
        } else if (viewId == R.id.rl_yunxin_search_layout) {
            GlobalSearchChatRecordActivity.start(getContext());
        } else if (viewId == R.id.iv_contact) {
            Intent intent = new Intent(mContext, MyImContactActivity.class);
            intent.putExtra("isSelectedCustomer", false);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The child manager is used so the list lives and is restored with this fragment.
        fragmentManager = getChildFragmentManager();

        fragments = new ArrayList<>();
        // After recreation the child manager has already restored the list into the container.
        // Reusing it avoids adding a second copy.
        Fragment restored = savedInstanceState != null
                ? fragmentManager.findFragmentById(R.id.recent_contacts_fragment) : null;
        if (restored instanceof RecentContactsFragment) {
            mRecentContactsFragment = (RecentContactsFragment) restored;
            fragments.add(mRecentContactsFragment);
        } else {
            mRecentContactsFragment =  new RecentContactsFragment();
            fragments.add(mRecentContactsFragment);

            // A fresh list is added and attached; its view joins the container once this
            // fragment's layout exists.
            hideOthersFragment(mRecentContactsFragment, true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the presenter's subscriptions with the view; onActivityCreated builds a new
        // presenter if the view is rebuilt.
        if (pushLogPresenter != null) {
            pushLogPresenter.unsubscribe();
        }
    }

    @Override
    public void OnQueryRecentList(QueryRecentListResponse queryRecentListResponse, String error) {
    }

    @Override
    public void OnQueryRecentLogs(QueryRecentLogsBean queryRecentLogsBean, String error) {
        // Results that arrive after the fragment has left its activity are dropped, and the dialog
        // is left as it is.
        if (getActivity() == null){
            return;
        }

        if (queryRecentLogsBean != null) {
            ArrayList<RecentLogsList> list = queryRecentLogsBean.getList();
            if (list != null && list.size() > 0) {
                ArrayList<String> writeList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    writeList.add(JsonUtil.toJson(list.get(i)));
                }
                // The cache is keyed by the first entry's fromAccid. The click path reads it by
                // contact id, so a later cache hit needs those two to match.
                YtoPushCacheUtil.writeContent(getActivity(), YtoNimCache.getAccount(), list.get(0).getFromAccid(), writeList, false);
            }

            List<IMMessage> iMMessagesList = new ArrayList<>();
            if (list != null) {
                // A null list yields no messages, so the else branch still opens the session.
                CommonUtil.initMessages(list, iMMessagesList);
            }

            if (iMMessagesList.size() > 0) {
                Log.i("yaoq", "logs messages的条数：" + iMMessagesList.size());
                // Opens the chat for the id saved at click time, not one taken from the response.
                NimUIKit.startP2PSession(getActivity(), mRecentContactsFragment.getContactId());
                CommonUtil.setMessages(iMMessagesList);

                flRoot.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRecentContactsFragment.setYtoPushRead();
                    }
                }, 300);
            } else {
                Log.i("yaoq", "查询不到logs，直接跳转到自定义消息页面");
                NimUIKit.startP2PSession(getActivity(), mRecentContactsFragment.getContactId());
            }
        }

        // Runs even for a null result, so the loading dialog is always dismissed 200 ms after a
        // delivered result.
        flRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeMyLoadDialog();
            }
        }, 200);
    }

    @Override
    public void OnAllConfig(ArrayList<QueryAllConfigBean> allConfigBeanList, String error) {
    }

    @Override
    public void onError(String error) {
        try {
            // Any request failure closes the loading dialog; an exception from dismissing is only
            // logged.
            closeMyLoadDialog();
        } catch (Exception e) {
            Log.i(TAG, "onError: closeMyLoadDialog():" + e.getMessage());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (mRecentContactsFragment != null) {
            // A child fragment does not get onHiddenChanged when its parent is hidden, so the
            // state is forwarded to the list here.
            mRecentContactsFragment.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onClickCallBack(View v) {
    }

    /**
     * Swaps the menu trigger for a custom text button. It needs initView to have run, since both
     * views are looked up there.
     */
    public void setIv_custom_addOperate(int icon, String string, IvCustomCallback ivCustomCallback) {
        tv_custom_add.setVisibility(View.VISIBLE);
        // An icon of -1 means text only. Otherwise the drawable is placed at the left, with
        // setBounds needed for setCompoundDrawables to draw it.
        if (icon!=-1){
            Drawable drawableRight = getResources().getDrawable(icon);
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
            tv_custom_add.setCompoundDrawables(drawableRight, null, null, null);
        }
        tv_custom_add.setText(string);
        tv_custom_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback makes the button a no-op when tapped.
                if (ivCustomCallback!=null){
                    ivCustomCallback.onClick();
                }
            }
        });

        llJump.setVisibility(View.GONE);
    }
    public interface IvCustomCallback{
         void onClick();
    }
    /**
     * Public entry that anchors the menu on any laid-out view, using the same offset formula as
     * setPopJumpList. Any exception is printed and the menu is not shown.
     */
    public  void setPopJumpListXZ(View view,BottomShowState bottomShowState){
        try {
            showState = bottomShowState;
            int mPopWinWidth = popJumpInit();

            //需要向左移动向左移动的距离的dp,使左边对齐
            int x1 = -(mPopWinWidth) + view.getWidth() / 2 + NimDeviceUtil.dp2px(15f);
            //向上移动的距离,使下边对齐
            int y1 = NimDeviceUtil.dp2px(3f);

            popJumpList.showPopupWindow(view, x1, y1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // Runs on every resume. If logged out, it logs in with the cached values without the
            // token-validity check that initView makes. If logged in, it stores the lower-cased
            // account in NeteaseCache and reloads message data.
            if (!YtoNimSDK.isLogin(YtoNimCache.getAccount())){

                if (YtoNimCache.getChannel().equals("KHGJ") || YtoNimCache.getChannel().equals("YI")){
                    YtoNimSDK.Login(StringUtil.notNull(YtoNimCache.getAccount()),
                            StringUtil.notNull(YtoNimCache.getJwtToken()),
                            StringUtil.notNull(YtoNimCache.getChannel()),
                            StringUtil.notNull(YtoNimCache.getNimToken()));
                }else{
                    YtoNimSDK.prepareLogin(YtoNimCache.getAccount(), YtoNimCache.getJwtToken(),
                            YtoNimCache.getChannel());
                }

            } else {
                NeteaseCache.setAccount(YtoNimCache.getAccount().toLowerCase());
                NeteaseIMHelper.initMsgData();
            }

            // A missing or expired JWT is refreshed and stored. No login follows the refresh here,
            // so the stored token is used on the next login attempt.
            if (TextUtils.isEmpty(YtoNimCache.getJwtToken())
                    || !DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
                //重新获取jwtToken
                JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                    @Override
                    public void refreshjwtTokenCallBack(H5JwtTokenResponse jwtTokenResponse) {
                        if (jwtTokenResponse != null) {
                            YtoNimCache.setJwtToken(jwtTokenResponse.getJwtToken());
                            YtoNimCache.setExpireTime(jwtTokenResponse.getExpireTime());
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
