/*
 * Shows the full catalogue of report menus, grouped under header rows, and lets the user choose,
 * drop and drag-reorder a personal selection that is then sent to the server. onCreate first
 * builds the views and both adapters, then reads the current selection from the intent, then
 * fetches the catalogue and flattens it into allData with selected entries flagged. Edit mode only
 * toggles view visibility and the adapter's edit flag. Add and remove callbacks change selData and
 * resize the edit grid, cancel restores selData from the tempSelData snapshot, and submit posts
 * the menu ids and takes a new snapshot.
 */
package com.talnelin.mdbh.main.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.AllReportMenuResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil;
import com.talnelin.mdbh.main.model.data.source.remote.QueryMenuRequstDto;
import com.talnelin.mdbh.main.model.data.source.remote.QueryOrSaveUserMenuRequstDto;
import com.talnelin.mdbh.main.model.data.source.remote.ReportMenuItem;
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver;
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers;
import com.talnelin.mdbh.main.util.SizeUtil;
import com.talnelin.mdbh.main.util.ToastUtil;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;
import com.talnelin.mdbh.main.view.fragment.adapter.AllReportMenuAdapter;
import com.talnelin.mdbh.main.view.fragment.adapter.UserSelectedReportMenuAdapter;
import com.talnelin.mdbh.main.widget.DefaultItemCallback;
import com.talnelin.mdbh.main.widget.DefaultItemTouchHelper;
import com.talnelin.mdbh.main.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能 所有的报表列表
 */
