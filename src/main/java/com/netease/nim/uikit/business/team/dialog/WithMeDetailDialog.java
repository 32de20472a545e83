/*
 * Shows one problem-shipment message as a bottom dialog with two pages: a reply form and the
 * waybill's history records. Callers construct it, call builder() before any setter or showMy(),
 * and forward activity results to onActivityResultMy so that picked images arrive. The detail
 * response decides whether the reply form can be edited. Picked images are compressed and stored
 * in mapPath keyed by local path. On confirm, those paths are uploaded to NOS and replaced by URLs
 * in place, then the reply is sent through the presenter. The counters countNos, reloadNos and
 * countToH5Pic coordinate these asynchronous callbacks.
 */
package com.netease.nim.uikit.business.team.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.bean.RadioGroupBeanNim;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.team.adapter.WithMeRecordsAdapter;
import com.netease.nim.uikit.business.team.adapter.WithmePicsAdapter;
import com.netease.nim.uikit.business.util.RichTextUtils;
import com.netease.nim.uikit.business.util.RichTextUtilsNos;
import com.netease.nim.uikit.business.widget.AlertDialogSimpleCommon;
import com.netease.nim.uikit.business.widget.CommonDialog;
import com.netease.nim.uikit.business.widget.MultiRadioGroupRvNim;
import com.netease.nim.uikit.business.widget.MyLoadingDialog;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.media.imagepicker.ImagePickerLauncher;
import com.netease.nim.uikit.common.media.imagepicker.option.DefaultImagePickerOption;
import com.netease.nim.uikit.common.media.imagepicker.option.ImagePickerOption;
import com.netease.nim.uikit.common.media.model.GLImage;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.http.response.XZDetailResponse;
import com.netease.nim.uikit.http.response.XZHistroyListResponse;
import com.netease.nim.uikit.http.response.XZReplyRequest;
import com.netease.nim.uikit.presenter.XZProblemMsgPresenter;
import com.netease.nim.uikit.util.FormatUtils;
import com.talnelin.common.util.DateUtil;
import com.talnelin.common.util.PicUtil;
import com.talnelin.common.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题件消息详情弹窗
 */
public class WithMeDetailDialog implements View.OnClickListener,ViewPager.OnPageChangeListener{
    public static final String TAG = WithMeDetailDialog.class.getSimpleName();
    private Activity activity;
    private WithmeCallback callback;
    private Dialog dialog;
    private View mView;
    private ImageView iv_min;
    /**
     * Holds the reply page then the records page; an index here matches both the tabs entry and
     * the position passed to refreshData.
     */
    private ArrayList<View> views = new ArrayList<>();
    private PagerAdapterDetail pagerAdapter;
    private ViewPager queryVp;
    private TabLayout query_tl;
    private MultiRadioGroupRvNim rv_group;//处理结果
    private TextView tv_operateT;
    private TextView tv_waybill;
    private TextView tv_workStatus;
    private TextView tv_smallName;
    private TextView tv_acceptContent;
    private TextView tv_reportTime;
    private EditText et_content;
    private TextView tv_confirm;
    private LinearLayout ll_pic_out,ll_operate,ll_content;
    private LinearLayout ll_pics;
    private View view_operate,view_content,view_pics_out;
    private String[] tabs = {"回复处理", "记录查看"};
    private AlertDialogSimpleCommon alertDialogSimpleCommon;
    private MyLoadingDialog loadingDialog;

    private WithmePicsAdapter picsAdapter;
    /**
     * canEdit overwrites this with the server's image count; the picker is then opened with this
     * value minus the pictures already in the grid.
     */
    private int imgCount = 3;//默认3张
    /**
     * Reset at the start of each upNosUrl batch and incremented by every upload callback, whether
     * it succeeded or failed, so the batch ends once it equals the number of local images.
     */
    private int countNos = 0;//nos图片上传计数
    /**
     * Keys drive both the picture grid and the upload list. HashMap iteration order is not pick
     * order, so both follow the map's own order. Set to null on dismiss and after a successful
     * reply; onActivityResultMy creates it again.
     */
    private Map<String,String> mapPath = new HashMap<>();//压缩后的本地图片路径-图片base64
    /**
     * Snapshot of the mapPath keys taken on confirm. upNosUrl rewrites it in place, swapping paths
     * for URLs, so a retry uploads only the entries that are still local.
     */
    private ArrayList<String> imgLists;
    /**
     * Each finished batch that still has local paths adds one. Batches one to three show the retry
     * prompt; the fourth closes the dialog.
     */
    private int reloadNos = 0;//nos上传图片重试3次后，不让再弹窗了
    /**
     * Reset on each pick and incremented by every ToH5Pic callback. The loading dialog closes once
     * it equals the number of images picked.
     */
    private int countToH5Pic = 0;//已处理完成的压缩图片计数
    private String msgId;
    private String wayBillNo;

