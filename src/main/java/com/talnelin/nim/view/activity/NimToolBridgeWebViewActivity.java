/*
 * Hosts a web tool page in a fragment under a native title bar whose look and buttons depend on
 * the tool item passed in the launching Intent. The static starters pack that item and other
 * extras into an Intent. onBeforeViewCreated picks a theme from the item, and onViewCreated binds
 * views through initViews, which reads the extras. For the two token-based items, initViews first
 * requests a token; the getToken callback rewrites the item URL and then calls init. Every other
 * item calls init directly, which creates the fragment and a title listener that toggles the jump
 * button. The back button and back key step through the fragment's WebView history before closing.
 */
package com.talnelin.nim.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebBackForwardList;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.MutableLiveData;

import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.model.bean.NimToolItem;
import com.netease.nim.uikit.business.session.extension.attachment.ProblemAttachment;
import com.talnelin.nim.R;
import com.talnelin.nim.entity.bean.NimCheckFeeTransmitData;
import com.talnelin.nim.entity.bean.NimTransmitData;
import com.talnelin.nim.entity.bean.UserInfo;
import com.talnelin.nim.entity.http.response.NimGetTokenResponse;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.mvp.model.NimWebTokenContract;
import com.talnelin.nim.mvp.prsenter.NimGetTokenPresenter;
import com.talnelin.nim.view.fragment.NimToolWebViewBridgeFragment;
import com.talnelin.nim.view.widget.NimPopJumpList;

import java.util.List;
import java.util.Objects;

public class NimToolBridgeWebViewActivity extends BaseNimActivity implements NimWebTokenContract.View, View.OnClickListener {

    public static final String TAG = NimToolBridgeWebViewActivity.class.getSimpleName();
    /**
     * Intent extra key for the serialized tool item, which both onBeforeViewCreated and initViews
     * read.
     */
    public static final String TOOL_NAME = "toolItem";
    /**
     * Extra key for the optional ProblemAttachment, which init passes on to the fragment.
     */
    public static final String TOOL_DATA = "toolData";
    private NimToolItem toolItem;
    /**
     * Created in init and null until then, so the back handlers must guard against it.
     */
    NimToolWebViewBridgeFragment toolWebViewFragment;
    private String waybillNo;
    private String consultType;
    private String complaintId;
    private String complaintType;
    private List<NimToolItem> relatedToolItems;
    private NimPopJumpList popJumpList;
    private int selectIndex = 0;
    /* 当前运单号 */
    private String toBeSentWaybillNo;
    NimGetTokenPresenter mGetTokenPresenter;

    /**
     * Holds the Intent last read by initViews or onBeforeViewCreated; getToken reuses it because
     * the token answer arrives after initViews has returned.
     */
    Intent intent;


    private ProblemAttachment mProblemAttachment;

    private String receivedWaybillNo;

    private NimTransmitData transmitData = new NimTransmitData();

    public static final String COMPLAINT_ID = "complaintId";

    public static final String COMPLAINT_TYPE = "complaintType";
    public static final String CONSULT_TYPE = "consultType";
    public static final String IS_QUERY_PHONE = "isQueryPhone";
    public static final String CHECK_FEE_DATA = "receivedCheckFeeTransmitData";
    public static final String ORG_NAME = "orgName";
    /**
     * Key shared by every starter for the waybill number; initViews reads it into
     * receivedWaybillNo and init reads it again into waybillNo for the fragment.
     */
    public static final String WAYBILL_NO = "receivedWaybillNo";

    ImageView ivSubscribe;
    LinearLayout llSubscribe;
    ImageView ivJump;
    LinearLayout llBack;

    LinearLayout llClose;
    TextView tvTitle;
    TextView tvJump;

    LinearLayout llJump;
    ImageView ivUpdate;
    LinearLayout llUpdate;
    RelativeLayout rlTitleBar;

    FrameLayout flToolContainer;

    ImageView iv_help;

    UserInfo userInfo;

    /**
     * Exposed through getPageUrl so other code can observe or post the page URL.
     */
    private MutableLiveData<String> pageUrl = new MutableLiveData<>();

    public MutableLiveData<String> getPageUrl() {
        return pageUrl;
    }