public class AllReportMenuItemActivity extends BaseAppCompatActivity {
    private LinearLayout ll_edit, ll_editFinish_app,ll_app_icon, ll_back;
    private Button btn_edit;
    private TextView tv_cancel_edit, tv_submit;
    private GridLayoutManager gridManager;
    private RecyclerView recyclerViewExist, recyclerViewAll;
    private UserSelectedReportMenuAdapter userSelectedReportMenuAdapter;
    private AllReportMenuAdapter allReportMenuAdapter;
    /**
     * Pixel height of one row in the edit grid, set in init and used by resetEditHeight; it stays
     * 0 until init runs.
     */
    private int itemWidth = 0;
    /**
     * Row count last applied to the edit grid; starting at 0 means the first resetEditHeight call
     * always sets a height.
     */
    private int lastRow = 0;
    /**
     * Flattened catalogue: each group adds one header entry with isTitle set, followed by that
     * group's items. The span lookup and AllReportMenuAdapter both index into it.
     */
    private List<ReportMenuItem> allData = new ArrayList<>();
    /**
     * The user's current selection, in display order. It is handed to
     * UserSelectedReportMenuAdapter in init, and every change here is followed by a
     * notifyDataSetChanged call.
     */
    private List<ReportMenuItem> selData = new ArrayList<>();
    /**
     * Snapshot of selData after loading or after a submit; cancel copies it back into selData.
     */
    private List<ReportMenuItem> tempSelData = new ArrayList<>();
    private Context context;
    private static final int MAX_COUNT = 36;
    private static final int MIX_COUNT = 1;
    private boolean isDrag = false;
    private String currentTab;
    private String allReportMenuParams = "";
    /**
     * Rebuilds the icon strip from selData, showing at most seven icons and then a "more" icon.
     * With 10 selected, indexes 0 to 6 are inflated, and at index 7 the more icon is added and the
     * loop stops. With exactly 8 selected the result is the same. With 7 selected no more icon
     * appears. When selData is empty the strip is not cleared.
     */
    private void createMyAppItem(){
        if (selData.size() > 0 ) {
            ll_app_icon.removeAllViews();
            for (ReportMenuItem myAppBean : selData) {
                // indexOf finds the first equal element, so the check depends on how
                // ReportMenuItem defines equality.
                if (selData.size() >= 8 && selData.indexOf(myAppBean)==7) {
                    ImageView imageView = new ImageView(this);
                    imageView.setImageResource(R.drawable.icon_more);
                    LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                            SizeUtil.dip2px(this, 15), SizeUtil.dip2px(this, 15));
                    imageParams.gravity = Gravity.CENTER_VERTICAL;
                    imageView.setLayoutParams(imageParams);
                    ll_app_icon.addView(imageView);
                    break;
                }
                View headView = LayoutInflater.from(this).inflate(R.layout.view_user_select_report_menu, null);
                ImageView iv_menu_icon = headView.findViewById(R.id.iv_icon);
                TextView tv_submenuNum = headView.findViewById(R.id.tv_submenuNum);
                if (!TextUtils.isEmpty(myAppBean.getSubmenuNum())){
                    tv_submenuNum.setVisibility(View.VISIBLE);
                    tv_submenuNum.setText(myAppBean.getSubmenuNum());
                }else{
                    tv_submenuNum.setVisibility(View.GONE);
                }
               this.setImage(myAppBean.getImageLocation(), iv_menu_icon);
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                        SizeUtil.dip2px(this, 23), SizeUtil.dip2px(this, 23));
                imageParams.gravity = Gravity.CENTER_VERTICAL;
                headView.setLayoutParams(imageParams);
                ll_app_icon.addView(headView);
            }
        }
    }
    /**
     * Order matters: init must create the adapters before initData can lead to resetData notifying
     * them, and before addListener registers callbacks on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.blue));
        context = this;
        init();
        initData();
        addListener();
    }
    /**
     * Copies the selection passed in as "reportData" into selData before the catalogue request
     * starts, so that resetData can mark matches once the response arrives. "allReportMenuParams"
     * becomes the parent menu id of that request.
     */
    private void initData(){
        List<ReportMenuItem> reportData = (List<ReportMenuItem>) getIntent().getSerializableExtra("reportData");
        allReportMenuParams = getIntent().getStringExtra("allReportMenuParams");
        selData.addAll(reportData);
        queryAllDataModel();
    }
    /**
     * Runs only on a successful response. It appends to allData rather than replacing it, then
     * redraws the icon strip, flags selected entries and takes the first cancel snapshot.
     */
    private void initReportMenuData( List<ReportMenuItem> data){
        for (ReportMenuItem reportMenuItem : data) {
            // The header entry carries only the group name; its menu id is left unset, so the id
            // matching in resetData skips it.
            ReportMenuItem nBean = new ReportMenuItem();
            nBean.setMenuName(reportMenuItem.getMenuName());
            nBean.isTitle = true;
            allData.add(nBean);
            allData.addAll(reportMenuItem.getMenuList());
        }
        createMyAppItem();
        resetData();
        //初始化临时用户保存的报表数据
        tempSelData.clear();
        tempSelData.addAll(selData);
    }
    /**
     * 查询所有的报表模块
     */
    private void queryAllDataModel(){
        QueryMenuRequstDto requstDto = new QueryMenuRequstDto();
        requstDto.setParentMenuId(allReportMenuParams);
        MDBHApiUtil.getApi().queryAllDataModel(requstDto).compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<AllReportMenuResponseDto>(this, mRxLifecycleManage, false) {
                    @Override
                    protected void onHandleError(int code, String msg) {
                    }
                    @Override
                    protected void onHandleSuccess(AllReportMenuResponseDto result) {
                        if (result == null) return;
                        List<ReportMenuItem> menuList1 = result.getMenuList();
                        initReportMenuData(menuList1);
                    }
                });
    }
    /**
     * 还原数据到编辑前的状态
     */
    private void resetData() {
        for (ReportMenuItem aData : allData) {
            aData.isSelect = false;
        }

        for (ReportMenuItem sData : selData) {
            for (ReportMenuItem aData : allData) {
                // Calls equals on the selected item's id, so each selData entry must have a
                // non-null menuId.
                if (sData.getMenuId().equals(aData.getMenuId())) {
                    aData.isSelect = true;
                    break;
                }
            }
        }
        userSelectedReportMenuAdapter.notifyDataSetChanged();
        allReportMenuAdapter.notifyDataSetChanged();
        resetEditHeight(selData.size());
    }
    /**
     * 调整编辑区高度
     *
     * @param size 需要调整的条目数量
     */
    private void resetEditHeight(int size) {
        // An empty selection still keeps one row of height, so the edit area does not collapse to
        // nothing.
        if (size == 0) size = 1;
        try {
            int row = size / 4 + (size % 4 > 0 ? 1 : 0);
            if (row <= 0) row = 1;
            if (lastRow != row) {
                lastRow = row;
                ViewGroup.LayoutParams layoutParams = recyclerViewExist.getLayoutParams();
                if (row > 3) {
                    layoutParams.height = itemWidth * 3;
                } else {
                    layoutParams.height = itemWidth * row;
                }
                recyclerViewExist.setLayoutParams(layoutParams);
                if (row > 3) {
                    recyclerViewExist.scrollToPosition(selData.size() - 1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 保存用户编辑的报表数据，提交到服务器
     */
    private void saveUserEditReportMenuData(){
        List<String> modelCodes = new ArrayList<>();
        for (ReportMenuItem reportMenuItem : selData) {
            modelCodes.add(reportMenuItem.getMenuId());
        }
        QueryOrSaveUserMenuRequstDto requstDto = new QueryOrSaveUserMenuRequstDto();
        requstDto.setUserId(GlobalCache.getMdbhInfo().getEmpNo());
        requstDto.setMenuIds(modelCodes);
        MDBHApiUtil.getApi().saveUserEditMenuReport(requstDto).compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<Object>(context, mRxLifecycleManage, false) {
                    @Override
                    protected void onHandleError(int code, String msg) {
                        ToastUtil.show(msg, 0);
                    }

                    @Override
                    protected void onHandleSuccess(Object result) {
                    }
                });
    }

    public void init() {
        ll_edit = findViewById(R.id.ll_edit);
        ll_editFinish_app = findViewById(R.id.ll_editFinish_app);
        ll_app_icon = findViewById(R.id.ll_app_icon);
        btn_edit = findViewById(R.id.btn_edit);
        tv_cancel_edit = findViewById(R.id.tv_cancel_edit);
        tv_submit = findViewById(R.id.tv_submit);
        ll_back = findViewById(R.id.ll_back);
        recyclerViewExist = findViewById(R.id.recyclerViewExist);
        recyclerViewAll = findViewById(R.id.recyclerViewAll);
        ll_editFinish_app.setVisibility(View.VISIBLE);
        tv_submit.setVisibility(View.GONE);
        ll_edit.setVisibility(View.GONE);
        recyclerViewExist.setVisibility(View.GONE);
        // Both grids have 4 columns, matching the divisor of 4 used in resetEditHeight and in
        // itemWidth.
        userSelectedReportMenuAdapter = new UserSelectedReportMenuAdapter(this, selData);
        recyclerViewExist.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerViewExist.setAdapter(userSelectedReportMenuAdapter);
        recyclerViewExist.addItemDecoration(new SpaceItemDecoration(4, SizeUtil.dip2px(this, 0)));
        /**添加长按拖拽**/
        DefaultItemCallback callback = new DefaultItemCallback(userSelectedReportMenuAdapter);
        DefaultItemTouchHelper itemTouchHelper = new DefaultItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerViewExist);
        //所有的报表模块的列表
        gridManager = new GridLayoutManager(this, 4);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header entries span all 4 columns, so each group starts on its own full-width
                // row and its items fill the following rows.
                boolean b = allData.get(position).isTitle;
                return b ? 4 : 1;
            }
        });
        allReportMenuAdapter = new AllReportMenuAdapter(this, allData);
        recyclerViewAll.setLayoutManager(gridManager);
        recyclerViewAll.setAdapter(allReportMenuAdapter);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(4, SizeUtil.dip2px(this, 0));
        recyclerViewAll.addItemDecoration(itemDecoration);
        // One quarter of the screen width plus 2dp in pixels. On a 1080-pixel-wide screen this is
        // 270 plus the 2dp value.
        itemWidth = SizeUtil.getScreenWidth(this) / 4 + SizeUtil.dip2px(this, 2);
        view_net_error = findViewById(R.id.view_net_error);
    }

    @Override
    public int getResLayoutId() {
        return R.layout.main_actvity_all_reportmenu_item;
    }
    public void addListener() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Cancel puts back the last snapshot and calls resetData so catalogue flags and the grid
        // height match it again, then restores the non-editing layout.
        tv_cancel_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selData.clear();
                selData.addAll(tempSelData);
                resetData();

                tv_cancel_edit.setVisibility(View.GONE);
                ll_back.setVisibility(View.VISIBLE);
                ll_editFinish_app.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.GONE);
                ll_edit.setVisibility(View.GONE);
                recyclerViewExist.setVisibility(View.GONE);
                allReportMenuAdapter.setEdit(false);
                allReportMenuAdapter.notifyDataSetChanged();
            }
        });

        // Edit mode only switches visibility and the catalogue adapter's edit flag; it does not
        // change any data.
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_cancel_edit.setVisibility(View.VISIBLE);
                ll_back.setVisibility(View.GONE);
                tv_submit.setVisibility(View.VISIBLE);
                ll_edit.setVisibility(View.VISIBLE);
                recyclerViewExist.setVisibility(View.VISIBLE);
                ll_editFinish_app.setVisibility(View.GONE);
                allReportMenuAdapter.setEdit(true);
                allReportMenuAdapter.notifyDataSetChanged();
            }
        });


        // The snapshot is taken as soon as the request is sent, not in its success callback. A
        // later cancel therefore returns to this list whatever the server replies.
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUserEditReportMenuData();
                tempSelData.clear();
                tempSelData.addAll(selData);

                tv_cancel_edit.setVisibility(View.GONE);
                ll_back.setVisibility(View.VISIBLE);
                ll_editFinish_app.setVisibility(View.VISIBLE);
                tv_submit.setVisibility(View.GONE);
                ll_edit.setVisibility(View.GONE);
                recyclerViewExist.setVisibility(View.GONE);
                // Redraws the icon strip only now, so changes made during editing show there only
                // after submit.
                createMyAppItem();
                allReportMenuAdapter.setEdit(false);
                allReportMenuAdapter.notifyDataSetChanged();
            }
        });

        // The boolean goes back to AllReportMenuAdapter to say whether the item was accepted. With
        // 36 items already selected, a 37th is refused with a toast.
        allReportMenuAdapter.setOnItemAddListener(new AllReportMenuAdapter.OnItemAddListener() {
            @Override
            public boolean add(ReportMenuItem item) {
                if (selData == null || selData.size() >= MAX_COUNT) {
                    ToastUtil.show("最多添加" + MAX_COUNT + "个报表", 0);
                    return false;
                }
                try {
                    selData.add(item);
                    resetEditHeight(selData.size());
                    userSelectedReportMenuAdapter.notifyDataSetChanged();
                    // The flag is set on the catalogue entry itself, so the adapter's next redraw
                    // shows it as selected.
                    item.isSelect = true;
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });

        // Refuses when one item or fewer would remain, so the selection can never be emptied from
        // the catalogue. Otherwise it removes the first selData entry with the same menuId and
        // returns true; it returns false if no entry matches.
        allReportMenuAdapter.setOnItemRemoveListener(new AllReportMenuAdapter.OnItemRemoveListener() {
            @Override
            public boolean remove(ReportMenuItem item) {
                if (selData == null || selData.size() <= MIX_COUNT) {
                    ToastUtil.show("至少需要保留一个报表", 0);
                    return false;
                }

                // Checked after the minimum-count guard, so a null item with a single selection
                // still triggers the toast.
                if (item == null || item.getMenuId() == null) return false;
                for (int i = 0; i < selData.size(); i++) {
                    ReportMenuItem sData = selData.get(i);
                    if (sData != null && sData.getMenuId() != null) {
                        if (item.getMenuId().equals(sData.getMenuId())) {
                            // The method returns right after removing, so the loop never carries
                            // on over a list that has just been shifted.
                            selData.remove(sData);
                            userSelectedReportMenuAdapter.notifyDataSetChanged();
                            resetEditHeight(selData.size());
                            return true;
                        }
                    }
                }
                return false;
            }
        });

        // Called by the selected-items grid. This listener does not change selData itself; it only
        // clears the catalogue flag and resizes using whatever selData holds at that moment.
        userSelectedReportMenuAdapter.setOnItemRemoveListener(new UserSelectedReportMenuAdapter.OnItemRemoveListener() {
            @Override
            public void remove(ReportMenuItem item) {
                try {
                    if (item != null && item.getMenuName() != null) {
                        for (int i = 0; i < allData.size(); i++) {
                            ReportMenuItem aData = allData.get(i);
                            if (aData != null && aData.getMenuName() != null) {
                                // Matches on menu name rather than menu id and clears only the
                                // first match, which can be a header entry with the same name.
                                if (item.getMenuName().equals(aData.getMenuName())) {
                                    aData.isSelect = false;
                                    break;
                                }
                            }
                        }
                        allReportMenuAdapter.notifyDataSetChanged();
                    }
                    resetEditHeight(selData.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Loads the image at the given address into the view through Glide, bound to this activity.
     */
    public void setImage(String url, ImageView imageView) {
        Glide.with(this).load(url).into(imageView);
    }
}