    /**
     * Null until the first successful detail response. sendMsgOpe and initPlatformList return
     * early while it is null; canEdit, canNotEdit and showTemplate are only reached after it is
     * set.
     */
    private XZDetailResponse.XZDetailData xzDetailData;

    private RecyclerView rl_records;
    LinearLayout mLLemptyView;
    private WithMeRecordsAdapter adapter;
    /**
     * This same list instance is given to the records adapter, so showRecords clears and refills
     * it instead of replacing it.
     */
    private ArrayList<XZHistroyListResponse.XZHistroyData> xzHistroyDatas= new ArrayList<>();
    private List<RadioGroupBeanNim> platformList;//平台选择集合
    private String template;//处理结果选择的value
    private String templateId;//处理结果选择的ID
    private TextView tv_waybillInRecords;
    private Container container;//暂时没用到
    private Display display;// 屏幕宽高


    /**
     * Only stores arguments and the display; views are inflated later by builder().
     */
    public WithMeDetailDialog(Container container,Activity activity,String msgId,String wayBillNo){
        this.container = container;
        this.activity = activity;
        this.msgId = msgId;
        this.wayBillNo = wayBillNo;
        WindowManager windowManager = (WindowManager) activity
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Needs mView, so builder() calls it after inflating and before initTab.
     */
    private void initView(){
        query_tl  = (TabLayout) mView.findViewById(R.id.query_tl);
        iv_min  = (ImageView) mView.findViewById(R.id.iv_min);
        queryVp = (ViewPager) mView.findViewById(R.id.query_vp_fragment);

        iv_min.setOnClickListener(this);
    }

    /**
     * Creating the two pages binds the reply and record view fields, so this must run before the
     * channel styling and initAdapters, which use tv_workStatus, tv_confirm and rv_group.
     */
    private void initTab() {
        views.add(getReplyView());
        views.add(getRecordsView());

        pagerAdapter = new PagerAdapterDetail(views);
        queryVp.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both page views instantiated, so their bound
        // fields stay attached while the user switches tabs.
        queryVp.setOffscreenPageLimit(2);
        queryVp.addOnPageChangeListener(this);
        queryVp.setCurrentItem(0);

        for (int i = 0; i < tabs.length; i++) {
            query_tl.addTab(query_tl.newTab().setText(tabs[i]));
        }
        // setupWithViewPager rebuilds the tabs from the adapter, and PagerAdapterDetail does not
        // override getPageTitle, so the loop below sets the texts again.
        query_tl.setupWithViewPager(queryVp);
        for (int i = 0; i < tabs.length; i++) {
            TabLayout.Tab tab = query_tl.getTabAt(i);
            tab.setText(tabs[i]);
        }
        // The TabLayout's first child is the strip that holds the tab views; dividers go between
        // those tabs.
        LinearLayout linearLayout = (LinearLayout) query_tl.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(activity, R.drawable.item_tab_divider_vertical_nim));
        linearLayout.setDividerPadding(ScreenUtil.dip2px(17));
        query_tl.setTabRippleColorResource(R.color.transparent);
        // Only the XZ channel swaps in its own tab colours, indicator, status colour and confirm
        // button background.
        if (YtoNimCache.getChannel().equals("XZ")) {
            query_tl.setTabTextColors(activity.getResources().getColor(R.color.gray_common), activity.getResources().getColor(R.color.xingzhe_zi_nim));
            query_tl.setSelectedTabIndicatorColor(activity.getResources().getColor(R.color.xingzhe_zi_nim));//指示器颜色
            tv_workStatus.setTextColor(activity.getResources().getColor(R.color.xingzhe_zi_nim));//状态
            tv_confirm.setBackground(activity.getResources().getDrawable(R.drawable.btn_xingzhe_nim));
        }

        // Must run before refreshData, because the detail response reaches canEdit or canNotEdit,
        // and both use picsAdapter.
        initAdapters();

        //点击选择处理结果
        rv_group.setOnChoseListener(new MultiRadioGroupRvNim.OnChoseListener() {
            // A choice with an empty name is ignored and keeps the previous template. An empty
            // type id is stored as "0"; for example, name "A" with type "" gives template "A" and
            // templateId "0".
            @Override
            public void onChose(RadioGroupBeanNim group) {
                String name = group.getTitleName();
                String typeId = group.getTitleType();
                if(!TextUtils.isEmpty(name)){
                    template = name;
                    templateId = TextUtils.isEmpty(typeId) ? "0" : typeId;
                    Log.i(TAG,"处理结果template:"+template+",templateId:"+templateId);
                }
            }
        });

        // The first load fetches only the reply page with isInit true; the records page loads when
        // onPageSelected reports position 1.
        refreshData(0,true);
    }