    /**
     * Must run after initViews has bound the views and read toolItem, because it touches the title
     * bar widgets and the item. Any exception is printed and the remaining steps are skipped, so
     * the fragment may already be committed while the jump setup is not done.
     */
    private void init(Intent intent) {
        try {
            setStutasColor();
            waybillNo = intent.getStringExtra(WAYBILL_NO);
            consultType = intent.getStringExtra(CONSULT_TYPE);
            complaintId = intent.getStringExtra(COMPLAINT_ID);
            complaintType = intent.getStringExtra(COMPLAINT_TYPE);

            // For the token-based items, toolItem already carries the URL that getToken extended
            // with the token.
            toolWebViewFragment = NimToolWebViewBridgeFragment.newInstance(
                    toolItem,
                    waybillNo,
                    consultType,
                    complaintId,
                    complaintType,
                    mProblemAttachment
            );
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_tool_container, toolWebViewFragment);
            // The state-loss variant lets this commit go through even when init is reached from
            // the asynchronous token callback after the activity state was saved.
            fragmentTransaction.commitAllowingStateLoss();

            String itemPushName = toolItem.getItemPushName();

            // The listener always copies the page title into tvTitle; for the three query items it
            // also decides whether the jump button shows.
            toolWebViewFragment.setTitleListener(title -> {
                if ("SearchWaybillNoH5".equals(itemPushName)
                        || "SearchInfoViewController".equals(itemPushName)
                        || "NoWorryReport".equals(itemPushName)) {
                    // The first non-empty title becomes the reference. For example, if the first
                    // title is "A", a later "A detail" keeps the jump shown, while "B" hides it
                    // through jumpGone.
                    if (TextUtils.isEmpty(titleStr)) {
                        titleStr = title;
                    }
                    if (TextUtils.isEmpty(titleStr) || title.contains(titleStr)) {
                        if (relatedToolItems != null && (relatedToolItems == null || relatedToolItems.size() != 0)) {
                            llSubscribe.setVisibility(View.GONE);
                            ivJump.setVisibility(View.GONE);
                            llJump.setVisibility(View.VISIBLE);
                            tvJump.setVisibility(View.VISIBLE);
                        } else {
                            jumpGone();
                        }
                    } else {
                        jumpGone();
                    }
                }
                tvTitle.setText(title);
            });


            // Sets the jump state before any title arrives. For NoWorryReport with related items,
            // the label takes the first item's name, or a fixed default when that name is empty.
            if ("SearchWaybillNoH5".equals(itemPushName)
                    || "SearchInfoViewController".equals(itemPushName)
                    || "NoWorryReport".equals(itemPushName)) {
                if (relatedToolItems != null && (relatedToolItems == null || relatedToolItems.size() != 0)) {
                    if ("NoWorryReport".equals(toolItem.getItemPushName()) && relatedToolItems != null && relatedToolItems.size() > 0) {
                        NimToolItem nimToolItem = relatedToolItems.get(0);
                        tvJump.setText(TextUtils.isEmpty(nimToolItem.getItemName()) ? "上报" : nimToolItem.getItemName());
                    }
                } else {
                    jumpGone();
                }
            } else {
                tvJump.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        userInfo = new UserInfo();
        mGetTokenPresenter = new NimGetTokenPresenter();
        // The view is attached before the request so the presenter can deliver its result to
        // getToken.
        mGetTokenPresenter.attachView(this);
//        重新设置token值
        mGetTokenPresenter.getToken(userInfo.getEmployee_code());
    }


    /**
     * Binds the title bar widgets and then routes on the item's push name. Called from
     * onViewCreated and again from onNewIntent, so it must tolerate re-reading extras.
     */
    private void initViews() {
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(this);
        llClose = findViewById(R.id.ll_close);
        llClose.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        ivSubscribe = findViewById(R.id.iv_subscribe);
        llSubscribe = findViewById(R.id.ll_subscribe);
        ivJump = findViewById(R.id.iv_jump);
        tvJump = findViewById(R.id.tv_jump);
        llJump = findViewById(R.id.ll_jump);
        llJump.setOnClickListener(this);
        ivUpdate = findViewById(R.id.iv_update);
        llUpdate = findViewById(R.id.ll_update);
        rlTitleBar = findViewById(R.id.rl_title_bar);
        flToolContainer = findViewById(R.id.fl_tool_container);
        iv_help = findViewById(R.id.iv_help);
        // getIntent returns the Intent passed to setIntent, which is how onNewIntent makes this
        // read the new extras.
        intent = getIntent();
        if (intent != null) {
            try {
                toolItem = (NimToolItem) intent.getSerializableExtra(TOOL_NAME);
                receivedWaybillNo = intent.getStringExtra(WAYBILL_NO);
                consultType = intent.getStringExtra(CONSULT_TYPE);
                mProblemAttachment = (ProblemAttachment) intent.getSerializableExtra(TOOL_DATA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The token-based items defer init to getToken. The three query items show the jump button
        // right away and remember the waybill number. All other items, including a null item, go
        // straight to init.
        if (toolItem != null) {
            if ("YJFeedbackProblem".equals(toolItem.getItemPushName())
                    || "YuanJie".equals(toolItem.getItemPushName())) {
                setStutasColor();
                initData();
            } else if ("SearchWaybillNoH5".equals(toolItem.getItemPushName())
                    || "SearchInfoViewController".equals(toolItem.getItemPushName())
                    || "NoWorryReport".equals(toolItem.getItemPushName())) {
                // Keeps the waybill number received at launch as the one to send on.
                toBeSentWaybillNo = receivedWaybillNo;
                llSubscribe.setVisibility(View.GONE);
                ivJump.setVisibility(View.GONE);
                llJump.setVisibility(View.VISIBLE);
                tvJump.setVisibility(View.VISIBLE);
                init(intent);
            } else {
                init(intent);
            }
        } else {
            init(intent);
        }


    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        initViews();
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());

        //帮助信息隐藏
        try {
            // A null toolItem throws here; the exception is caught, and the help icon keeps its
            // layout visibility.
            if ("功能说明".equals(toolItem.getItemName())) {
                iv_help.setVisibility(View.GONE);
            } else {
                iv_help.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The click handler does nothing, but setting it makes the icon consume clicks.
        iv_help.setOnClickListener(v -> {
        });
    }

    /**
     * Hides the subscribe area and both jump views together so no half-visible jump control
     * remains.
     */
    private void jumpGone() {
        llSubscribe.setVisibility(View.GONE);
        ivJump.setVisibility(View.GONE);
        llJump.setVisibility(View.GONE);
        tvJump.setVisibility(View.GONE);
    }

    //    标题 根据模版数据设置颜色
    private void setStutasColor() {
        // Only items with showNavigationBar "Y" get a visible title bar; the bar color is chosen
        // to match the theme that onBeforeViewCreated set for the same push names.
        if (toolItem != null && "Y".equals(toolItem.getShowNavigationBar())) {
            rlTitleBar.setVisibility(View.VISIBLE);
            if ("ShoppingMall".equals(toolItem.getItemPushName())) {
                rlTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_shopping));
            } else if ("YuanJie".equals(toolItem.getItemPushName())) {
                rlTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_yuanjie));
            } else {
                rlTitleBar.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
            }
            if (toolItem.getItemPushName() != null && toolItem.getItemPushName().equals("SearchInfoViewController")) {
                tvTitle.setText("查件");
            } else {
                tvTitle.setText(toolItem.getItemName());
            }
            // A null or empty relation list hides the jump area, though the init title listener
            // may show it again later.
            if (toolItem.getItemRelationId() == null || toolItem.getItemRelationId().size() == 0) {
                llJump.setVisibility(View.GONE);
            }
        } else {
            rlTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Reference title for the jump toggle in init; it starts empty so the first non-empty page
     * title fills it.
     */
    String titleStr = "";

    /**
     * Plain start with the item, waybill number and consult type, with no flags and no result.
     */
    public static void startToolBridgeWebViewActivity(Context context, NimToolItem toolItem, String waybillNo, String consultType) {
        Intent intent = new Intent(context, NimToolBridgeWebViewActivity.class);
        intent.putExtra(TOOL_NAME, toolItem);
        intent.putExtra(WAYBILL_NO, waybillNo);
        intent.putExtra(CONSULT_TYPE, consultType);
        context.startActivity(intent);
    }

    /**
     * Puts the same extras as the four-argument starter and also sets no flags.
     */
    public static void startToolBridgeWebViewFlagActivity(Context context, NimToolItem toolItem, String waybillNo, String consultType) {
        Intent intent = new Intent(context, NimToolBridgeWebViewActivity.class);
        intent.putExtra(TOOL_NAME, toolItem);
        intent.putExtra(WAYBILL_NO, waybillNo);
        intent.putExtra(CONSULT_TYPE, consultType);
        context.startActivity(intent);
    }

    /**
     * The context must be an Activity, because the cast fails otherwise. SINGLE_TOP sends a
     * relaunch onto an existing top instance through onNewIntent instead of creating a new
     * instance.
     */
    public static void startToolBridgeWebViewActivity(Context context, NimToolItem toolItem, String waybillNo, String consultType, int requestCode) {
        Intent intent = new Intent(context, NimToolBridgeWebViewActivity.class);
        intent.putExtra(TOOL_NAME, toolItem);
        intent.putExtra(WAYBILL_NO, waybillNo);
        intent.putExtra(CONSULT_TYPE, consultType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Also passes the ProblemAttachment under TOOL_DATA for the fragment.
     */
    public static void startToolBridgeWebViewActivity(Context context, NimToolItem toolItem, String waybillNo, String consultType, ProblemAttachment mProblemAttachment) {
        Intent intent = new Intent(context, NimToolBridgeWebViewActivity.class);
        intent.putExtra(TOOL_NAME, toolItem);
        intent.putExtra(CONSULT_TYPE, consultType);
        intent.putExtra(WAYBILL_NO, waybillNo);
        intent.putExtra(TOOL_DATA, mProblemAttachment);
        context.startActivity(intent);
    }

    /**
     * Strips one pair of enclosing brackets from orgName, so "[Hub A]" is stored as "Hub A". A
     * value without both brackets, including null or empty, is stored unchanged.
     */
    public static void startToolBridgeWebViewActivity(Context context, NimToolItem toolItem, NimCheckFeeTransmitData checkFeeTransmitData, String orgName, String waybillNo) {
        Intent intent = new Intent(context, NimToolBridgeWebViewActivity.class);
        intent.putExtra(TOOL_NAME, toolItem);
        intent.putExtra(CHECK_FEE_DATA, checkFeeTransmitData);
        if (!TextUtils.isEmpty(orgName) && orgName.startsWith("[") && orgName.endsWith("]")) {
            try {
                orgName = orgName.substring(1, orgName.length() - 1);
                intent.putExtra(ORG_NAME, orgName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            intent.putExtra(ORG_NAME, orgName);
        }
        intent.putExtra(WAYBILL_NO, waybillNo);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same bracket handling as the previous starter. It adds the query-phone flag and sets no
     * SINGLE_TOP flag.
     */
    public static void startToolBridgeWebViewActivity(Context context, NimToolItem toolItem, NimCheckFeeTransmitData checkFeeTransmitData, String orgName, String waybillNo, Boolean isQueryPhone) {
        Intent intent = new Intent(context, NimToolBridgeWebViewActivity.class);
        intent.putExtra(TOOL_NAME, toolItem);
        intent.putExtra(CHECK_FEE_DATA, checkFeeTransmitData);
        if (!TextUtils.isEmpty(orgName) && orgName.startsWith("[") && orgName.endsWith("]")) {
            try {
                orgName = orgName.substring(1, orgName.length() - 1);
                intent.putExtra(ORG_NAME, orgName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            intent.putExtra(ORG_NAME, orgName);
        }
        intent.putExtra(WAYBILL_NO, waybillNo);
        intent.putExtra(IS_QUERY_PHONE, isQueryPhone);
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter or D-pad center hides the soft keyboard. requireNonNull throws if no view has
        // focus at that moment. The event still goes on to the normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_tool_bridge_query_nim;
    }

    @Override
    protected boolean isSoftInputWithVoiceBtn() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void getToken(NimGetTokenResponse.DataBean data) {
        // A null response or a null item leaves the URL unchanged, but init still runs at the end
        // so the page is shown either way.
        if (data != null && toolItem != null) {
            NimGetTokenResponse.DataBean.ResultBean result = data.getResult();
            if ("YJFeedbackProblem".equals(toolItem.getItemPushName())) {
                if (result != null) {
                    // Appends the raw token to the item URL. For example, a base ending in
                    // "token=" and token "abc" give a URL ending in "token=abc".
                    toolItem.setItemHtmlPushUrl(toolItem.getItemHtmlPushUrl() + result.getToken());
                }
            } else if ("YuanJie".equals(toolItem.getItemPushName())) {
                if (result != null) {
                    // YuanJie appends the token and then the response's extra URL parameters in
                    // that order.
                    String url = toolItem.getItemHtmlPushUrl() + result.getToken() + data.getUrlParam();
                    toolItem.setItemHtmlPushUrl(url);
                }
            }
        }
        // init runs only here for the token-based items, after the URL has been rewritten.
        init(intent);
    }

    @Override
    public void onBeforeViewCreated(Bundle savedInstanceState) {
        super.onBeforeViewCreated(savedInstanceState);
        try {
            intent = getIntent();
            if (intent != null) {
                toolItem = (NimToolItem) intent.getSerializableExtra(TOOL_NAME);
                // The theme is chosen here because it only affects views inflated after this call.
                // Only items with a visible navigation bar get a translucent theme, and it varies
                // by push name.
                if (toolItem != null && "Y".equals(toolItem.getShowNavigationBar())) {//设置原界面的导航栏透明且不遮挡
                    if ("ShoppingMall".equals(toolItem.getItemPushName())) {
                        setTheme(R.style.Theme_Translucent_Navigation2_nim);
                    } else if ("YuanJie".equals(toolItem.getItemPushName())) {
                        setTheme(R.style.Theme_Translucent_Navigation3_nim);
                    } else {
                        setTheme(R.style.Theme_Translucent_Navigation_nim);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
//            如果webView可以回退 则回退 不可以就返回
            hideSoftInput(llBack.getWindowToken());
            if (toolWebViewFragment != null) {
                // WebView history is used only if the fragment's WebView exists and can go back.
                // For YJFeedbackProblem and SearchWaybillNoH5, pressing back closes the screen
                // directly.
                if (toolWebViewFragment.wv_content != null && toolWebViewFragment.wv_content.canGoBack() && !"YJFeedbackProblem".equals(toolItem.getItemPushName())
                        && (!"SearchWaybillNoH5".equals(toolItem.getItemPushName())
                        || "SearchInfoViewController".equals(toolItem.getItemPushName())
                )) {
                    WebBackForwardList copyBackForwardList = toolWebViewFragment.wv_content.copyBackForwardList();
                    String url = toolWebViewFragment.wv_content.getUrl();
                    if (copyBackForwardList.getSize() > 0
                            && ("YuanJie".equals(toolItem.getItemPushName())
                            || ("ShoppingMall".equals(toolItem.getItemPushName()) && url != null && url.contains("alipay"))
                    )
                    ) {
                        // For YuanJie, or ShoppingMall on a page whose URL contains the checked
                        // substring, the step jumps straight to the first history entry. For
                        // example, at index 3 the step is -3, which lands on entry 0. Every other
                        // case goes back one page.
                        int step = -copyBackForwardList.getCurrentIndex();
                        toolWebViewFragment.wv_content.goBackOrForward(step);
                    } else
                        toolWebViewFragment.wv_content.goBack();
                    // The return keeps the screen open after a history move, so finish is reached
                    // only when no history step was taken.
                    return;
                }
            }
            finish();

        } else if (v.getId() == R.id.ll_close) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Same rules as the back button, but a null fragment or item throws inside the try.
            // The exception is caught and the key falls through to the default handling.
            if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK && toolWebViewFragment.wv_content != null && toolWebViewFragment.wv_content.canGoBack()) && !"YJFeedbackProblem".equals(toolItem.getItemPushName())
                    && (!"SearchWaybillNoH5".equals(toolItem.getItemPushName())
                    || "SearchInfoViewController".equals(toolItem.getItemPushName())
            )
            ) {
                WebBackForwardList copyBackForwardList = toolWebViewFragment.wv_content.copyBackForwardList();
                String url = toolWebViewFragment.wv_content.getUrl();
                if (copyBackForwardList.getSize() > 0
                        && ("YuanJie".equals(toolItem.getItemPushName())
                        || ("ShoppingMall".equals(toolItem.getItemPushName()) && url != null && url.contains("alipay"))
                )
                ) {
                    int step = -copyBackForwardList.getCurrentIndex();
                    toolWebViewFragment.wv_content.goBackOrForward(step);
                } else {
                    toolWebViewFragment.wv_content.goBack();
                }
                // Returning true consumes the back key, so the activity does not also close.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before initViews so that its getIntent call returns these new
        // extras.
        setIntent(intent);
        initViews();
    }

}
