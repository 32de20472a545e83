package com.talnelin.mdbh.main.view;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.talnelin.mdbh.location.AMapLocationService;
import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.adapter.BranchAdapter;
import com.talnelin.mdbh.main.adapter.FuzzySearchAdapter;
import com.talnelin.mdbh.main.callback.CommonCallBack2;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil;
import com.talnelin.mdbh.main.model.data.source.remote.RequestCorrectBranch;
import com.talnelin.mdbh.main.model.data.source.remote.RequestNearbyInstitutions;
import com.talnelin.mdbh.main.model.data.source.remote.RequestOrgSearch;
import com.talnelin.mdbh.main.model.data.source.remote.RequestRangeDetails;
import com.talnelin.mdbh.main.model.data.source.remote.ResponseCollectOrg;
import com.talnelin.mdbh.main.model.data.source.remote.ResponseCorrectBranch;
import com.talnelin.mdbh.main.model.data.source.remote.ResponseNearbyInstitutions;
import com.talnelin.mdbh.main.model.data.source.remote.ResponseOrgSearch;
import com.talnelin.mdbh.main.model.data.source.remote.ResponseStatiionDetail;
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver;
import com.talnelin.mdbh.main.model.data.source.remote.config.ResponseRangeResultDto;
import com.talnelin.mdbh.main.util.CorrectionView;
import com.talnelin.mdbh.main.util.DialogDetailsView;
import com.talnelin.mdbh.main.util.DoublClickUtils;
import com.talnelin.mdbh.main.util.NaviUtils;
import com.talnelin.mdbh.main.util.PermissionTipDialog;
import com.talnelin.mdbh.main.util.SPUtil;
import com.talnelin.mdbh.main.util.SoftKeyBoardListener;
import com.talnelin.mdbh.main.util.ToastUtil;
import com.talnelin.mdbh.main.widget.FlowsLayout;
import com.talnelin.mdbh.main.widget.SelectListDialog;
import com.talnelin.mdbh.model.entity.response.ProvinceCityEntity;
import com.talnelin.mdbh.ui.ChooseAreaActivity;
import com.talnelin.mdbh.util.CommonExtKt;
import com.talnelin.mdbh.utils.AMapJsonReader;
import com.talnelin.mdbh.view.OrgInfoView;
import com.talnelin.mdbh.vm.MapVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class AMapLocationCenterActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Zoom level for every explicit zoom or camera position set in this class; moves made with
     * CameraUpdateFactory.newLatLng keep whatever zoom the map already has.
     */
    private static final int MAP_ZOOM = 14;
    private AMap amap;
    private AMapLocationService aMapLocationService;
    private MapVM mapVM;
    /**
     * Area picked in ChooseAreaActivity. Its code goes to the ViewModel's range and colour
     * requests, and its name and center drive resetLocation when the user changes area or unchecks
     * every type box.
     */
    private ProvinceCityEntity provinceCityEntity;

    private LinearLayout fuzzySearch;
    /**
     * Details of the selected organisation, appended by getDetails. Only element 0 is read:
     * dealSearchNearBy centers a checkbox query on its center point, and getNearbyInstitutions
     * skips a result at the same location. It is emptied when a selection starts with
     * isShowCenter, when the area changes and when the search is reset.
     */
    List<ResponseStatiionDetail> listDetails = new ArrayList<>();
    /**
     * Enlarged center marker of the current selection. drawCenter and getDetails add one only
     * while this is null, so a path that starts a new selection must remove and null it first or
     * no new center is drawn.
     */
    private Marker mOverlay;
    /**
     * When true, the next resetLocation call replaces the location pin and clears the flag; every
     * path that restarts locating or changes area sets it back to true first.
     */
    private boolean isFirstLoc = true;// 是否首次定位
    private LinearLayout bottomSheet;
    private BottomSheetBehavior<LinearLayout> mBehavior;
    private MapView mMapView;
    private EditText et_inputSearch;
    private ImageView iv_back, tv_search, et_clear;
    private CheckBox cb_org, cb_station, cb_province, cb_transfer_center, cb_head;
    private RecyclerView recyclerview;
    private ImageView ivLike;
    private LinearLayout ll_like;
    private LinearLayout llhistory;
    private FlowsLayout flowlayout;
    private ImageView iv_delete, iv_search;
    /**
     * Tracks the soft keyboard through SoftKeyBoardListener. The search box's focus-loss handler
     * calls toggleSoftInput only when this is true, because toggling while the keyboard is hidden
     * would open it instead of closing it.
     */
    private boolean inputShow;
    /**
     * Set when a type checkbox has just been checked in dealSearchNearBy. It decides whether that
     * method sends a nearby query, and while it is true getDetails leaves nearBy pointing at the
     * current query rather than at the fetched organisation. Favorites, history chips and the
     * start of each dealSearchNearBy call set it back to false.
     */
    private boolean isTab;
    private BranchAdapter listAdapter;
    private RecyclerView ry_fuzzySearch;
    /**
     * Service-range polygon of the selected branch, added by getRange or getRangeDetails. Those
     * methods assign the field without removing an earlier polygon, so selection paths remove and
     * null it before requesting a new range.
     */
    private Polygon mMPolygon;
    private OrgInfoView orgInfoView;
    private LinearLayout filterLayout;
    private TextView showRange;
    private TextView filterAll, filterKpi, filterPercent, filterGongPei;
    /**
     * Pin placed by resetLocation at the located or chosen point; the previous pin is removed
     * before a new one is added.
     */
    private Marker locationMarker;
    private FuzzySearchAdapter fuzzySearchAdapter;
    private TextView areaNameTv;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A favorite chosen in LikePositionActivity: every type marker is removed, the option
        // caches are emptied and the checkboxes unchecked, so afterwards the map shows only the
        // chosen organisation. Exceptions anywhere in this block are printed and skipped.
        if (requestCode == REQUEST_LIKE && resultCode == RESULT_OK) {
            try {
                grayCheckbox();
                isTab = false;
                clearMarker(listOverlaysOrg);
                clearMarker(listOverlaysProvince);
                clearMarker(listOverlaysTransferCenter);
                clearMarker(listOverlaysHead);
                clearMarker(listOverlaysYiZhan);

                orgList.clear();
                stationList.clear();
                provinceList.clear();
                transferCenterList.clear();
                headList.clear();
                // "result" is the text placed in the search box; "key" carries the
                // ResponseCollectOrg.OrgList that was picked.
                String result = data.getStringExtra("result");
                ResponseCollectOrg.OrgList bean = data.getParcelableExtra("key");
                if (mMPolygon != null) {
                    mMPolygon.remove();
                    mMPolygon = null;
                }
                if (mOverlay != null) {
                    mOverlay.remove();
                    mOverlay = null;
                }
                // Branches go through getRangeDetails, which takes a ResponseOrgSearch.OrgList, so
                // the favorite's name, code and type are copied into one; it fetches details,
                // draws the range polygon and the center marker. Other types take getDetails with
                // isShowCenter true and no callback, which opens the detail dialog and draws a
                // center marker.
                if (bean.getOrgType().equals("BRANCH")) {
                    ResponseOrgSearch.OrgList bean2 = new ResponseOrgSearch.OrgList();
                    bean2.setOrgName(bean.getOrgName());
                    bean2.setOrgCode(bean.getOrgCode());
                    bean2.setOrgType(bean.getOrgType());
                    getRangeDetails(true, bean2);
                } else {
                    RequestRangeDetails requestRangeDetails = new RequestRangeDetails();
                    requestRangeDetails.setOrgCode(bean.getOrgCode());
                    requestRangeDetails.setOrgType(bean.getOrgType());
                    requestRangeDetails.setUserId(GlobalCache.getMdbhInfo().getEmpNo());
                    getDetails(true, requestRangeDetails, null);
                }
                // Gives iv_search the icon_fanhui image, the same image the search box sets when
                // it gains focus.
                iv_search.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_fanhui));
                et_inputSearch.setText(result);

                // The cursor goes to the end, and clearing focus runs the focus listener's loss
                // branch, which hides the history panel and closes the keyboard if it is open.
                et_inputSearch.setSelection(et_inputSearch.getText().toString().length());
                et_inputSearch.clearFocus();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CHOOSE_CITY && resultCode == RESULT_OK) {
            ProvinceCityEntity cityEntity = (ProvinceCityEntity) data.getSerializableExtra("city");
            String provinceCode1 = data.getStringExtra("provinceCode");
            if (!TextUtils.isEmpty(provinceCode1)) {
                provinceCode = provinceCode1;
            }
            if (cityEntity != null) {
                tv_search.setVisibility(View.VISIBLE);
                provinceCityEntity = cityEntity;
                setChooseCity();
            }
        }
    }

    /**
     * Names shown as history chips, at most 10 and without repeats, rebuilt from record by
     * initData and by the reorder path of saveHistory.
     */
    private final List<String> historyKeyWord = new ArrayList<>();
    /**
     * Backing list handed to the fuzzy-search adapter; Search replaces the adapter's data with
     * each non-empty response.
     */
    private final List<ResponseOrgSearch.OrgList> listDto = new ArrayList<>();
    private List<ResponseNearbyInstitutions.OrgList> listNearBy = new ArrayList<>();
    /**
     * Persisted search history under the key "map_history_search_record". saveHistory writes each
     * entry as the item's toString(), and initData and the chip click read entries back with Gson
     * as ResponseOrgSearch.OrgList. Being a HashSet it keeps no order, so which stored items
     * become the 10 chips depends on iteration order.
     */
    private Set<String> record = new HashSet<>();
    private final int REQUEST_LIKE = 101;
    private final int REQUEST_CHOOSE_CITY = 102;
    /**
     * One request object shared by every nearby query. resetLocation, getDetails, searchNearby and
     * dealSearchNearBy each overwrite some of its fields, so a query sends whatever mix of city,
     * point, distance and types the last writers left.
     */
    private final RequestNearbyInstitutions nearBy = new RequestNearbyInstitutions();
    private LinearLayout chooseAreaLayout;
    private boolean showRangeSwitch = false;
    /**
     * Makes resetLocation run the default branch query through dealSearchNearBy only once;
     * setChooseCity clears it so a newly chosen area gets its own query.
     */
    private boolean hasShowDefaultOrg = false;
    /**
     * Province code from the area screen, passed with the city code to the ViewModel's range and
     * colour requests; it stays empty until the area screen returns a non-empty one.
     */
    private String provinceCode = "";

    @Override
    public int getResLayoutId() {
        return R.layout.activity_location_center_amap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mapVM = new ViewModelProvider(this).get(MapVM.class);

        // Order matters: initView finds mMapView before its onCreate, initMap needs the created
        // map, startLocation must build aMapLocationService before the intent check below may
        // start it, and observe needs amap to draw areas.
        initView();
        mMapView.onCreate(savedInstanceState);
        initData();
        initMap();
        startLocation();
        initListener();
        initBottomSheet();
        observe();
        try {
            // An intent "code" opens that branch directly through getRangeDetails with an empty
            // name, and location is not started here. Without it the location service starts; its
            // first fix reaches resetLocation with isFirstLoc true, so the pin is drawn and the
            // default query can run.
            if (null != getIntent() && !TextUtils.isEmpty(getIntent().getStringExtra("code"))) {
                ResponseOrgSearch.OrgList bean = new ResponseOrgSearch.OrgList();
                bean.setOrgType("BRANCH");
                bean.setOrgCode(getIntent().getStringExtra("code"));
                bean.setOrgName("");
                getRangeDetails(true, bean);
            } else {
                isFirstLoc = true;
                aMapLocationService.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The area chooser is shown only to users whose cached org type is REGION_MANAGE or HEAD. Runs
     * on every onResume, so a changed cached user type takes effect each time the screen comes
     * back.
     */
    private void initAreaData() {
        if (GlobalCache.getMdbhInfo().getUserOrgType().equals("REGION_MANAGE") || GlobalCache.getMdbhInfo().getUserOrgType().equals("HEAD")) {
            chooseAreaLayout.setVisibility(View.VISIBLE);
        } else {
            chooseAreaLayout.setVisibility(View.GONE);
        }
    }

    private void initBottomSheet() {

        // The adapter starts on the current listNearBy instance. Later code assigns new lists to
        // the field and passes each one to setNewData, and the row click below reads the field by
        // position.
        listAdapter = new BranchAdapter(this, listNearBy);

        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(listAdapter);

        // Row tap: moves the camera to the row's location, collapses the sheet and drops the old
        // polygon. A branch gets getRange, which draws its range and opens the detail dialog, plus
        // the ViewModel detail for orgInfoView; other types only open the detail dialog. The row's
        // marker is then enlarged by matching its exact position.
        listAdapter.setOnItemClickListener((adapter, view, position) -> {
            ResponseNearbyInstitutions.OrgList orgList = listNearBy.get(position);

            LatLng latLng = new LatLng(orgList.getLocation().getLat(), orgList.getLocation().getLon());
            CameraUpdate update = CameraUpdateFactory.newLatLng(latLng);

            amap.animateCamera(update);

            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            ResponseNearbyInstitutions.OrgList item = listAdapter.getItem(position);
            if (mMPolygon != null) {
                mMPolygon.remove();
                mMPolygon = null;
            }

            ResponseOrgSearch.OrgList bean = new ResponseOrgSearch.OrgList();
            bean.setOrgType(item.getOrgType());
            bean.setOrgCode(item.getOrgCode());
            if (item.getOrgType().equals("BRANCH")) {
                getRange(bean);
                RequestRangeDetails requestRangeDetails = new RequestRangeDetails();
                requestRangeDetails.setOrgCode(item.getOrgCode());
                requestRangeDetails.setOrgType(item.getOrgType());
                requestRangeDetails.setUserId(GlobalCache.getMdbhInfo().getEmpNo());
                // clearInfo empties the panel before the ViewModel result arrives through
                // getOrgInfoData, so stale values are not shown meanwhile.
                orgInfoView.clearInfo();
                mapVM.getOrgDetail(requestRangeDetails, this, mRxLifecycleManage);
            } else {
                RequestRangeDetails requestRangeDetails = new RequestRangeDetails();
                requestRangeDetails.setOrgCode(item.getOrgCode());
                requestRangeDetails.setOrgType(item.getOrgType());
                requestRangeDetails.setUserId(GlobalCache.getMdbhInfo().getEmpNo());
                getMarkerDetails(requestRangeDetails);
            }
            // Shrinking first matters: SelectMarker enlarges the matched marker and sets "big" to
            // 1, so running resetMarker afterwards would shrink it again.
            resetMarker();
            SelectMarker(latLng.latitude, latLng.longitude);

        });
        fuzzySearchAdapter = new FuzzySearchAdapter(this, listDto);
        ry_fuzzySearch.setLayoutManager(new LinearLayoutManager(this));
        ry_fuzzySearch.setAdapter(fuzzySearchAdapter);

        // Fuzzy-result tap: hides the result and history lists, records the item in history and
        // puts its name in the box. For a branch the old polygon and center marker are removed so
        // getRangeDetails can draw new ones. Other types go to getDetails with isShowCenter true;
        // mOverlay is kept on that path, so a new center marker appears only if none exists.
        fuzzySearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            fuzzySearch.setVisibility(View.GONE);
            llhistory.setVisibility(View.GONE);
            ResponseOrgSearch.OrgList bean = (ResponseOrgSearch.OrgList) adapter.getItem(position);
            saveHistory(bean);
            et_inputSearch.setText(bean.getOrgName());
            et_inputSearch.setSelection(et_inputSearch.getText().length());
            et_inputSearch.clearFocus();
            if (bean.getOrgType().equals("BRANCH")) {
                if (mMPolygon != null) {
                    mMPolygon.remove();
                    mMPolygon = null;
                }
                if (mOverlay != null) {
                    mOverlay.remove();
                    mOverlay = null;
                }
                getRangeDetails(true, bean);
            } else {
                RequestRangeDetails requestRangeDetails = new RequestRangeDetails();
                requestRangeDetails.setOrgCode(bean.getOrgCode());
                requestRangeDetails.setOrgType(bean.getOrgType());
                requestRangeDetails.setUserId(GlobalCache.getMdbhInfo().getEmpNo());
                getDetails(true, requestRangeDetails, null);
            }
        });
        // The sheet's behavior is collapsed by taps, keyboard changes and map touches elsewhere in
        // the class; its callback only logs the sheet height.
        mBehavior = BottomSheetBehavior.from(bottomSheet);
        mBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                Log.d(TAG, "bottomSheet stateChange: " + bottomSheet.getLayoutParams().height);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {


            }
        });

    }

    /**
     * Rebuilds the history chips from storage. Called from onCreate and each time iv_search opens
     * the history panel.
     */
    private void initData() {

        historyKeyWord.clear();

        // The set is reloaded from preferences on every call and replaces the field, so the chips
        // reflect entries removed by iv_delete or rewritten by saveHistory.
        record = SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext())
                .getMapsString("map_history_search_record");
        Log.d("record", record.toString());


        // Blank or unparseable entries are skipped with the exception printed; once 10 names are
        // collected, later entries are ignored.
        for (String s : record) {
            if (!historyKeyWord.contains(s) && historyKeyWord.size() < 10){
                try {
                    if (!TextUtils.isEmpty(s)) {
                        ResponseOrgSearch.OrgList orgList = new Gson().fromJson(s, ResponseOrgSearch.OrgList.class);
                        historyKeyWord.add(orgList.getOrgName());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        // One LayoutParams object with pixel margins is shared by every chip and passed again to
        // addView.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10, 5, 10, 5);

        // Clearing first keeps repeated calls from stacking duplicate chips.
        if (flowlayout != null) {
            flowlayout.removeAllViews();
        }
        for (int i = 0; i < historyKeyWord.size(); i++) {
            TextView textView = new TextView(this);
            textView.setPadding(20, 10, 20, 10);
            textView.setText(historyKeyWord.get(i));
            textView.setTextSize(11);
            textView.setTextColor(Color.parseColor("#FF999999"));

            textView.setSingleLine();
            textView.setBackgroundResource(R.drawable.selector_playsearch);
            textView.setLayoutParams(lp);

            int finalI = i;
            // The chip's name is captured so the click finds its entry in record by name rather
            // than by index, since the set keeps no order.
            String chipName = historyKeyWord.get(i);
            textView.setOnClickListener(view -> {
                try {
                    // The entry whose parsed name matches the tapped chip's name is read from the
                    // record set. The finally block always hides the history and puts the chip's
                    // name into the search box, even when the lookup or request fails.
                    ResponseOrgSearch.OrgList item = null;
                    for (String entry : record) {
                        if (TextUtils.isEmpty(entry)) {
                            continue;
                        }
                        try {
                            ResponseOrgSearch.OrgList parsed = new Gson().fromJson(entry, ResponseOrgSearch.OrgList.class);
                            if (parsed != null && TextUtils.equals(parsed.getOrgName(), chipName)) {
                                item = parsed;
                                break;
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    Log.d("itemm", item.toString());
                    if (mMPolygon != null) {
                        mMPolygon.remove();
                        mMPolygon = null;
                    }
                    if (mOverlay != null) {
                        mOverlay.remove();
                        mOverlay = null;
                    }
                    // Same routing as a fuzzy-result tap: branches get range and center through
                    // getRangeDetails, other types the detail dialog through getDetails with
                    // isShowCenter true.
                    if (item.getOrgType().equals("BRANCH")) {
                        getRangeDetails(true, item);
                    } else {
                        RequestRangeDetails requestRangeDetails = new RequestRangeDetails();
                        requestRangeDetails.setOrgCode(item.getOrgCode());
                        requestRangeDetails.setOrgType(item.getOrgType());
                        requestRangeDetails.setUserId(GlobalCache.getMdbhInfo().getEmpNo());
                        getDetails(true, requestRangeDetails, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    isTab = false;
                    llhistory.setVisibility(View.GONE);
                    et_inputSearch.setText(chipName);
                    et_inputSearch.setSelection(et_inputSearch.getText().length());
                    et_inputSearch.clearFocus();
                }
            });
            flowlayout.addView(textView, lp);
        }
    }

    /**
     * Views without their own lambda go to onClick, which passes every id it doesn't match,
     * including the five type checkboxes, on to dealSearchNearBy.
     */
    private void initListener() {
        iv_back.setOnClickListener(this);
        tv_search.setOnClickListener(this);

        cb_station.setOnClickListener(this);
        cb_org.setOnClickListener(this);
        cb_transfer_center.setOnClickListener(this);
        cb_province.setOnClickListener(this);
        cb_head.setOnClickListener(this);

        ll_like.setOnClickListener(this);
        et_clear.setOnClickListener(this);
        ivLike.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        iv_search.setOnClickListener(this);

        showRange.setOnClickListener(this);
        filterAll.setOnClickListener(this);
        filterKpi.setOnClickListener(this);
        filterPercent.setOnClickListener(this);
        filterGongPei.setOnClickListener(this);
        chooseAreaLayout.setOnClickListener(view -> chooseArea());
        // Gaining focus collapses the sheet, hides the detail panels and shows history only when
        // the box is empty, so typed text isn't covered. Losing focus hides the clear button and
        // the history and closes the keyboard if it is up.
        et_inputSearch.setOnFocusChangeListener((view, hasFocus) -> {

            if (hasFocus) {
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                hideView();
                iv_search.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_fanhui));
                if (et_inputSearch.getText().toString().length() > 0) {
                    llhistory.setVisibility(View.GONE);
                } else {
                    llhistory.setVisibility(View.VISIBLE);
                }
                et_clear.setVisibility(View.VISIBLE);
            } else {
                et_clear.setVisibility(View.GONE);
                InputMethodManager opened = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard's state, so it runs only when inputShow says
                // the keyboard is open.
                if (inputShow) {
                    opened.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                llhistory.setVisibility(View.GONE);
            }
            Log.d("hasfocusss", hasFocus + "");
        });
        // The keyboard's search action runs the keyword search and is consumed by returning true;
        // other actions fall through to default handling.
        et_inputSearch.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                searchOrgByInput();
                return true;
            }
            return false;
        });
        // Either keyboard change collapses the sheet and records the new state in inputShow for
        // the focus listener.
        new SoftKeyBoardListener(this).setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardHide(int height) {

                inputShow = false;
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

            }

            @Override
            public void keyBoardShow(int height) {

                inputShow = true;
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
    }

    private void initMap() {

        // Map setup is skipped when the layout gave no map view.
        if (mMapView != null) {
            amap = mMapView.getMap();
            // The SDK's own location layer stays off; resetLocation draws its own pin as
            // locationMarker, and onDestroy turns the layer off again.
            amap.setMyLocationEnabled(false);
            amap.setMapType(AMap.MAP_TYPE_NORMAL);
            BitmapDescriptor enable = BitmapDescriptorFactory.fromResource(0);
            amap.animateCamera(CameraUpdateFactory.zoomTo(MAP_ZOOM));

            //点击标记
            amap.setOnMarkerClickListener(markerListener);
            // Map touches close open detail panels and collapse the sheet; marker taps go to
            // markerListener. Both listeners are field initialisers, so they exist before initMap
            // runs.
            amap.setOnMapTouchListener(onMapTouchListener);
            amap.getUiSettings().setZoomControlsEnabled(false);
        }

    }

    private void initView() {
        mMapView = findViewById(R.id.amapView);
        view_net_error = findViewById(R.id.view_net_error);
        et_inputSearch = findViewById(R.id.et_inputSearch);
        iv_back = findViewById(R.id.iv_back);
        tv_search = findViewById(R.id.tv_search);
        cb_org = findViewById(R.id.cb_org);
        cb_station = findViewById(R.id.cb_station);
        cb_transfer_center = findViewById(R.id.cb_transfer_center);
        cb_province = findViewById(R.id.cb_province);
        cb_head = findViewById(R.id.cb_head);
        ivLike = findViewById(R.id.iv_like);
        bottomSheet = findViewById(R.id.bottomSheet);
        recyclerview = findViewById(R.id.recyclerview);
        ll_like = findViewById(R.id.ll_like);
        flowlayout = findViewById(R.id.flowlayout);
        iv_delete = findViewById(R.id.iv_delete);
        llhistory = findViewById(R.id.ll_history);
        fuzzySearch = findViewById(R.id.ll_fuzzySearch);
        ry_fuzzySearch = findViewById(R.id.ry_fuzzySearch);
        iv_search = findViewById(R.id.iv_search);
        et_clear = findViewById(R.id.et_clear);
        // Returning true consumes every touch on the history panel, so taps on it don't pass
        // through to the views beneath.
        llhistory.setOnTouchListener((view, event) -> true);
        filterLayout = findViewById(R.id.filterLayout);
        showRange = findViewById(R.id.showRange);
        filterAll = findViewById(R.id.filterAll);
        filterKpi = findViewById(R.id.filterKpi);
        filterPercent = findViewById(R.id.filterPercent);
        filterGongPei = findViewById(R.id.filterGongPei);
        chooseAreaLayout = findViewById(R.id.chooseAreaLayout);
        areaNameTv = findViewById(R.id.areaName);
        orgInfoView = findViewById(R.id.orgInfoView);
        // bindActivity hands this activity to the info panel.
        orgInfoView.bindActivity(this);
    }

    /**
     * Subscribes to four ViewModel LiveData streams, each tied to this activity's lifecycle; null
     * values are ignored.
     */
    private void observe() {
        // Range data draws the area shapes, then a colour request with type 0 and
        // provinceCityEntity's code recolours them through getFilterColorData. toggleShowRange
        // requests range data when an area is set.
        mapVM.getOrgRangeData().observe(this, orgRangeData -> {
            if (orgRangeData != null) {
                AMapJsonReader.INSTANCE.drawArea(amap, orgRangeData);
                //筛选机构颜色
                mapVM.filterOrgColor(provinceCode, provinceCityEntity.getCode(), 0,this, mRxLifecycleManage, false);
            }
        });
        mapVM.getOrgInfoData().observe(this, orgInfoDto -> {
            if (orgInfoDto != null) {
                orgInfoView.setOrgInfo(orgInfoDto);
            }
        });
        // Second detail stream fills the panel through setOrgInfo2 and, when a center point is
        // present, moves the camera onto it at MAP_ZOOM with tilt and bearing 0.
        mapVM.getOrgInfoData2().observe(this, orgInfoDto -> {
            if (orgInfoDto != null) {
                orgInfoView.setOrgInfo2(orgInfoDto);
                if (orgInfoDto.getCenterPoint() != null){
                    amap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(orgInfoDto.getCenterPoint().getLat(), orgInfoDto.getCenterPoint().getLon()), MAP_ZOOM, 0, 0)));
                }
            }
        });
        // Colour results restyle the drawn areas, whether they were requested by the range
        // observer or by selectFilter.
        mapVM.getFilterColorData().observe(this, orgColorDto -> {
            if (orgColorDto != null) {
                AMapJsonReader.INSTANCE.filterAreaColor(orgColorDto);

            }
        });
    }

    /**
     * Each fix is passed to resetLocation with its city, coordinates, accuracy and bearing, unless
     * the map is gone; onDestroy nulls mMapView, which makes late fixes stop here.
     */
    private void startLocation() {
        aMapLocationService = new AMapLocationService(aMapLocation -> {

            Log.e("amap", "receive location: " + aMapLocation.getCity() + " " + aMapLocation.getLatitude() + " " + aMapLocation.getLongitude());
            if (amap != null && mMapView != null){
                resetLocation(aMapLocation.getCity(), aMapLocation.getLatitude(), aMapLocation.getLongitude(), aMapLocation.getAccuracy(), aMapLocation.getBearing());
            }
            return null;
        });
        // The service observes this activity's lifecycle; onDestroy also stops it explicitly.
        getLifecycle().addObserver(aMapLocationService);

        checkPermission();
    }

    /**
     * On API 23 and above the location permissions are requested through the base class helper;
     * below that nothing is asked here. A denial shows PermissionTipDialog only while the activity
     * is neither destroyed nor finishing.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            permissions(new String[]{
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, new PermissionsResultListener() {
                @Override
                public void onPermissionGranted() {
                    if (getIntent() == null) {
                        isFirstLoc = true;
                        aMapLocationService.startLocation();
                    }
                }

                @Override
                public void onPermissionDenied() {
                    if (!AMapLocationCenterActivity.this.isDestroyed() && !AMapLocationCenterActivity.this.isFinishing()) {
                        PermissionTipDialog permissionTipDialog = new PermissionTipDialog(getApplicationContext(), "定位");
                        permissionTipDialog.setMesage("定位");
                        permissionTipDialog.show();
                    }
                }
            });
        }
    }

    /**
     * Shrinks each on-screen marker whose Bundle has "big" set to 1 back to its small icon at
     * z-index 0. The org type comes from the bean: a ResponseStatiionDetail when "marker" is 0, a
     * nearby OrgList when it is above 0. Markers without a Bundle, such as the location pin, are
     * passed over. An exception is logged and ends the loop, leaving later markers as they were.
     */
    private void resetMarker() {
        try {
            for (Marker marker : amap.getMapScreenMarkers()) {
                Bundle info = (Bundle) marker.getObject();
                if (info != null && info.getInt("big") == 1) {
                    String orgType = "";
                    if (info.getInt("marker") == 0) {
                        orgType = ((ResponseStatiionDetail) info.getParcelable("bean")).getOrgType();
                    }
                    if (info.getInt("marker") > 0) {
                        orgType = ((ResponseNearbyInstitutions.OrgList) info.getParcelable("bean")).getOrgType();
                    }
                    BitmapDescriptor icon = null;
                    // An org type outside the five cases leaves icon null.
                    switch (orgType) {
                        case "BRANCH"://网点
                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_wangdian);
                            break;
                        case "STATION"://驿站
                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_yizhan);
                            break;
                        case "TRANSFER_CENTER"://转运
                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_zhuanyun);
                            break;
                        case "REGION_MANAGE"://省区
                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_shengqu);
                            break;
                        case "HEAD"://总部
                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_zongbu);
                            break;
                    }
                    info.putInt("big", 0);
                    marker.setIcon(icon);
                    marker.setZIndex(0);
                }
            }
        } catch (Exception exception) {
            Log.d("resetError", exception.toString());
        }
    }

    /**
     * setChecked changes the boxes without firing their OnClickListener, so dealSearchNearBy
     * doesn't run and the caches are left to the caller.
     */
    private void grayCheckbox() {
        cb_head.setChecked(false);
        cb_station.setChecked(false);
        cb_org.setChecked(false);
        cb_transfer_center.setChecked(false);
        cb_province.setChecked(false);
    }

    /**
     * Enlarges every on-screen marker with a Bundle lying at exactly this latitude and longitude,
     * using double equality. It sets "big" to 1 so that resetMarker can shrink the marker again
     * later. A z-index of 99 keeps it above the nearby markers, which are drawn at z-index 1.
     */
    private void SelectMarker(double lat, double lng) {
        for (Marker marker : amap.getMapScreenMarkers()) {
            Bundle info = (Bundle) marker.getObject();
            if (info != null && marker.getPosition().latitude == lat && marker.getPosition().longitude == lng) {
                String orgType = "";
                if (info.getInt("marker") == 0) {
                    orgType = ((ResponseStatiionDetail) info.getParcelable("bean")).getOrgType();
                }
                BitmapDescriptor icon = null;
                if (info.getInt("marker") > 0) {
                    orgType = ((ResponseNearbyInstitutions.OrgList) info.getParcelable("bean")).getOrgType();
                }
                switch (orgType) {
                    case "REGION_MANAGE":
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_shengqu_big);
                        break;
                    case "BRANCH":
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_wangdian_big);
                        break;
                    case "TRANSFER_CENTER":
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_zhuanyun_big);
                        break;
                    case "STATION":
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_yizhan_big);
                        break;
                    case "HEAD":
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_zongbu_big);
                        break;
                }
                info.putInt("big", 1);
                marker.setZIndex(99);
                marker.setIcon(icon);
            }
        }
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.et_clear) {
            et_inputSearch.setText("");
            et_clear.setVisibility(View.GONE);
        } else if (view.getId() == R.id.iv_back) {
            finish();
        } else if (view.getId() == R.id.tv_search) {
            // tv_search only shows or hides the filter bar.
            if (filterLayout.getVisibility() == View.VISIBLE) {
                filterLayout.setVisibility(View.GONE);
            } else {
                filterLayout.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.iv_like || view.getId() == R.id.ll_like) {

            // The favorites screen answers through onActivityResult with REQUEST_LIKE.
            Intent likeIntent = new Intent(this, LikePositionActivity.class);
            startActivityForResult(likeIntent, REQUEST_LIKE);

        } else if (view.getId() == R.id.iv_delete) {
            // Deleting history empties the names, the in-memory set and the stored set, then
            // removes the chips.
            historyKeyWord.clear();
            record.clear();
            SPUtil.getInstance().setSpName(this).setMapsString("map_history_search_record", record);
            flowlayout.removeAllViews();
        } else if (view.getId() == R.id.showRange) {
            toggleShowRange();
        } else if (view.getId() == R.id.filterAll) {
            selectFilter(0, filterAll);
        } else if (view.getId() == R.id.filterKpi) {
            selectFilter(1, filterKpi);
        } else if (view.getId() == R.id.filterPercent) {
            selectFilter(2, filterPercent);
        } else if (view.getId() == R.id.filterGongPei) {
            selectFilter(3, filterGongPei);
        } else if (view.getId() == R.id.iv_search) {
            // iv_search has two modes decided by whether history is showing. With history open it
            // ends the search: the icon resets, the text and both lists empty and a new fix is
            // requested to recenter. Otherwise it opens history: detail panels close, chips
            // reload, every type marker, overlay and cache is cleared, amap.clear() removes what
            // remains on the map, and the box empties.
            hideView();
            fuzzySearch.setVisibility(View.GONE);
            if (llhistory.getVisibility() == View.VISIBLE) {
                iv_search.setImageResource(R.drawable.map_search_down);
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                llhistory.setVisibility(View.GONE);
                et_inputSearch.setText("");
                et_inputSearch.clearFocus();
                listDetails.clear();
                listNearBy.clear();
                listAdapter.setNewData(listNearBy);
                // isFirstLoc true makes the coming fix replace the pin.
                isFirstLoc = true;
                aMapLocationService.startLocation();
            } else {
                iv_search.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_fanhui));
                View view_dialog = findViewById(R.id.view_dialog);
                view_dialog.setVisibility(View.GONE);
                orgInfoView.setVisibility(View.GONE);
                initData();
                clearMarker(listOverlaysOrg);
                clearMarker(listOverlaysProvince);
                clearMarker(listOverlaysTransferCenter);
                clearMarker(listOverlaysHead);
                clearMarker(listOverlaysYiZhan);

                listDetails.clear();
                orgList.clear();
                stationList.clear();
                provinceList.clear();
                transferCenterList.clear();
                headList.clear();
                // amap.clear() also removes map objects not held in the lists above, such as the
                // location pin.
                amap.clear();
                if (mMPolygon != null) {
                    mMPolygon.remove();
                    mMPolygon = null;
                }
                if (mOverlay != null) {
                    mOverlay.remove();
                    mOverlay = null;
                }
                et_inputSearch.setText("");
                et_inputSearch.clearFocus();
                llhistory.setVisibility(View.VISIBLE);
            }


        } else {
            // Every other click, meaning the five type checkboxes, is handled as a filter change
            // with list refresh on.
            dealSearchNearBy(view, true);
        }
    }

    /**
     * Reacts to one type checkbox. Unchecking removes that type's markers and option cache and
     * marks the type for removal from the list; checking sets isTab and redraws cached options.
     * The checked types are then joined into tab and one of three outcomes follows.
     */
    private void dealSearchNearBy(View view, boolean needRefresh) {
        Log.e(TAG, "dealSearchNearBy: needRefresh = " + needRefresh);
        try {
            // Taps closer together than DoublClickUtils allows are dropped; the call from
            // resetLocation passes through the same check.
            if (DoublClickUtils.isFastClick())
                return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        isTab = false;
        String tab = "";
        String tab1 = "";
        int orNo = 0;
        // Unchecked: markers removed and cache emptied, and orNo with tab1 name BRANCH for the
        // list filter below. Checked: cached options are re-added as fresh markers. Markers made
        // from the cache get no Bundle, so resetMarker and SelectMarker pass over them and a tap
        // on one opens nothing.
        if (view.getId() == R.id.cb_org) {
            if (!cb_org.isChecked()) {
                clearMarker(listOverlaysOrg);
                listOverlaysOrg.clear();
                orgList.clear();
                orNo = 1;
                tab1 = "BRANCH";
            }
            if (cb_org.isChecked()) {
                isTab = true;
                if (orgList.size() > 0) {
                    //重新加载机构
                    clearMarker(listOverlaysOrg);
                    listOverlaysOrg = amap.addMarkers(orgList, false);
                }
            }
        }
        if (view.getId() == R.id.cb_station) {

            // For stations the removal happens only when the cache holds options; unchecking with
            // an empty cache leaves orNo at 0 and isTab false, so the call ends without a list
            // change or request.
            if (!cb_station.isChecked()) {
                if (stationList.size() > 0) {
                    clearMarker(listOverlaysYiZhan);
                    listOverlaysYiZhan.clear();
                    stationList.clear();
                    orNo = 1;
                    tab1 = "STATION";
                }
            }
            if (cb_station.isChecked()) {
                isTab = true;
                if (stationList.size() > 0)
                    listOverlaysYiZhan = amap.addMarkers(stationList, false);
            }
        }
        if (view.getId() == R.id.cb_transfer_center) {

            if (!cb_transfer_center.isChecked()) {
                clearMarker(listOverlaysTransferCenter);
                listOverlaysTransferCenter.clear();
                transferCenterList.clear();
                orNo = 1;
                tab1 = "TRANSFER_CENTER";
            }
            if (cb_transfer_center.isChecked()) {
                isTab = true;
                if (transferCenterList.size() > 0)
                    listOverlaysTransferCenter = amap.addMarkers(transferCenterList, false);
            }
        }

        if (view.getId() == R.id.cb_province) {

            if (!cb_province.isChecked()) {
                clearMarker(listOverlaysProvince);
                listOverlaysProvince.clear();
                provinceList.clear();
                orNo = 1;
                tab1 = "REGION_MANAGE";
            }
            if (cb_province.isChecked()) {
                isTab = true;
                if (provinceList.size() > 0)
                    listOverlaysProvince = amap.addMarkers(provinceList, false);
            }
        }

        if (view.getId() == R.id.cb_head) {
            if (!cb_head.isChecked()) {
                clearMarker(listOverlaysHead);
                listOverlaysHead.clear();
                headList.clear();
                orNo = 1;
                tab1 = "HEAD";
            }
            if (cb_head.isChecked()) {
                isTab = true;
                if (headList.size() > 0) {
                    listOverlaysHead = amap.addMarkers(headList, false);
                }
            }
        }
        // tab joins the checked types with commas in a fixed order: STATION, BRANCH,
        // TRANSFER_CENTER, REGION_MANAGE, HEAD. Each line appends the bare name while tab is empty
        // and a comma plus the name afterwards. Example: only org and head checked gives "BRANCH"
        // after the second line and "BRANCH,HEAD" at the end; nothing checked gives "".
        tab = cb_station.isChecked() ? "STATION" : "";
        tab += tab.equals("") && cb_org.isChecked() ? "BRANCH" : tab.equals("") ? "" : cb_org.isChecked() ? ",BRANCH" : "";
        tab += tab.equals("") && cb_transfer_center.isChecked() ? "TRANSFER_CENTER" : tab.equals("") ? "" : cb_transfer_center.isChecked() ? ",TRANSFER_CENTER" : "";
        tab += tab.equals("") && cb_province.isChecked() ? "REGION_MANAGE" : tab.equals("") ? "" : cb_province.isChecked() ? ",REGION_MANAGE" : "";
        tab += tab.equals("") && cb_head.isChecked() ? "HEAD" : tab.equals("") ? "" : cb_head.isChecked() ? ",HEAD" : "";
        // Unchecking with needRefresh drops rows of type tab1 from the list. The resetLocation
        // call passes needRefresh false, so an unchecked org box there changes nothing further.
        if (orNo != 0 && needRefresh) {
            List<ResponseNearbyInstitutions.OrgList> listN = new ArrayList<>();
            for (int i = 0; i < listNearBy.size(); i++) {
                if (!listNearBy.get(i).getOrgType().equals(tab1)) {
                    listN.add(listNearBy.get(i));
                }
            }
            listNearBy = listN;
            listAdapter.setNewData(listNearBy);
            // With no type left checked the screen resets: selection overlays, search text,
            // markers and caches are cleared, and the map recenters on the chosen area if there is
            // one, else on a new fix. hasShowDefaultOrg stays true, so resetLocation doesn't run
            // another branch query.
            if (TextUtils.isEmpty(tab)) {
                if (mMPolygon != null) {
                    mMPolygon.remove();
                    mMPolygon = null;
                }
                if (mOverlay != null) {
                    mOverlay.remove();
                    mOverlay = null;
                }
                llhistory.setVisibility(View.GONE);
                et_inputSearch.setText("");
                et_inputSearch.clearFocus();
                listDetails.clear();
                clearMarker(listOverlaysOrg);
                clearMarker(listOverlaysProvince);
                clearMarker(listOverlaysTransferCenter);
                clearMarker(listOverlaysHead);
                clearMarker(listOverlaysYiZhan);
                listDetails.clear();
                orgList.clear();
                stationList.clear();
                provinceList.clear();
                transferCenterList.clear();
                headList.clear();

                isFirstLoc = true;

                if (provinceCityEntity != null) {
                    resetLocation(provinceCityEntity);
                } else {
                    aMapLocationService.startLocation();
                }

                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } else if (isTab && listDetails.size() == 0 && !TextUtils.isEmpty(tab)) {

            // Checked with no selected organisation: the query uses nearBy as resetLocation or
            // getDetails last left it, with only the types replaced. On the default pass from
            // resetLocation this path is taken when cb_org is checked at that moment.
            nearBy.setOrgTypes(tab);
            getNearbyInstitutions(nearBy);
        } else if (isTab && listDetails.size() > 0) {
            ResponseStatiionDetail detail = listDetails.get(0);
            nearBy.setCity(detail.getOrgCity());
            nearBy.setLat(detail.getCenterPoint().getLat());
            nearBy.setLon(detail.getCenterPoint().getLon());
            nearBy.setParamType("city");
            nearBy.setDistance("2km");
            nearBy.setOrgTypes(tab);
            getNearbyInstitutions(nearBy);
        }

    }

    /**
     * The result comes back in onActivityResult as REQUEST_CHOOSE_CITY.
     */
    private void chooseArea() {
        Intent chooseAreaIntent = new Intent(this, ChooseAreaActivity.class);
        startActivityForResult(chooseAreaIntent, REQUEST_CHOOSE_CITY);
    }

    /**
     * Returns early without an area. Otherwise hasShowDefaultOrg and isFirstLoc are reset and
     * listDetails emptied, so resetLocation replaces the pin at the area center and runs the
     * default query around that center instead of an old selection; tilt and bearing are 0.
     */
    private void setChooseCity() {
        if (provinceCityEntity == null) {
            return;
        }
        hasShowDefaultOrg = false;
        isFirstLoc = true;
        listDetails.clear();
        resetLocation(provinceCityEntity.getName(), provinceCityEntity.getCenter().getLat(), provinceCityEntity.getCenter().getLon(), 0, 0f);
        areaNameTv.setText(provinceCityEntity.getName());
    }

    /**
     * Hides the detail dialog, the correction view and the info panel at once, without animation.
     */
    private void hideView() {
        findViewById(R.id.view_dialog).setVisibility(View.GONE);
        findViewById(R.id.view_correction).setVisibility(View.GONE);
        orgInfoView.setVisibility(View.GONE);
    }

    /**
     * The public methods below pass straight through to the navigation chooser, the correction
     * view, the correction requests and the dialer.
     */
    public void navigation(double lat, double lng, String name) {
        SelectListDialogShow(name, new LatLng(lat, lng));
    }

    public void Correction(String orgCodeName) {
        CorrectionView.createView(this, findViewById(R.id.view_correction), orgCodeName);
    }

    public void CorrectionAddress(String orgCodeName) {
        correctAddress(orgCodeName);
    }

    public void CorrectionPhone(String orgCodeName) {
        correctPhone(orgCodeName);
    }

    public void callPhone(String phone) {
        startPhone(phone);
    }

    private String phone = "";
    private final int REQUEST_CODE_ASK_CALL_PHONE = 101;

    /**
     * Empty numbers only show a toast. The number is kept in the field so
     * onRequestPermissionsResult can dial it after CALL_PHONE is granted; when already granted, or
     * below API 23, ACTION_DIAL opens the dialer with it at once.
     */
    private void startPhone(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            this.phone = phone;
            if (Build.VERSION.SDK_INT >= 23) {
                int checkCallPhonePermiossion = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
                if (checkCallPhonePermiossion != PackageManager.PERMISSION_GRANTED) {
                    androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_CALL_PHONE);
                } else {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else {
            ToastUtil.show("电话不能为空", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Only this class's call request code is handled here: after a grant the stored number is
     * dialled, and the field is emptied whether or not the grant came. Other codes go to the base
     * class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_CALL_PHONE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            this.phone = "";
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Removes the markers from the map but leaves the list's entries; callers clear the list
     * themselves where needed.
     */
    private void clearMarker(List<Marker> listOverlaysOrg) {
        for (Marker marker : listOverlaysOrg) {
            marker.remove();
        }
    }

    /**
     * Queries 2km around the given point in the given city. The checked types, joined as in
     * dealSearchNearBy, win over orgType, which is used only when no box is checked. Example:
     * nothing checked and orgType "STATION" sends "STATION", and the response handler then checks
     * cb_station.
     */
    public void searchNearby(String orgType, String city, double lon, double lat) {
        String tab = cb_station.isChecked() ? "STATION" : "";
        tab += tab.equals("") && cb_org.isChecked() ? "BRANCH" : tab.equals("") ? "" : cb_org.isChecked() ? ",BRANCH" : "";
        tab += tab.equals("") && cb_transfer_center.isChecked() ? "TRANSFER_CENTER" : tab.equals("") ? "" : cb_transfer_center.isChecked() ? ",TRANSFER_CENTER" : "";
        tab += tab.equals("") && cb_province.isChecked() ? "REGION_MANAGE" : tab.equals("") ? "" : cb_province.isChecked() ? ",REGION_MANAGE" : "";
        tab += tab.equals("") && cb_head.isChecked() ? "HEAD" : tab.equals("") ? "" : cb_head.isChecked() ? ",HEAD" : "";
        if (!TextUtils.isEmpty(tab))
            nearBy.setOrgTypes(tab);
        else
            nearBy.setOrgTypes(orgType);
        nearBy.setDistance("2km");
        nearBy.setCity(city);
        nearBy.setLon(lon);
        nearBy.setLat(lat);
        nearBy.setParamType("city");
        getNearbyInstitutions(nearBy);
    }

    /**
     * Uses the bean's location, not its center point.
     */
    public void searchNearby(ResponseStatiionDetail bean) {
        searchNearby(bean.getOrgType(), bean.getOrgCity(), bean.getLocation().getLon(), bean.getLocation().getLat());
    }

    /**
     * Sends an "address" correction for the branch code and toasts the server's message or error;
     * correctPhone below is the same with "phone".
     */
    public void correctAddress(String orgCodeName) {
        RequestCorrectBranch requestCorrectBranch = new RequestCorrectBranch();
        requestCorrectBranch.setCorrectType("address");
        requestCorrectBranch.setBranchCode(orgCodeName);

        MDBHApiUtil.getApi().getCorrectBanch(requestCorrectBranch)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseNetObserver<ResponseCorrectBranch>(this, mRxLifecycleManage, true) {
                    @Override
                    protected void onHandleError(int errorCode, String errorMsg) {
                        super.onHandleError(errorCode, errorMsg);
                        ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void onHandleSuccess(ResponseCorrectBranch s) {
                        ToastUtil.show(s.getData(), Toast.LENGTH_SHORT);
                    }
                });

    }

    public void correctPhone(String orgCodeName) {
        RequestCorrectBranch requestCorrectBranch = new RequestCorrectBranch();
        requestCorrectBranch.setCorrectType("phone");
        requestCorrectBranch.setBranchCode(orgCodeName);
        MDBHApiUtil.getApi().getCorrectBanch(requestCorrectBranch)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseNetObserver<ResponseCorrectBranch>(this, mRxLifecycleManage, true) {
                    @Override
                    protected void onHandleError(int errorCode, String errorMsg) {
                        super.onHandleError(errorCode, errorMsg);
                        ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void onHandleSuccess(ResponseCorrectBranch s) {

                        ToastUtil.show(s.getData(), Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Flips the favorite state on the server; isCheck is the state before the tap. On success the
     * label and detailDto follow: isCheck false becomes collected, true becomes not collected. On
     * failure only a toast shows and the label keeps its text.
     */
    public void like(ResponseStatiionDetail detailDto, CheckBox cb_like, boolean isCheck) {
        RequestRangeDetails requestRangeDetails = new RequestRangeDetails();
        requestRangeDetails.setOrgType(detailDto.getOrgType());
        requestRangeDetails.setOrgCode(detailDto.getOrgCode());
        requestRangeDetails.setUserId(GlobalCache.getMdbhInfo().getEmpNo());
        MDBHApiUtil.getApi().getOrgCollect(requestRangeDetails)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseNetObserver<String>(this, mRxLifecycleManage, true) {
                    @Override
                    protected void onHandleError(int errorCode, String errorMsg) {
                        super.onHandleError(errorCode, errorMsg);
                        ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void onHandleSuccess(String s) {

                        ToastUtil.show(s, Toast.LENGTH_SHORT);
                        if (!isCheck) {
                            cb_like.setText("已收藏");
                        } else {
                            cb_like.setText("收藏");
                        }
                        detailDto.setCollect(!isCheck);
                    }
                });
    }

    public void navigation(ResponseStatiionDetail bean) {
        navigation(bean.getLocation().getLat(), bean.getLocation().getLon(), bean.getOrgName());
    }

    /**
     * The MapView needs the activity's lifecycle calls forwarded; onResume also re-checks whether
     * the area chooser should show.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        initAreaData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {

        // Location stops before the map is destroyed, and nulling mMapView makes any fix that
        // still arrives skip resetLocation.
        aMapLocationService.stop();
        amap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        super.onDestroy();
    }

    private final String TAG = "AMap";

    /**
     * Draws the branch center as an enlarged marker only when none exists and neither coordinate
     * is 0, treating 0 as missing. Its Bundle uses "marker" 0 and "big" 1, so resetMarker can
     * shrink it and a tap reads the detail bean. The camera then moves there at the current zoom.
     */
    private void drawCenter(double lat, double lng, ResponseStatiionDetail stationDetailDto) {

        if (mOverlay == null && lat != 0 && lng != 0) {
            Log.e(TAG, "draw 网点范围接口中心点");

            LatLng location = new LatLng(lat, lng);
            MarkerOptions option = new MarkerOptions().position(location).zIndex(99).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_wangdian_big));
            Bundle bundle = new Bundle();
            bundle.putInt("marker", 0);
            //放大标记
            bundle.putInt("big", 1);
            bundle.putParcelable("bean", stationDetailDto);
            mOverlay = amap.addMarker(option);
            mOverlay.setObject(bundle);
            amap.animateCamera(CameraUpdateFactory.newLatLng(location));
        }
    }

    /**
     * Per type, the MarkerOptions of the last nearby result are cached for redrawing when a box is
     * re-checked, and the Marker lists below hold the live markers for removal.
     * getNearbyInstitutions fills both; dealSearchNearBy and the reset paths empty them.
     */
    private final ArrayList<MarkerOptions> orgList = new ArrayList<>();
    private final ArrayList<MarkerOptions> stationList = new ArrayList<>();
    private final ArrayList<MarkerOptions> transferCenterList = new ArrayList<>();
    private final ArrayList<MarkerOptions> provinceList = new ArrayList<>();
    private final ArrayList<MarkerOptions> headList = new ArrayList<>();

    //驿站
    private ArrayList<Marker> listOverlaysYiZhan = new ArrayList<>();
    //网点
    private ArrayList<Marker> listOverlaysOrg = new ArrayList<>();
    //省区
    private ArrayList<Marker> listOverlaysProvince = new ArrayList<>();
    //转运中心
    private ArrayList<Marker> listOverlaysTransferCenter = new ArrayList<>();
    //总部
    private ArrayList<Marker> listOverlaysHead = new ArrayList<>();

    /**
     * Marker tap: shrinks the previous selection, collapses the sheet, enlarges the tapped marker
     * at z-index 99 and centers on it. "marker" 0 means the bean is a detail and the icon follows
     * its org type; 1 to 5 are the codes set in getNearbyInstitutions (1 BRANCH, 2 STATION, 3
     * REGION_MANAGE, 4 TRANSFER_CENTER, 5 HEAD).
     */
    private final AMap.OnMarkerClickListener markerListener = marker -> {
        try {
            // resetMarker runs before the tapped marker is enlarged, so the earlier selection
            // shrinks and this one stays large.
            resetMarker();
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            Bundle info = (Bundle) marker.getObject();
            if (info != null) {
                BitmapDescriptor icon = null;
                if (info.getInt("marker") == 0) {
                    String s = ((ResponseStatiionDetail) info.getParcelable("bean")).getOrgType();
                    switch (s) {
                        case "REGION_MANAGE":
                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_shengqu_big);
                            break;
                        case "BRANCH":
                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_wangdian_big);
                            break;
                        case "TRANSFER_CENTER":
                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_zhuanyun_big);
                            break;
                        case "STATION":
                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_yizhan_big);
                            break;
                        case "HEAD":
                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_zongbu_big);
                            break;
                    }
                } else {
                    if (info.getInt("marker") == 1)
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_wangdian_big);
                    if (info.getInt("marker") == 2)
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_yizhan_big);
                    if (info.getInt("marker") == 3)
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_shengqu_big);
                    if (info.getInt("marker") == 4)
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_zhuanyun_big);
                    if (info.getInt("marker") == 5)
                        icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_zongbu_big);
                }
                info.putInt("big", 1);
                marker.setIcon(icon);
                marker.setZIndex(99);

                amap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude)));
                // The old polygon goes before the new request, so only the tapped branch's range
                // is shown.
                if (mMPolygon != null) {
                    mMPolygon.remove();
                    mMPolygon = null;
                }

                // Branches call getRangeDetails with isShowCenter false: the range polygon is
                // drawn, listDetails is kept and no new center marker is added. Other types open
                // the detail dialog only.
                if (info.getInt("marker") == 0) {
                    ResponseStatiionDetail bean = info.getParcelable("bean");
                    ResponseOrgSearch.OrgList item = new ResponseOrgSearch.OrgList();
                    item.setOrgType(bean.getOrgType());
                    item.setOrgCode(bean.getOrgCode());
                    if (bean.getOrgType().equals("BRANCH"))
                        getRangeDetails(false, item);
                    else {
                        RequestRangeDetails requestRangeDetails = new RequestRangeDetails();
                        requestRangeDetails.setOrgCode(bean.getOrgCode());
                        requestRangeDetails.setOrgType(bean.getOrgType());
                        requestRangeDetails.setUserId(GlobalCache.getMdbhInfo().getEmpNo());
                        getMarkerDetails(requestRangeDetails);
                    }
                } else {
                    ResponseNearbyInstitutions.OrgList bean = info.getParcelable("bean");
                    ResponseOrgSearch.OrgList item = new ResponseOrgSearch.OrgList();
                    item.setOrgType(bean.getOrgType());
                    item.setOrgCode(bean.getOrgCode());
                    if (bean.getOrgType().equals("BRANCH"))
                        getRangeDetails(false, item);
                    else {
                        RequestRangeDetails requestRangeDetails = new RequestRangeDetails();
                        requestRangeDetails.setOrgCode(bean.getOrgCode());
                        requestRangeDetails.setOrgType(bean.getOrgType());
                        requestRangeDetails.setUserId(GlobalCache.getMdbhInfo().getEmpNo());
                        getMarkerDetails(requestRangeDetails);
                    }
                }

            }
            Log.d("markerClick", info.getInt("marker") + "");
        } catch (Exception e) {
            Log.d("markerError", e.toString());
        }

        // Returning true tells the map the tap was handled here.
        return true;

    };

    /**
     * Chains two requests for a branch. getDetails runs first without drawing a center; its
     * callback fires only when the detail has both a location and a center point. The range
     * endpoint is then called: its own center is used when it returns both center and range, else
     * the detail's center. isShowCenter decides whether drawCenter runs and whether listDetails is
     * emptied first; when the detail fails, nothing is drawn.
     */
    private void getRangeDetails(boolean isShowCenter, ResponseOrgSearch.OrgList item) {
        RequestRangeDetails requestRangeDetails = new RequestRangeDetails();
        requestRangeDetails.setOrgType(item.getOrgType());
        requestRangeDetails.setOrgCode(item.getOrgCode());
        requestRangeDetails.setUserId(GlobalCache.getMdbhInfo().getEmpNo());
        fuzzySearch.setVisibility(View.GONE);
        llhistory.setVisibility(View.GONE);
        // Emptying first makes this branch's detail element 0 once it arrives.
        if (isShowCenter) {
            listDetails.clear();
        }
        getDetails(false, requestRangeDetails, new CommonCallBack2<ResponseStatiionDetail.CenterPoint, ResponseStatiionDetail>() {

            @Override
            public void onSuccess(ResponseStatiionDetail.CenterPoint centerPoint, ResponseStatiionDetail stationDetailDto) {

                MDBHApiUtil.getApi().getRangeOfServiceOfBranch(requestRangeDetails)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new BaseNetObserver<ResponseRangeResultDto>(AMapLocationCenterActivity.this, mRxLifecycleManage, true) {
                            @Override
                            protected void onHandleError(int errorCode, String errorMsg) {
                                super.onHandleError(errorCode, errorMsg);
                                ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);

                                // A failed range request still draws the center from the detail
                                // when isShowCenter is set.
                                if (isShowCenter)
                                    drawCenter(centerPoint.getLat(), centerPoint.getLon(), stationDetailDto);
                            }

                            @Override
                            protected void onHandleSuccess(ResponseRangeResultDto s) {
                                double lat, lon;
                                // A null range reply draws nothing.
                                if (s != null) {
                                    if (s.getCenterPoint() != null && s.getRange() != null) {
                                        Log.e(TAG, "网点范围接口有中心点： " + s.getCenterPoint().toString());
                                        lat = s.getCenterPoint().getLat();
                                        lon = s.getCenterPoint().getLon();
                                    } else {
                                        lat = centerPoint.getLat();
                                        lon = centerPoint.getLon();
                                    }
                                    if (isShowCenter)
                                        drawCenter(lat, lon, stationDetailDto);
                                    // Range points become the polygon in their given order; an
                                    // empty or missing range only shows a toast. The stroke is 2dp
                                    // wide, and the fill's alpha of 60 out of 255 keeps the map
                                    // visible under it.
                                    if (s.getRange() != null && s.getRange().size() > 0) {
                                        List<LatLng> latLngs = new ArrayList<>();
                                        for (ResponseRangeResultDto.Range range : s.getRange()) {
                                            latLngs.add(new LatLng(range.getLat(), range.getLon()));
                                        }
                                        PolygonOptions polygonOptions = new PolygonOptions()
                                                .addAll(latLngs)
                                                .strokeWidth(CommonExtKt.dp2px(2))
                                                .strokeColor(Color.parseColor("#3C82FC"))
                                                .fillColor(Color.argb(60, 36, 130, 252));
                                        mMPolygon = amap.addPolygon(polygonOptions);

                                        mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                                    } else {
                                        ToastUtil.show("未查到数据", Toast.LENGTH_SHORT);
                                    }
                                }
                            }
                        });
            }

            @Override
            public void onFail(String errorMsg) {

            }
        });
    }

    /**
     * Fetches one organisation's details. For branches the info panel is cleared, the ViewModel
     * asked for its data and the panel slid in before this request. The observer's last argument
     * is false for branches and true otherwise. On success the detail is appended to listDetails,
     * and the callback gets its center point when location and center are both present; otherwise
     * the callback's onFail runs.
     */
    private void getDetails(boolean isShowCenter, RequestRangeDetails item, CommonCallBack2<ResponseStatiionDetail.CenterPoint, ResponseStatiionDetail> callBack) {
        if (isShowCenter) {
            listDetails.clear();
        }
        // Objects.equals tolerates a null type, which counts as not a branch.
        if (Objects.equals(item.getOrgType(), "BRANCH")) {
            orgInfoView.clearInfo();
            mapVM.getOrgDetail(item, this, mRxLifecycleManage);
            Animation transAnimation = AnimationUtils.loadAnimation(this, R.anim.dialog_bottom_in);
            orgInfoView.setAnimation(transAnimation);
            orgInfoView.setVisibility(View.VISIBLE);
        }
        MDBHApiUtil.getApi().getOrgDetail(item)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseNetObserver<ResponseStatiionDetail>(this, mRxLifecycleManage, !Objects.equals(item.getOrgType(), "BRANCH")) {

                    @Override
                    protected void onHandleError(int errorCode, String errorMsg) {
                        super.onHandleError(errorCode, errorMsg);
                        ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
                        if (callBack != null) {
                            callBack.onFail("");
                        }
                    }

                    @Override
                    protected void onHandleSuccess(ResponseStatiionDetail s) {
                        if (s != null) {
                            Log.d("branch", s.getLocation().toString());

                            BitmapDescriptor icon = null;
                            switch (s.getOrgType()) {
                                case "BRANCH"://网点
                                    icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_wangdian_big);
                                    break;
                                case "STATION"://驿站
                                    icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_yizhan_big);
                                    break;
                                case "TRANSFER_CENTER"://转运
                                    icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_zhuanyun_big);
                                    break;
                                case "REGION_MANAGE"://省区
                                    icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_shengqu_big);
                                    break;
                                case "HEAD"://总部
                                    icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_zongbu_big);
                                    break;
                            }
                            Bundle info = new Bundle();
                            // Callers passing isShowCenter true emptied the list first, so in that
                            // case this detail becomes element 0.
                            listDetails.add(s);
                            info.putInt("marker", 0);
                            info.putInt("big", 1);
                            info.putParcelable("bean", s);

                            if (s.getLocation() != null && s.getCenterPoint() != null) {
                                Log.e(TAG, "网点详情接口有中心点： " + s.getCenterPoint().toString());
                                if (callBack != null) {
                                    callBack.onSuccess(s.getCenterPoint(), s);
                                }
                                // With isShowCenter and no current center marker, one is added
                                // with the type's large icon and a Bundle of "marker" 0 and "big"
                                // 1, so taps and resetMarker treat it like drawCenter's marker.
                                if (mOverlay == null && isShowCenter) {
                                    Log.e(TAG, "draw 网点详情接口中心点");
                                    LatLng location = new LatLng(s.getCenterPoint().getLat(), s.getCenterPoint().getLon());

                                    MarkerOptions option = new MarkerOptions().position(location).zIndex(99).icon(icon);
                                    mOverlay = amap.addMarker(option);
                                    mOverlay.setObject(info);
                                    amap.animateCamera(CameraUpdateFactory.newLatLng(location));
                                }
                                // Zoom goes back to MAP_ZOOM whenever the detail has a location
                                // and center point.
                                amap.animateCamera(CameraUpdateFactory.zoomTo(MAP_ZOOM));
                            } else {
                                if (callBack != null) {
                                    callBack.onFail("");
                                }

                            }
                            // Non-branch details open the dialog; branch details fill the info
                            // panel and, when a center exists, move the camera to it at MAP_ZOOM.
                            if (!Objects.equals(item.getOrgType(), "BRANCH")) {
                                View view_dialog = findViewById(R.id.view_dialog);
                                DialogDetailsView.createView(AMapLocationCenterActivity.this, view_dialog, s);
                            } else {
                                orgInfoView.setOrgInfo2(s);
                                if (s.getCenterPoint() != null){
                                    amap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(s.getCenterPoint().getLat(), s.getCenterPoint().getLon()), MAP_ZOOM, 0, 0)));
                                }
                            }

                            // Unless a checkbox query set isTab, nearBy is pointed at this
                            // organisation's location, city and type, so a later nearby search
                            // runs around it.
                            if (!isTab) {
                                nearBy.setOrgTypes(s.getOrgType());
                                nearBy.setCity(s.getOrgCity());
                                nearBy.setLon(s.getLocation().getLon());
                                nearBy.setLat(s.getLocation().getLat());
                                nearBy.setDistance("2km");
                                nearBy.setParamType("city");
                            }
                            Log.d("typeee", " " + nearBy.toString());
                        } else {
                            if (callBack != null) {
                                callBack.onFail("");
                            }

                        }
                    }
                });
    }

    /**
     * Fetches details and opens the dialog only; no marker, polygon or listDetails change.
     */
    private void getMarkerDetails(RequestRangeDetails requestRangeDetails) {
        MDBHApiUtil.getApi().getOrgDetail(requestRangeDetails)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseNetObserver<ResponseStatiionDetail>(this, mRxLifecycleManage, false) {

                    @Override
                    protected void onHandleError(int errorCode, String errorMsg) {
                        super.onHandleError(errorCode, errorMsg);
                        ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void onHandleSuccess(ResponseStatiionDetail s) {
                        if (s != null) {
                            View view_dialog = findViewById(R.id.view_dialog);
                            DialogDetailsView.createView(AMapLocationCenterActivity.this, view_dialog, s);
                        }
                    }
                });
    }

    //地图事件
    private final AMap.OnMapTouchListener onMapTouchListener = new AMap.OnMapTouchListener() {
        // Any map touch collapses the sheet. If the correction view is open only it closes for
        // this touch; otherwise the detail dialog and info panel close with the slide-out
        // animation.
        @Override
        public void onTouch(MotionEvent motionEvent) {
            if (mBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED)
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            View view2 = findViewById(R.id.view_dialog);
            View view3 = findViewById(R.id.view_correction);
            Animation transAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.dialog_bottom_out);

            if (view3.getVisibility() == View.VISIBLE) {
                view3.setAnimation(transAnimation);
                view3.setVisibility(View.GONE);
                return;
            }
            if (view2.getVisibility() == View.VISIBLE) {
                view2.setAnimation(transAnimation);
                view2.setVisibility(View.GONE);
            }
            if (orgInfoView.getVisibility() == View.VISIBLE) {
                orgInfoView.setAnimation(transAnimation);
                orgInfoView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Removes all type markers and empties the option caches before the request, so the map shows
     * no type markers until the response draws the new set.
     */
    private void getNearbyInstitutions(RequestNearbyInstitutions data) {
        //清除之前的网点
        clearMarker(listOverlaysOrg);
        clearMarker(listOverlaysProvince);
        clearMarker(listOverlaysTransferCenter);
        clearMarker(listOverlaysHead);
        clearMarker(listOverlaysYiZhan);
        //初始化列表
        orgList.clear();
        stationList.clear();
        provinceList.clear();
        transferCenterList.clear();
        headList.clear();
        MDBHApiUtil.getApi().getNearbyInstitutions(data)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseNetObserver<ResponseNearbyInstitutions>(this, mRxLifecycleManage, true) {

                    @Override
                    protected void onHandleError(int errorCode, String errorMsg) {
                        super.onHandleError(errorCode, errorMsg);
                        ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
                        // Only error code -1 also empties the list and collapses the sheet; other
                        // errors only toast.
                        if (errorCode == -1) {
                            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                            listNearBy.clear();
                            listAdapter.setNewData(listNearBy);
                        }
                    }

                    @Override
                    protected void onHandleSuccess(ResponseNearbyInstitutions orgListData) {
                        // The box matching the request's types is checked only when it names a
                        // single type; a joined value such as "BRANCH,HEAD" matches no case and
                        // leaves the boxes alone. setChecked doesn't fire onClick, so this does
                        // not call back into dealSearchNearBy.
                        String orgType = data.getOrgTypes();
                        switch (orgType) {
                            case "STATION":
                                cb_station.setChecked(true);
                                break;
                            case "BRANCH":
                                cb_org.setChecked(true);
                                break;
                            case "REGION_MANAGE":
                                cb_province.setChecked(true);
                                break;
                            case "TRANSFER_CENTER":
                                cb_transfer_center.setChecked(true);
                                break;
                            case "HEAD":
                                cb_head.setChecked(true);
                                break;
                        }
                        // The zoom resets to MAP_ZOOM on every successful reply, even a null one.
                        amap.animateCamera(CameraUpdateFactory.zoomTo(MAP_ZOOM));
                        // A null response stops here; an empty list keeps the old rows in the
                        // bottom sheet.
                        if (orgListData == null) {
                            return;
                        }

                        if (orgListData != null && orgListData.getOrgList().size() > 0) {

                            listNearBy = orgListData.getOrgList();
                            listAdapter.setNewData(listNearBy);
                            for (int i = 0; i < listNearBy.size(); i++) {

                                ResponseNearbyInstitutions.OrgList item = listNearBy.get(i);
                                // A result at exactly the selected organisation's location,
                                // compared by double equality, is skipped, so no small marker is
                                // drawn for it.
                                if (listDetails.size() > 0 &&
                                        item.getLocation().getLon() == listDetails.get(0).getLocation().getLon()
                                        && item.getLocation().getLat() == (listDetails.get(0).getLocation().getLat())) {

                                } else {
                                    LatLng latLngMarker = new LatLng(item.getLocation().getLat(), item.getLocation().getLon());
                                    BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_wangdian);

                                    Bundle info = new Bundle();
                                    info.putParcelable("bean", item);
                                    //放大标记
                                    info.putInt("big", 0);
                                    // Each known type gets its small icon at z-index 1, its
                                    // "marker" code and a Bundle with "big" 0, and is added to
                                    // both caches. Unknown types stay in the list but get no
                                    // marker.
                                    switch (item.getOrgType()) {
                                        case "BRANCH"://网点
                                            info.putInt("marker", 1);
                                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_wangdian);
                                            MarkerOptions option = new MarkerOptions().position(latLngMarker).zIndex(1).icon(icon);
                                            orgList.add(option);
                                            Marker marker = amap.addMarker(option);
                                            marker.setObject(info);
                                            listOverlaysOrg.add(marker);
                                            break;
                                        case "STATION"://驿站
                                            info.putInt("marker", 2);
                                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_yizhan);
                                            MarkerOptions option2 = new MarkerOptions().position(latLngMarker).zIndex(1).icon(icon);
                                            // Stations are added while the cache holds 200 or
                                            // fewer, so at most 201 station markers are drawn;
                                            // further stations appear in the list only.
                                            if (stationList.size() <= 200) {
                                                stationList.add(option2);
                                                Marker marker2 = amap.addMarker(option2);
                                                marker2.setObject(info);
                                                listOverlaysYiZhan.add(marker2);
                                            }
                                            break;
                                        case "TRANSFER_CENTER"://转运
                                            info.putInt("marker", 4);
                                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_zhuanyun);
                                            MarkerOptions option4 = new MarkerOptions().position(latLngMarker).zIndex(1).icon(icon);
                                            transferCenterList.add(option4);
                                            Marker marker4 = amap.addMarker(option4);
                                            marker4.setObject(info);
                                            listOverlaysTransferCenter.add(marker4);
                                            break;
                                        case "REGION_MANAGE"://省区
                                            info.putInt("marker", 3);
                                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_shengqu);
                                            MarkerOptions option3 = new MarkerOptions().position(latLngMarker).zIndex(1).icon(icon);
                                            provinceList.add(option3);
                                            Marker marker3 = amap.addMarker(option3);
                                            marker3.setObject(info);
                                            listOverlaysProvince.add(marker3);
                                            break;
                                        case "HEAD"://总部
                                            info.putInt("marker", 5);
                                            icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_zongbu);
                                            MarkerOptions option5 = new MarkerOptions().position(latLngMarker).zIndex(1).icon(icon);
                                            headList.add(option5);
                                            Marker marker5 = amap.addMarker(option5);
                                            marker5.setObject(info);
                                            listOverlaysHead.add(marker5);
                                            break;
                                    }
                                }
                            }
                        }

                    }
                });
    }

    /**
     * Shows a two-item chooser; position 0 opens goBaiduMap, any other position goGaodeMap, each
     * with the point and name. Errors from the launch are printed and ignored.
     */
    private void SelectListDialogShow(String name, LatLng latLng) {

        ArrayList<String> items = new ArrayList<>();
        items.add("百度地图");
        items.add("高德地图");

        SelectListDialog simpleListDialog = new SelectListDialog(this, items, new SelectListDialog.OnItemClickListener() {
            @Override
            public void onOkClick(View v, int position) {
                try {
                    if (position == 0)
                        NaviUtils.goBaiduMap(AMapLocationCenterActivity.this, latLng.latitude, latLng.longitude, name);
                    else
                        NaviUtils.goGaodeMap(AMapLocationCenterActivity.this, latLng.latitude, latLng.longitude, name, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancelClick(View v, int position) {

            }
        });
        simpleListDialog.show();
    }

    /**
     * Row-tap counterpart of getRangeDetails: it draws the polygon only when the reply has a
     * center and a non-empty range. No center marker is drawn and listDetails is untouched.
     */
    private void getRange(ResponseOrgSearch.OrgList bean) {
        RequestRangeDetails requestRangeDetails = new RequestRangeDetails();
        requestRangeDetails.setOrgType(bean.getOrgType());
        requestRangeDetails.setOrgCode(bean.getOrgCode());
        requestRangeDetails.setUserId(GlobalCache.getMdbhInfo().getEmpNo());
        fuzzySearch.setVisibility(View.GONE);
        llhistory.setVisibility(View.GONE);
        MDBHApiUtil.getApi().getRangeOfServiceOfBranch(requestRangeDetails)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseNetObserver<ResponseRangeResultDto>(this, mRxLifecycleManage, true) {

                    @Override
                    protected void onHandleError(int errorCode, String errorMsg) {
                        super.onHandleError(errorCode, errorMsg);
                        ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void onHandleSuccess(ResponseRangeResultDto s) {
                        if (s != null) {
                            if (s.getCenterPoint() != null && s.getRange() != null && s.getRange().size() > 0) {
                                List<LatLng> latLngs = new ArrayList<>();
                                for (ResponseRangeResultDto.Range range : s.getRange()) {
                                    latLngs.add(new LatLng(range.getLat(), range.getLon()));
                                }
                                PolygonOptions polygonOptions = new PolygonOptions()
                                        .addAll(latLngs)
                                        .strokeWidth(CommonExtKt.dp2px(2))
                                        .strokeColor(Color.parseColor("#3C82FC"))
                                        .fillColor(Color.argb(60, 36, 130, 252));

                                mMPolygon = amap.addPolygon(polygonOptions);

                                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

                            } else {
                                ToastUtil.show("未查到数据", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                });
        // Runs right after the range request is sent, not after its reply, so the dialog opens
        // without waiting for the polygon.
        getMarkerDetails(requestRangeDetails);
    }

    /**
     * Keyword search: markers and caches are cleared and boxes unchecked before the request.
     * Non-empty results replace the fuzzy list and show it, an empty result changes nothing more,
     * and errors hide the history and toast.
     */
    private void Search(String input_content) {
        Log.e(TAG, "search keyword: " + input_content);
        //清除之前的网点
        clearMarker(listOverlaysOrg);
        clearMarker(listOverlaysProvince);
        clearMarker(listOverlaysTransferCenter);
        clearMarker(listOverlaysHead);
        clearMarker(listOverlaysYiZhan);

        //初始化列表
        orgList.clear();
        stationList.clear();
        provinceList.clear();
        transferCenterList.clear();
        headList.clear();
        grayCheckbox();

        RequestOrgSearch search = new RequestOrgSearch();
        search.setKeyword(input_content);
        MDBHApiUtil.getApi().getOrgSearch(search)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseNetObserver<ResponseOrgSearch>(this, mRxLifecycleManage, true) {

                    @Override
                    protected void onHandleError(int errorCode, String errorMsg) {
                        super.onHandleError(errorCode, errorMsg);
                        try {
                            llhistory.setVisibility(View.GONE);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        ToastUtil.show(errorMsg, Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void onHandleSuccess(ResponseOrgSearch s) {
                        if (s != null && s.getOrgList() != null && s.getOrgList().size() > 0) {
                            fuzzySearchAdapter.setNewData(s.getOrgList());
                            fuzzySearch.setVisibility(View.VISIBLE);
                            llhistory.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Reads and unfocuses the box first; empty text shows a toast instead of searching.
     */
    private void searchOrgByInput() {
        hideView();
        String input_content = et_inputSearch.getText().toString();

        et_inputSearch.clearFocus();
        if (!TextUtils.isEmpty(input_content)) {

            Search(input_content);

        } else {

            ToastUtil.show("请输网点代码或者网点名称", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Records a chosen result. While the name is new and fewer than 10 are kept, the name and the
     * item's toString() are appended and the set stored. Chips are not rebuilt here; initData does
     * that when history reopens.
     */
    private void saveHistory(ResponseOrgSearch.OrgList s) {
        if (!historyKeyWord.contains(s.getOrgName()) && historyKeyWord.size() < 10) {
            historyKeyWord.add(s.getOrgName());
            ArrayList<String> recordItems = new ArrayList<>(record);
            recordItems.add(s.toString());
            record = new HashSet<>(recordItems);
            SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).setMapsString("map_history_search_record", record);
        } else {
            // When the name is already kept, or 10 names are kept, the stored entries are
            // reversed with the new entry placed first, the 11th is removed if present, and the
            // first ten distinct names are parsed back.
            try {
                List<String> recordItems = new ArrayList<>(record);
                recordItems.remove(s.toString());
                Collections.reverse(recordItems);
                recordItems.add(0, s.toString());
                if (recordItems.size() > 10) {
                    recordItems.remove(10);
                }
                record = new HashSet<>(recordItems);
                SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).setMapsString("map_history_search_record", record);
                // Index 0 is the new entry, so its name leads historyKeyWord.
                List<String> names = new ArrayList<>();
                for (int i = 0; i < recordItems.size() && names.size() < 10; i++) {
                    if (TextUtils.isEmpty(recordItems.get(i))) {
                        continue;
                    }
                    ResponseOrgSearch.OrgList item = new Gson().fromJson(recordItems.get(i), ResponseOrgSearch.OrgList.class);
                    if (!names.contains(item.getOrgName())) {
                        names.add(item.getOrgName());
                    }
                }
                historyKeyWord.clear();
                historyKeyWord.addAll(names);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recenters on an area's center with accuracy and bearing passed as 0.
     */
    private void resetLocation(ProvinceCityEntity provinceCityEntity) {
        resetLocation(provinceCityEntity.getName(), provinceCityEntity.getCenter().getLat(), provinceCityEntity.getCenter().getLon(), 0, 0f);
    }

    /**
     * Points nearBy at a 2km city query around the point with no types, and moves the camera
     * there. When isFirstLoc is set it also replaces the pin. A running location service is
     * stopped after each call, so each start yields one fix. The first call per location or area
     * also runs dealSearchNearBy on cb_org without list refresh.
     */
    private void resetLocation(String city, double lat, double lng, float accuracy, float bearing) {

        Log.e(TAG, "resetLocation: " + city + " " + lat + " " + lng + " " + accuracy + " " + bearing);
        nearBy.setCity(city);
        nearBy.setLat(lat);
        nearBy.setLon(lng);
        nearBy.setParamType("city");
        nearBy.setDistance("2km");
        nearBy.setOrgTypes("");
        LatLng location = new LatLng(lat, lng);
        amap.moveCamera(CameraUpdateFactory.newCameraPosition(
                new CameraPosition(location, MAP_ZOOM, accuracy, bearing)));
        // The pin is added only on this pass; later calls move the camera without touching it.
        if (isFirstLoc) {
            isFirstLoc = false;
            amap.moveCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(location, MAP_ZOOM, accuracy, bearing)));

            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_dingwei);
            Bundle marker = new Bundle();
            marker.putInt("marker", -1);
            MarkerOptions option = new MarkerOptions().position(location).icon(icon);
            if (locationMarker != null){
                locationMarker.remove();
            }
            locationMarker = amap.addMarker(option);
        }
        // Locating runs again only when some path calls startLocation.
        if (aMapLocationService.isStarted())
            aMapLocationService.stop();
        // The flag is set before the call, so the default query runs once.
        if (!hasShowDefaultOrg) {
            hasShowDefaultOrg = true;
            dealSearchNearBy(cb_org, false);
        }
    }

    /**
     * Highlights the chosen filter and, for type 0 to 3, asks the ViewModel to recolour the areas;
     * -1 only resets the highlights. A non-negative type needs provinceCityEntity set, since its
     * code is read without a check.
     */
    private void selectFilter(int type, TextView selectTextView) {
        filterAll.setBackgroundResource(R.drawable.bg_f5_radius_3);
        filterKpi.setBackgroundResource(R.drawable.bg_f5_radius_3);
        filterPercent.setBackgroundResource(R.drawable.bg_f5_radius_3);
        filterGongPei.setBackgroundResource(R.drawable.bg_f5_radius_3);
        if (selectTextView != null){
            selectTextView.setBackgroundResource(R.drawable.bg_primary_radius_3);
        }
        //1 KPI 2 市占率 3 公配
        if (type == -1) {
            return;
        }
        mapVM.filterOrgColor(provinceCode, provinceCityEntity.getCode(), type,this, mRxLifecycleManage, true);
    }

    /**
     * Turning on selects the "all" filter, which already requests colours, then requests range
     * shapes for the chosen area; observe draws them and requests colours again with type 0.
     * Turning off clears the shapes and the highlights.
     */
    private void toggleShowRange() {
        showRangeSwitch = !showRangeSwitch;
        if (showRangeSwitch) {
            showRange.setText("关闭范围");
            selectFilter(0, filterAll);
            if (provinceCityEntity != null) {
                // Without an area only the label and filter change.
                mapVM.getOrgRange(provinceCode, provinceCityEntity.getCode(), this, mRxLifecycleManage);
            }
        } else {
            showRange.setText("显示范围");
            // clearArea removes the shapes AMapJsonReader drew.
            AMapJsonReader.INSTANCE.clearArea();
            selectFilter(-1,null);
        }
    }

}