    /**
     * Builds the result choices only on the first load. For status 0 or 1 without receipt 2, every
     * server template becomes an option; for example, three templates give three options. With
     * receipt 2 under status 0, 1 or 2, only the saved template is shown. Any other combination
     * leaves rv_group unchanged.
     */
    private void initPlatformList(boolean isInit) {
        if(xzDetailData==null) return;
        if(!isInit) return;
        if(xzDetailData.getWorkStatus()==0||xzDetailData.getWorkStatus()==1){
            if(xzDetailData.getReceipt()!=2){//未反馈时能修改内容
                ArrayList<XZDetailResponse.TemplateListBean> templateList = xzDetailData.getTemplateList();
                if(templateList==null) return;
                platformList = new ArrayList<>();
                for (int i=0;i<templateList.size();i++){
                    RadioGroupBeanNim data = new RadioGroupBeanNim();
                    data.setTitleName(templateList.get(i).getTemplate());
                    data.setTitleTag("platform");
                    data.setTitleType(templateList.get(i).getTemplateId());
                    platformList.add(data);
                }
                rv_group.setDataNoOne(platformList);
            } else {//已反馈时再次打开全灰不可点击
                showTemplate();
            }

        } else if(xzDetailData.getWorkStatus()==2){
            if(xzDetailData.getReceipt()==2){//已反馈时再次打开全灰不可点击
                showTemplate();
            }
        }
    }

    /**
     * Each call refetches from the server. Position 0 reloads the detail and re-renders the reply
     * page; position 1 loads the history list for the waybill.
     */
    private void refreshData(int position,boolean isInit){//position 0：回复处理页  1：记录查看页
        String msgId = this.msgId;
        if(position==0){
            //问题件消息回复列表页刷新
            XZProblemMsgPresenter.getDetailRefresh(activity, msgId, new XZProblemMsgPresenter.XZProblemMsgI() {
                @Override
                public void OnReponse(boolean isSuc, String errMsg, Object obj) {
                    if (isSuc) {
                        // A successful response without data leaves every view untouched.
                        if(obj==null) return;
                        xzDetailData =  (XZDetailResponse.XZDetailData)obj;
                        tv_waybill.setText(xzDetailData.getWayBillNo());//运单号
                        // The status label is visible only when workStatus is 2.
                        tv_workStatus.setVisibility(xzDetailData.getWorkStatus()==2?View.VISIBLE:View.GONE);//处理状态
                        tv_workStatus.setText("状态："+XZProblemMsgPresenter.getStatusName(xzDetailData.getWorkStatus()));//处理状态
                        tv_smallName.setText(xzDetailData.getSmallName());//类信息名称
                        tv_acceptContent.setText(xzDetailData.getAcceptContent());//申请服务描述
                        tv_reportTime.setText(DateUtil.getStringByFormat(FormatUtils.strToLong(xzDetailData.getLongReportTime())/1000, "yyyy-MM-dd HH:mm:ss"));//上报时间

                        // showpics sets the section visibility and edit state first;
                        // initPlatformList then fills the choice group inside the section it left
                        // visible.
                        showpics();
                        initPlatformList(isInit);//处理结果填充
                    } else {
                        ToastUtil.showToast(activity,errMsg);
                        // A failed detail load closes the whole dialog, which also fires the
                        // dismiss listener.
                        dismissMy();
                    }
                }
            });
        } else if(position==1){
            //运单历史记录刷新
            String wayBillNo = TextUtils.isEmpty(this.wayBillNo) ? (xzDetailData==null ? "" : xzDetailData.getWayBillNo()) : this.wayBillNo;
            XZProblemMsgPresenter.getHistoryListRefresh(activity,wayBillNo, new XZProblemMsgPresenter.XZProblemMsgI() {
                @Override
                public void OnReponse(boolean isSuc, String errMsg, Object response) {
                    if (isSuc) {
                        if(response==null) {
                            // Both a null result and a failed request fall back to the empty hint.
                            isShowNodata(null);
                            return;
                        }
                        ArrayList<XZHistroyListResponse.XZHistroyData> xzHistroyDatas = (ArrayList<XZHistroyListResponse.XZHistroyData>)response;
                        showRecords(xzHistroyDatas);
                        isShowNodata(xzHistroyDatas);
                    } else {
                        ToastUtil.showToast(activity,errMsg);
                        isShowNodata(null);
                    }
                }
            });
        }
    }

    /**
     * Read-only state for a reply already given: confirm hidden, saved content and images shown,
     * input disabled. A section with nothing to show is hidden with its divider; for example, no
     * images and empty content leave only the result section.
     */
    private void canNotEdit() {
        ArrayList<String> pics = xzDetailData.getImageList();
        List<String> lists = new ArrayList();
        tv_confirm.setVisibility(View.GONE);
        showEditLayout(true);
        et_content.setEnabled(false);
        et_content.setText(xzDetailData.getMsgContent());
        tv_operateT.setText("处理结果");
        if(pics!=null){
            lists.addAll(pics);
        }
        picsAdapter.refreshDatas(lists,false);
        if(lists.size()<=0){
            ll_pic_out.setVisibility(View.GONE);
            view_pics_out.setVisibility(View.GONE);
        }
        // The content section is hidden only when the saved content is empty; otherwise it stays
        // as showEditLayout left it.
        if(!TextUtils.isEmpty(xzDetailData.getMsgContent())) {
        } else {
            ll_content.setVisibility(View.GONE);
            view_content.setVisibility(View.GONE);
        }
    }

    /**
     * Editable state. The server's image count replaces the default of 3 as the picker limit.
     */
    private void canEdit() {
        List<String> lists = new ArrayList<>();
        tv_confirm.setVisibility(View.VISIBLE);
        showEditLayout(true);
        et_content.setEnabled(true);
        tv_operateT.setText("处理结果（必填）");
        imgCount = xzDetailData.getImageCount();
        // Starts the grid with the add placeholder, then shows any images already picked.
        lists.add("");
        picsAdapter.refreshDatas(lists,true);
        refreshPicsAdapter();
    }

    /**
     * Shows only the saved result as a single option through setData; nothing changes when no
     * template was saved.
     */
    private void showTemplate() {
        String templateStr = xzDetailData.getTemplate();
        String templateIdStr = xzDetailData.getTemplateId();
        if(!TextUtils.isEmpty(templateStr)){
            platformList = new ArrayList<>();
            RadioGroupBeanNim data = new RadioGroupBeanNim();
            data.setTitleName(templateStr);
            data.setTitleTag("platform");
            data.setTitleType(templateIdStr);
            platformList.add(data);
            rv_group.setData(platformList);
        }
    }

    /**
     * Decision table: status 0 or 1 is editable unless receipt is 2, which makes it read-only.
     * Status 2 hides the form unless receipt is 2, which makes it read-only. Any other status
     * hides the form and the confirm button.
     */
    private void showpics() {
        if(xzDetailData.getWorkStatus()==0||xzDetailData.getWorkStatus()==1){
            if(xzDetailData.getReceipt()!=2){//未反馈时能修改内容
                canEdit();
            } else {
                canNotEdit();
            }
        } else if(xzDetailData.getWorkStatus()==2){
            if(xzDetailData.getReceipt()!=2){
                tv_confirm.setVisibility(View.GONE);
                showEditLayout(false);
            } else {//已反馈时再次打开无法修改
                canNotEdit();
            }
        } else {
            tv_confirm.setVisibility(View.GONE);
            showEditLayout(false);
        }
    }

    /**
     * The records layout is inflated separately, so its tv_waybill id binds a different view from
     * the reply page's.
     */
    private View getRecordsView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.withme_records_item_nim, null);
        rl_records = (RecyclerView) view.findViewById(R.id.rl_records);
        mLLemptyView = (LinearLayout) view.findViewById(R.id.ll_hint);
        tv_waybillInRecords = (TextView)  view.findViewById(R.id.tv_waybill);
        return view;
    }

    /**
     * Binds the reply-page fields that most other methods use, so it must run before initAdapters
     * and refreshData.
     */
    private View getReplyView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.withme_reply_item_nim, null);
        tv_operateT = (TextView) view.findViewById(R.id.tv_operateT);
        ll_operate = (LinearLayout)  view.findViewById(R.id.ll_operate);
        ll_content = (LinearLayout)  view.findViewById(R.id.ll_content);
        ll_pic_out = (LinearLayout)  view.findViewById(R.id.ll_pic_out);
        view_operate = view.findViewById(R.id.view_operate);
        view_content = view.findViewById(R.id.view_content);
        view_pics_out = view.findViewById(R.id.view_pics_out);
        ll_pics = (LinearLayout)  view.findViewById(R.id.ll_pics);
        rv_group = (MultiRadioGroupRvNim) view.findViewById(R.id.rv_group);
        tv_waybill = (TextView) view.findViewById(R.id.tv_waybill);
        tv_workStatus = (TextView) view.findViewById(R.id.tv_workStatus);
        tv_smallName = (TextView) view.findViewById(R.id.tv_smallName);
        tv_acceptContent = (TextView) view.findViewById(R.id.tv_acceptContent);
        tv_reportTime = (TextView) view.findViewById(R.id.tv_reportTime);
        et_content = (EditText) view.findViewById(R.id.et_content);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        return view;
    }

    /**
     * A null or empty list shows the hint and hides the list.
     */
    private void isShowNodata(List<XZHistroyListResponse.XZHistroyData> data) {
        if (data != null && data.size() > 0) {
            rl_records.setVisibility(View.VISIBLE);
            mLLemptyView.setVisibility(View.GONE);
        } else {
            rl_records.setVisibility(View.GONE);
            mLLemptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each of the three sections is toggled together with its divider view.
     */
    private void showEditLayout(boolean isEdit) {
        ll_operate.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        ll_content.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        ll_pic_out.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        view_operate.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        view_content.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        view_pics_out.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up the picture grid, where an empty string marks the add tile, along with delete and
     * add handling and the confirm action.
     */
    private void initAdapters() {
        //最下方内容  图片功能等
        List<String> lists = new ArrayList<>();
        //添加“默认”图
        lists.add("");
        View footView = activity.getLayoutInflater().inflate(R.layout.view_pic_withme_nim, null);
        GridView gv_pic = (GridView) footView.findViewById(R.id.gv_pic);
        picsAdapter = new WithmePicsAdapter(activity, lists,R.layout.item_withme_pics, new WithmePicsAdapter.OnClik() {
            @Override
            public void onDel(int pos) {
                CommonDialog dialog = new CommonDialog(activity).builder();
                dialog.setTitle("是否删除？");
                dialog.setCancelable(false);
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) { }
                });
                final int finalPos = pos;
                dialog.setPositiveButton("确定", YtoNimCache.getThemeColor(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = picsAdapter.getDatas().get(finalPos);
                        // Removes the mapPath entry that matches the tapped picture. The break
                        // right after the removal stops iterating a map that has just changed,
                        // which would otherwise throw ConcurrentModificationException.
                        if (mapPath != null) {
                            for (Map.Entry<String, String> entry : mapPath.entrySet()) {
                                String key = entry.getKey();
                                if (key.equals(url)) {
                                    mapPath.remove(key);//删除本地图片key
                                    break;
                                }
                            }
                        }
                        // Rebuilding from mapPath brings the add tile back once there are fewer
                        // than 3 pictures.
                        refreshPicsAdapter();
                    }
                });
                dialog.show();
            }

            @Override
            public void onItemClick(int pos) {
                String url = picsAdapter.getDatas().get(pos);
                // Only the add tile responds; tapping an existing picture does nothing.
                if(TextUtils.isEmpty(url)){
                    // Asks only for the free slots; for example, an imgCount of 3 with two
                    // pictures shown opens the picker with a maximum of 1.
                    GoImagePicker(imgCount - getLocalPicCount());
                    return;
                }
            }
        });
        gv_pic.setAdapter(picsAdapter);


        //图片集合
        if(lists.size()==0){
            ll_pics.setVisibility(View.GONE);
        } else {
            // Any previous children of ll_pics are removed, so the footer grid is added only once.
            ll_pics.removeAllViews();
            ll_pics.setVisibility(View.VISIBLE);
            ll_pics.addView(footView);
        }

        //点击确定
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result choice is required; the text and the pictures are optional.
                if(TextUtils.isEmpty(template)) {
                    ToastUtil.showToast(activity,"请选择处理结果");
                    return;
                }
                if(mapPath==null) return;

                // The upload list comes from the mapPath keys, which are the local paths of the
                // compressed images.
                imgLists = new ArrayList<>();
                for (Map.Entry<String,String> entry : mapPath.entrySet()) {
                    //全都上传，修改路径
                    imgLists.add(entry.getKey());
                }
                reloadNos = 0;//每次点击确定清空
                upNosUrl(imgLists);//开始上传
            }
        });

    }

    /**
     * Counts the local entries, which are non-empty and do not start with "http". With none, the
     * reply is sent at once. Otherwise each local entry is uploaded and, on success, replaced by
     * its URL at the same index. When all callbacks are back, the reply is sent if nothing local
     * is left; otherwise a retry is offered. Example: three paths with two successes give a count
     * of 3, one local path left, reloadNos 1, and the retry prompt.
     */
    private void upNosUrl(ArrayList<String> content) {//上传nos
        int imgCount = getImgCount(content);
        if(imgCount==0){
            AbsNimLog.d(TAG,"不需要上传nos(http) 直接调用接口");
            sendMsgOpe(content);
            return;
        }
        if(imgCount>0){
            showMyLoadDialog("");
        }

        AbsNimLog.d(TAG,"img总数："+imgCount);
        // Reset before the loop so that a retry counts its own callbacks from zero.
        countNos = 0;
        for (int i=0;i<content.size();i++){
            String path =  content.get(i);//path => filepath
            if(!TextUtils.isEmpty(path)&&!path.startsWith("http")){//只上传非http的本地图片
                final String filepath = findFilePath(path);
                // findFilePath returns the path itself while it is still a key in mapPath, and ""
                // after that picture was deleted. The loop then stops, and paths after it are not
                // sent.
                if(TextUtils.isEmpty(filepath)){
                    closeMyLoadDialog();
                    showErrDialog("图片信息异常，请重新编辑！");
                    break;
                }
                final int finalI = i;
                new RichTextUtilsNos().uploadNos(activity, filepath, new RichTextUtilsNos.UploadNosCallback() {
                    @Override
                    public void onSuc(String url, int errCode, Throwable exception) {
                        countNos++;
                        if(!TextUtils.isEmpty(url)){
                            AbsNimLog.d(TAG,"第"+countNos+"个，成功执行");
                            // Inserting at finalI and then removing finalI+1 replaces the element
                            // in place without moving the others. Example: [p0, p1] with finalI 1
                            // becomes [p0, url, p1], then [p0, url].
                            content.add(finalI,url);
                            //用上传后的url替换本地路径
                            content.remove(finalI+1);
                        } else {
                            AbsNimLog.d(TAG,"第"+countNos+"个，失败执行");
                        }
                        // Callbacks may arrive in any order; only the one that brings the count to
                        // the total checks the result.
                        if(countNos==imgCount){
                            closeMyLoadDialog();

                            int imgCountUrl = getImgCount(content);//查看有几个路径是本地绝对路径
                            if(imgCountUrl==0){//全都是http
                                sendMsgOpe(content);
                            } else {
                                // reloadNos is 1 to 3 for the first three failed batches, which
                                // get the prompt; 4 ends the flow and closes the dialog.
                                reloadNos++;
                                if(reloadNos>3){
                                    ToastUtil.showToast(activity,"重试次数超过限制");
                                    dismissMy();
                                    return;
                                }
                                showReLoadNosUrlDialog();
                            }

                        }
                    }
                }, false);
            }
        }
    }

    /**
     * Closes any earlier retry prompt so that only one is shown at a time.
     */
    private void dismiss() {
        if (alertDialogSimpleCommon != null) {
            alertDialogSimpleCommon.dismiss();
            alertDialogSimpleCommon = null;
        }
    }

    private void showReLoadNosUrlDialog() {
        dismiss();
        alertDialogSimpleCommon = new AlertDialogSimpleCommon(activity).builder("", "图片上传失败，请重新确认！", "", "确定");
        alertDialogSimpleCommon.setCancelable(true);
        alertDialogSimpleCommon.setCanceledOnTouchOutside(false);
        alertDialogSimpleCommon.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogSimpleCommon.dismiss();
            }
        });
        alertDialogSimpleCommon.setPositiveButton(YtoNimCache.getThemeColor(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialogSimpleCommon.dismiss();
                // imgLists already holds URLs for the successful uploads, so the retry sends only
                // the paths that are still local.
                if(imgLists==null) return;
                upNosUrl(imgLists);//重新上传
            }
        });
        alertDialogSimpleCommon.show();
    }

    /**
     * Rebuilds the grid from the mapPath keys and adds the add tile while there are fewer than 3
     * entries: two keys give [k1, k2, ""], three keys give no tile. When mapPath is null, the grid
     * is left as it is.
     */
    private void refreshPicsAdapter() {
        if(mapPath!=null){
            List<String> lists = new ArrayList<>();
            for (Map.Entry<String,String> entry : mapPath.entrySet()) {
                final String key = entry.getKey();
                lists.add(key);
            }
            if(lists.size()<3){//默认3张
                //添加“默认”图
                lists.add("");
            }
            picsAdapter.refreshDatas(lists,true);
        }
    }

    //通过绝对路径找出filepath
    private String findFilePath(String path) {
        if(mapPath!=null){
            for (Map.Entry<String,String> entry : mapPath.entrySet()) {
                final String key = entry.getKey();
                if(path.equals(key)){
                    return entry.getKey();
                }
            }
        }
        return "";
    }

    /**
     * Counts the non-empty grid entries, leaving out the add tile; for example, [a, b, ""] gives
     * 2.
     */
    private int getLocalPicCount() {//统计真正的本地图片数量
        int count = 0;
        List<String> list = picsAdapter.getDatas();
        if(list!=null){
            for(int i=0;i<list.size();i++){
                String s = list.get(i);
                if(!TextUtils.isEmpty(s)){
                    count++;
                }
            }
        }
        return count;
    }

    //统计有几张图片需要上传到nos
    private int getImgCount(ArrayList<String> content) {
        int imgCount = 0;
        for(int i=0;i<content.size();i++){
            String path =  content.get(i);
            if(!TextUtils.isEmpty(path)&&!path.startsWith("http")){//只上传非http的本地图片
                imgCount++;
            }
        }
        return imgCount;
    }

    // 发送消息
    private void sendMsgOpe(ArrayList<String> content) {
        if(xzDetailData ==null) return;
        String wayBillNo = TextUtils.isEmpty(this.wayBillNo) ? (xzDetailData==null ? "" : xzDetailData.getWayBillNo()) : this.wayBillNo;
        String sendChannelWD = "";
        if(YtoNimCache.getChannel().equals("WDGJ")) {
            sendChannelWD = "wdgjAPP_EMP_IM";
        } else if(YtoNimCache.getChannel().equals("XZ")){
            sendChannelWD = "xzAPP_EMP_IM";
        }
        XZReplyRequest xzReplyRequest = new XZReplyRequest(xzDetailData.getMsgId(),xzDetailData.getBusinessId(), wayBillNo ,xzDetailData.getTypeCode(),
                template,templateId,et_content.getText().toString().trim(),content,sendChannelWD);
        XZProblemMsgPresenter.replyMsgRefresh(activity, xzReplyRequest, new XZProblemMsgPresenter.XZProblemMsgI() {
            @Override
            public void OnReponse(boolean isSuc, String errMsg, Object response) {
                if (isSuc) {
                    ToastUtil.showToast(activity,"回复成功");
                    // Deletes the same cache folder that compressImg and RichTextTask write into.
                    RichTextUtils.deleteRichCachePath(activity, "/nim_xz_cache/");
                    mapPath = null;//本地和服务器图片全都清空
                    Log.i(TAG,"sendMsgOpe suc");
                    dismissMy();
                    if(callback!=null){
                        callback.withMeSendMsgOpe(xzReplyRequest,xzDetailData);
                    }
                } else {
                    ToastUtil.showToast(activity,errMsg);
                }
            }
        });

    }

    /**
     * Optional; every use checks for null.
     */
    public void setWithmeCallback(WithmeCallback callback){
        this.callback = callback;
    }

    /**
     * Turns a compressed image into bitmaps and stores each one as base64 in mapPath under its
     * path. The counter is incremented before the empty-result check, so an empty result still
     * counts toward size. The loading dialog closes when the count equals the number picked.
     */
    private void ToH5Pic(String path,final int size,final int index) {
        RichTextUtils.RichTextTask task = new RichTextUtils.RichTextTask(activity, path, new RichTextUtils.Callback() {
            @Override
            public void sendImage(Map<String, Bitmap> map) {
                WithMeDetailDialog.this.countToH5Pic++;
                if (map == null||map.size()<=0) return;
                for (Map.Entry<String, Bitmap> entry : map.entrySet()) {
                    String s = entry.getKey();
                    Bitmap data = entry.getValue();
                    final String picdata = PicUtil.imgToBase64(data);
                    // mapPath may have been set to null by a dismiss while the task was running;
                    // such results are not stored.
                    if(mapPath!=null){
                        mapPath.put(s,picdata);
                    }
                    AbsNimLog.d(TAG,"ToH5Pic/onSuccess, pathNew2="+s+(picdata!=null?",picdata!=null":",picdata==null"));
                    if(WithMeDetailDialog.this.countToH5Pic==size){//所有图片处理完成后关闭加载框
                        closeMyLoadDialog();
                    }
                    refreshPicsAdapter();
                }
            }
        },"/nim_xz_cache/");
        task.execute();
    }

    /**
     * Must be called before setCanceledOnTouchOutside, setCancelable and showMy, because those use
     * the dialog created here. The dismiss listener runs for every way the dialog closes, so
     * cleanup and clearWithMeDialog follow a success, a load error or the close button alike.
     */
    public WithMeDetailDialog builder() {
        mView = LayoutInflater.from(activity).inflate(R.layout.dialog_withme_detail_nim,
                null);
        initView();
        initTab();
        // 定义Dialog布局和参数
        dialog = new Dialog(activity, R.style.ActionGeneralDialog_richtext_nim);
        dialog.setContentView(mView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDestroyMy();
                if(callback!=null) callback.clearWithMeDialog();
            }
        });
        return this;
    }

    /**
     * Chainable; requires builder() first.
     */
    public WithMeDetailDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Chainable; requires builder() first.
     */
    public WithMeDetailDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * Shows the dialog pinned to the bottom at full width, with a height equal to the real screen
     * height minus 25dp and the status bar height.
     */
    public void showMy() {
        dialog.show();
        // 调整dialog背景大小
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ScreenUtil.getRealHeight(activity)-ScreenUtil.dip2px(25)-ScreenUtil.getStatusBarHeight(activity);
        window.setAttributes(params);
    }

    /**
     * Dismissing fires the listener set in builder(), which runs onDestroyMy.
     */
    public void dismissMy() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Can run twice when the close button is used, via onClick and the dismiss listener; both
     * steps tolerate repeats.
     */
    public void onDestroyMy() {
        closeMyLoadDialog();
        mapPath = null;
        AbsNimLog.d(TAG,"WithMeDetailDialog onDestroyMy()");
    }

    /**
     * Only the close button is routed here.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_min) {
            dismissMy();
            onDestroyMy();
        }
    }

    /**
     * Request code 357 matches GoImagePicker. New picks are added to any pictures already in
     * mapPath, which is created again if it was set to null. Each image is compressed and then
     * passed to ToH5Pic with the total count; for example, picking two images closes the loader
     * after the second ToH5Pic callback.
     */
    public void onActivityResultMy(int requestCode, int resultCode, Intent data) {
        if (requestCode == 357 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ArrayList<GLImage> images = (ArrayList<GLImage>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    if(mapPath==null){
                        mapPath = new HashMap<>();
                    }
                    countToH5Pic = 0;//每次选择照片时，照片压缩记录数清空
                    for(int i=0;i<images.size();i++){
                        // With an empty message, showMyLoadDialog reuses the existing loader and
                        // only shows it if it is hidden, so calling it inside the loop does not
                        // stack dialogs.
                        showMyLoadDialog("");
                        String path = images.get(i).getPath();
                        final int finalI = i;
                        RichTextUtils.compressImg(activity, path, new RichTextUtils.CompressImgCallback() {
                            @Override
                            public void onSuc(String imageFilepath) {
                                if (!TextUtils.isEmpty(imageFilepath)) {
                                    ToH5Pic(imageFilepath,images.size(), finalI);
                                }
                            }
                        }, "/nim_xz_cache/");

                    }
                } else {
                    ToastHelper.showToastLong(activity, R.string.picker_image_error);
                }
            } else {
                ToastHelper.showToastLong(activity, R.string.picker_image_error);
            }
        }
    }

    /**
     * Keeps the instance so that showMyLoadDialog can reuse it.
     */
    private void closeMyLoadDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * A non-empty message replaces any old loader with a new one that shows that text. An empty
     * message reuses the existing loader, or creates one showing "加载中...". In either case the
     * loader is shown only if it is not already showing.
     */
    private void showMyLoadDialog(String msg) {
        if(!TextUtils.isEmpty(msg)){//有消息时先关闭旧的
            closeMyLoadDialog();
            loadingDialog = new MyLoadingDialog.Builder(activity)
                    .setMessage(!TextUtils.isEmpty(msg) ? msg : "加载中...")
                    .setCancelable(true)
                    .setCancelOutside(false)
                    .create();
        } else {//msg空不关闭
            if(loadingDialog==null) {
                loadingDialog = new MyLoadingDialog.Builder(activity)
                        .setMessage(!TextUtils.isEmpty(msg) ? msg : "加载中...")
                        .setCancelable(true)
                        .setCancelOutside(false)
                        .create();
            }
        }
        if(!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Both buttons only close the prompt.
     */
    private void showErrDialog(String errormsg) {
        final AlertDialogSimpleCommon dialog = new AlertDialogSimpleCommon(activity).builder(
                "", errormsg, "", "确定");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveButton(YtoNimCache.getThemeColor(),new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Multi-select images with a camera option, capped at count. The result comes back through
     * onActivityResultMy under code 357.
     */
    private void GoImagePicker(int count) {
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setShowCamera(true)
                .setPickType(ImagePickerOption.PickType.Image)
                .setMultiMode(true)
                .setSelectMax(count);
        ImagePickerLauncher.selectImage(activity, 357, option);
    }

    /**
     * Hides the keyboard only while the input method manager reports it is active.
     */
    protected void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) { }

    /**
     * Each page switch refetches that page with isInit false, so the result options and the
     * current choice are not rebuilt.
     */
    @Override
    public void onPageSelected(int position) {
        Log.i(TAG,"onPageSelected position::"+position);
        refreshData(position,false);
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    /**
     * The adapter, layout manager and adapter binding are set only once. Each later call copies
     * the data into the shared list and notifies the adapter. The header shows the first record's
     * waybill, or "" when the list is empty.
     */
    private void showRecords(ArrayList<XZHistroyListResponse.XZHistroyData> data) {
        if(data==null) return;

        tv_waybillInRecords.setText(data.size()>0?data.get(0).getWayBillNo():"");

        //记录查看数据展示
        if (adapter == null) {
            adapter = new WithMeRecordsAdapter(activity, R.layout.item_withme_records_nim, xzHistroyDatas, new WithMeRecordsAdapter.OnClickItem() {

                @Override
                public void onItemClick(int pos) {

                }
            });
        }
        if (rl_records.getLayoutManager() == null) {
            rl_records.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        }
        if (rl_records.getAdapter() == null)
            rl_records.setAdapter(adapter);

        if (xzHistroyDatas == null)
            xzHistroyDatas = new ArrayList<>();

        xzHistroyDatas.clear();
        xzHistroyDatas.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * withMeSendMsgOpe runs after a successful reply with the sent request and the loaded detail;
     * clearWithMeDialog runs on every dismiss.
     */
    public interface WithmeCallback{
        void withMeSendMsgOpe(XZReplyRequest xzReplyRequest, XZDetailResponse.XZDetailData xzDetailData);
        void clearWithMeDialog();
    }

    /**
     * Serves a fixed list of views. instantiateItem adds the view to the pager and returns it as
     * its key, isViewFromObject compares by identity, and destroyItem removes the view again.
     */
    public class PagerAdapterDetail extends PagerAdapter {

        /**
         * The constructor replaces this with the list passed in, which is the outer dialog's views
         * list itself.
         */
        private List<View> views = new ArrayList<>();

        public PagerAdapterDetail(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return o == view;
        }

        @Override
        public Object instantiateItem(View view, int position) {
            ((ViewPager) view).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

    }
}
