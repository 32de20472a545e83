/*
 * Builds the home screen from server-driven menus. When the view is created, every optional
 * section is hidden and the top banner is requested. Whenever the fragment is shown again,
 * onHiddenChanged calls queryFirtPageData; the menu ids in that response decide which sections
 * become visible and which follow-up requests run (notices, report-menu grid, middle ad banner,
 * announcements, real-time volumes). Real-time volumes are polled by an Observable.interval whose
 * period lives in MDBHApplication and is replaced from each response; the single disposable field
 * lets a menu reload or a new poll cancel the old one. HomeVM feeds usage statistics and popup
 * config through LiveData observed from onCreate, and an EventBus NetEvent triggers one extra
 * volume refresh.
 */
package com.talnelin.mdbh.main.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.event.NetEvent;
import com.talnelin.mdbh.main.help.EventBusManager;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.FirstPageBannerResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.FirstPageMenuItem;
import com.talnelin.mdbh.main.model.data.source.remote.FirstPageMenuResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.GetGuideImageRequestDto;
import com.talnelin.mdbh.main.model.data.source.remote.GetGuideImagesResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil;
import com.talnelin.mdbh.main.model.data.source.remote.QueryMenuRequstDto;
import com.talnelin.mdbh.main.model.data.source.remote.QueryNoteItem;
import com.talnelin.mdbh.main.model.data.source.remote.QueryNoteRequstDto;
import com.talnelin.mdbh.main.model.data.source.remote.QueryNoteResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.QueryOrSaveUserMenuRequstDto;
import com.talnelin.mdbh.main.model.data.source.remote.QueryRealTimeBizRequestDto;
import com.talnelin.mdbh.main.model.data.source.remote.RealTimeBizResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.RealTimeBizResponseItem;
import com.talnelin.mdbh.main.model.data.source.remote.ReduceAnnouncesRequestDto;
import com.talnelin.mdbh.main.model.data.source.remote.ReduceAnnouncesResultDto;
import com.talnelin.mdbh.main.model.data.source.remote.ReportMenuItem;
import com.talnelin.mdbh.main.model.data.source.remote.ReportMenuResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver;
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers;
import com.talnelin.mdbh.main.model.entity.RealTimeBizItemInfoEntity;
import com.talnelin.mdbh.main.util.LogUtils;
import com.talnelin.mdbh.main.util.SPUtil;
import com.talnelin.mdbh.main.util.SizeUtil;
import com.talnelin.mdbh.main.util.StringUtil;
import com.talnelin.mdbh.main.view.BaseFragment;
import com.talnelin.mdbh.main.view.WebviewExActivity;
import com.talnelin.mdbh.main.view.activity.AllReportMenuItemActivity;
import com.talnelin.mdbh.main.view.activity.BridgeWebViewActivity;
import com.talnelin.mdbh.main.view.fragment.adapter.HomeMenuAdapter;
import com.talnelin.mdbh.main.view.fragment.adapter.MainHomeAnnounceAdapter;
import com.talnelin.mdbh.main.view.fragment.adapter.MainHomeBannerHolder;
import com.talnelin.mdbh.main.view.fragment.adapter.MainHomeRealTimeBizAdapter;
import com.talnelin.mdbh.main.view.fragment.adapter.MainHomeReportAdapter;
import com.talnelin.mdbh.main.view.fragment.adapter.MainMiddleHomeBannerHolder;
import com.talnelin.mdbh.main.widget.FixGridViewPager;
import com.talnelin.mdbh.main.widget.WaterMarkBg;
import com.talnelin.mdbh.model.JscConstants;
import com.talnelin.mdbh.model.MMKVConstants;
import com.talnelin.mdbh.model.entity.UsageEntity;
import com.talnelin.mdbh.view.dialog.YearOf2023Dialog;
import com.talnelin.mdbh.vm.HomeVM;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * The fragment is its own click and item-click listener, so onClick dispatches on the clicked view
 * id and onItemClick dispatches on the type of the adapter behind the clicked AdapterView.
 */
public class HomeFragment extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener {

    private static final String TAG = "HomeFragment";
    /**
     * This single list instance is cleared and refilled in place by queryUserReportMenu. It is the
     * list handed to HomeMenuAdapter, counted by the navigator's getCount, indexed by onItemClick
     * and sent as a Serializable extra to AllReportMenuItemActivity. Reassigning it would detach
     * those readers from the new data.
     */
    List<ReportMenuItem> mListReportData = new ArrayList<>();
    /**
     * Top banner. checkMenuPermissions keeps it GONE until a banner response arrives with a
     * non-empty image list.
     */
    private ConvenientBanner mBanner;
    private RelativeLayout mRlReport, mRlRealTimeBiz, mRlNews;
    private CommonNavigator commonNavigator;
    private HomeMenuAdapter homeMenuAdapter;
    private MagicIndicator indicatorContainer;
    private FixGridViewPager gridViewpager;
    private LinearLayout mLlNotice;
    private TextView mTvNotice1, mTvNotice2, mTvNoticeTime1, mTvNoticeTime2;
    /**
     * Stays null until the first non-empty notice response. After that, queryFirstPageNotice
     * returns at once, so notices load at most once per fragment instance.
     */
    List<QueryNoteItem> mListNotes;
    /**
     * Created together with realTimeBizAdapter and then only cleared and refilled, so the adapter
     * always holds this same instance.
     */
    List<RealTimeBizItemInfoEntity> mListRealTimeBiz;
    private GridView mGvRealTimeBiz;
    private ListView mLvNews;
    private TextView tv_yto_public_announcement;
    private TextView tv_public_announcement_line;
    private TextView tv_manager;
    private TextView tv_manager_line;
    private TextView tv_real_time_dynamic;
    private TextView tv_real_time_dynamic_line;
    /**
     * Created lazily by the first getYtoAnnounce call. Its news type records the section code of
     * the last successful load, which the "more" link, item clicks and menu reloads reuse.
     */
    private MainHomeAnnounceAdapter homeAnnounceAdapter;
    MainHomeRealTimeBizAdapter realTimeBizAdapter;
    private ImageView iv_yttt;
    private LinearLayout ll_ad_banner;
    private ConvenientBanner cb_banner;
    private ScrollView scrollView;
    /**
     * Location from the jscydd_ydd_ssywl menu item. It is passed on to realTimeBizAdapter, and an
     * empty value means no menu response has supplied one yet.
     */
    private String realTimeDataLocation = "";
    /**
     * Menu id of the report menu item, forwarded to AllReportMenuItemActivity by the "more" click.
     */
    private String allReportMenuParams = "";

    /**
     * Announcements that onItemClick indexes by list position. It is replaced only when a response
     * carries at least one announcement.
     */
    private List<ReduceAnnouncesResultDto.AnnounceItem> announceItemList;

    private TextView timeUsageTv, timeUsageCountTv, rankTv, rankDescTv;
    private ConstraintLayout usageLayout;


    /**
     * 2023年度捷报
     */
    private ImageView yearSummaryView;

    /**
     * Built once on first need and reused, so repeated popup-config emissions check isShowing on
     * the same dialog instead of creating new ones.
     */
    private YearOf2023Dialog yearOf2023Dialog;

    /**
     * 权限管控
     */
    private void checkMenuPermissions() {
        // The banner starts hidden so that a failed or empty response leaves no blank space.
        mBanner.setVisibility(View.GONE);
        // The banner request runs asynchronously; its success callback is the only place in this
        // method that makes mBanner visible.
        MDBHApiUtil.getApi().queryFirstPageBanner()
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<FirstPageBannerResponseDto>(getContext(), mRxLifecycleManage, false) {
                    @Override
                    protected void onHandleSuccess(FirstPageBannerResponseDto firstPageBannerResponseDto) {

                        //广告
                        if (firstPageBannerResponseDto.getImgJscList() != null && !firstPageBannerResponseDto.getImgJscList().isEmpty()) {
                            // The banner is shown only for a non-null, non-empty image list;
                            // otherwise it stays GONE.
                            mBanner.setVisibility(View.VISIBLE);
                            // For each banner page, the creator inflates main_adapter_home_banner
                            // and binds it through MainHomeBannerHolder.
                            mBanner.setPages(new CBViewHolderCreator() {
                                @Override
                                public Holder createHolder(View itemView) {
                                    return new MainHomeBannerHolder(itemView);
                                }

                                @Override
                                public int getLayoutId() {
                                    return R.layout.main_adapter_home_banner;
                                }
                            }, firstPageBannerResponseDto.getImgJscList());
                        }
                    }

                    // Errors are ignored on purpose, so the banner simply stays hidden.
                    @Override
                    protected void onHandleError(int statusCode, String errorMsg) {

                    }
                });

        // These lines run right after subscribing, before the banner response arrives. Each of the
        // four sections becomes visible again only when queryFirtPageData finds its menu id.
        mRlReport.setVisibility(View.GONE);
        mLlNotice.setVisibility(View.GONE);
        mRlRealTimeBiz.setVisibility(View.GONE);
        mRlNews.setVisibility(View.GONE);
    }

    /**
     * 查询广告轮播图
     */
    private void getAdPicture() {
        // Hidden before the request so that a failed or empty response leaves the section
        // collapsed.
        ll_ad_banner.setVisibility(View.GONE);
        GetGuideImageRequestDto imageRequestDto = new GetGuideImageRequestDto();
        imageRequestDto.setImgType("3"); //查询广告轮播banner

        MDBHApiUtil.getApi().getGuideImages(imageRequestDto)
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<GetGuideImagesResponseDto>(getActivity(), mRxLifecycleManage, false) {

                    @Override
                    protected void onHandleError(int statusCode, String errorMsg) {
                        // Defers to BaseNetObserver's default error handling, unlike the other
                        // observers here, which leave onHandleError empty.
                        super.onHandleError(statusCode, errorMsg);
                    }

                    @Override
                    protected void onHandleSuccess(GetGuideImagesResponseDto getGuideImagesResponseDto) {
                        //广告
                        if (getGuideImagesResponseDto != null) {
                            // The section is revealed only when at least one image came back.
                            if (getGuideImagesResponseDto.getGuideImgResultList() != null && getGuideImagesResponseDto.getGuideImgResultList().size() > 0) {
                                ll_ad_banner.setVisibility(View.VISIBLE);
                                // With two or more images, the banner gets page-indicator dots and
                                // looping, and starts auto-turning. A single image gets no loop
                                // and no startTurning call. onResume and onPause restart and stop
                                // turning while the section is visible.
                                if (getGuideImagesResponseDto.getGuideImgResultList().size() > 1) {
                                    cb_banner.setPages(new CBViewHolderCreator() {
                                                @Override
                                                public Holder createHolder(View itemView) {
                                                    return new MainMiddleHomeBannerHolder(itemView);
                                                }

                                                @Override
                                                public int getLayoutId() {
                                                    return R.layout.main_adapter_home_banner;
                                                }
                                            }, getGuideImagesResponseDto.getGuideImgResultList()).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setCanLoop(true).startTurning();
                                } else {
                                    // Single-image case. It uses the same holder and layout as the
                                    // multi-image branch, but disables looping and sets no page
                                    // indicator.
                                    cb_banner.setPages(new CBViewHolderCreator() {
                                                @Override
                                                public Holder createHolder(View itemView) {
                                                    return new MainMiddleHomeBannerHolder(itemView);
                                                }

                                                @Override
                                                public int getLayoutId() {
                                                    return R.layout.main_adapter_home_banner;
                                                }
                                            }, getGuideImagesResponseDto.getGuideImgResultList())
                                            .setCanLoop(false);

                                }
                            }
                        }
                    }
                });
    }

    /**
     * type is the announcement section code. isScrollToBottom is true for tab clicks, so the list
     * scrolls into view after loading, and false for menu reloads. The adapter, its backing list
     * and the item-click listener are set up only on the first call.
     */
    private void getYtoAnnounce(String type, boolean isScrollToBottom) {
        if (homeAnnounceAdapter == null) {
            this.homeAnnounceAdapter = new MainHomeAnnounceAdapter(getContext());
            this.announceItemList = new ArrayList<>();
            this.mLvNews.setAdapter(homeAnnounceAdapter);
            this.mLvNews.setOnItemClickListener(this);
        }

        //缓存当前公告类型
        GlobalCache.setAnnounceType(type);

        ReduceAnnouncesRequestDto reduceAnnouncesRequestDto = new ReduceAnnouncesRequestDto();
        reduceAnnouncesRequestDto.setSectionCode(type);
        // The user code falls back to an empty string when there is no cached user info or its
        // employee number is empty.
        reduceAnnouncesRequestDto.setUserCode(GlobalCache.getMdbhInfo() == null || TextUtils.isEmpty(GlobalCache.getMdbhInfo().getEmpNo()) ? "" : GlobalCache.getMdbhInfo().getEmpNo());

        MDBHApiUtil.getApi().getReduceAnnounces(reduceAnnouncesRequestDto)
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<ReduceAnnouncesResultDto>(getContext(), mRxLifecycleManage, false) {
                    @Override
                    protected void onHandleSuccess(ReduceAnnouncesResultDto reduceAnnouncesResultDto) {
                        if (reduceAnnouncesResultDto != null) {

                            // 保存“更多”链接，用于点击更多时跳转
                            GlobalCache.setMoreDetailUrl(reduceAnnouncesResultDto.getMoreDetailUrl());

                            // A null or empty announcement list clears the adapter with a fresh
                            // empty list, so the previous section's items are not left on screen.
                            if (reduceAnnouncesResultDto.getAnnounces() != null && reduceAnnouncesResultDto.getAnnounces().size() > 0) {
                                announceItemList = reduceAnnouncesResultDto.getAnnounces();
                                homeAnnounceAdapter.setData(announceItemList);
                            } else {
                                homeAnnounceAdapter.setData(new ArrayList<>());
                            }
                            // The type is recorded only after a non-null response. After a failed
                            // request, getNewsType still returns the previously loaded section
                            // code.
                            homeAnnounceAdapter.setNewsType(type);
                            homeAnnounceAdapter.notifyDataSetChanged();
                            if (isScrollToBottom) {
                                // The scroll is posted with a 200 ms delay so the ScrollView has
                                // laid out the new rows first. Passing the measured height as y
                                // works because ScrollView.scrollTo clamps to the maximum scroll
                                // offset, which lands at the bottom.
                                scrollView.postOnAnimationDelayed(() -> {
                                    scrollView.scrollTo(0, scrollView.getMeasuredHeight());
                                }, 200);
                            }
                        }
                    }
                });
    }

    /**
     * A null entity or an empty report date shows "-" placeholders in dark text. Otherwise the
     * date, minutes and rank are shown, and the rank change picks text and colour. For example, -3
     * gives "下降3名" in red, 2 gives "上升2名" in green, and 0 gives "持平" in dark grey.
     */
    private void handleUsageData(UsageEntity value) {
        if (value != null && !TextUtils.isEmpty(value.getRptDate())) {
            timeUsageTv.setText(String.format("%s使用时长", value.getRptDate()));
            timeUsageCountTv.setText(String.format(Locale.getDefault(), "%d分钟", value.getUseTime()));
            rankTv.setText(String.valueOf(value.getRank()));
            rankTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.red));

            if (value.getRankChange() == 0) {
                rankDescTv.setText("持平");
                rankDescTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333));
            } else if (value.getRankChange() < 0) {
                // Math.abs turns the negative change into a positive count, because the word "下降"
                // already carries the direction.
                rankDescTv.setText(String.format(Locale.getDefault(), "下降%d名", Math.abs(value.getRankChange())));
                rankDescTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.red));
            } else {
                rankDescTv.setText(String.format(Locale.getDefault(), "上升%d名", value.getRankChange()));
                rankDescTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.green_3bb950));
            }

        } else {
            timeUsageTv.setText("使用时长");
            timeUsageCountTv.setText("-");
            rankTv.setText("-");
            timeUsageCountTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333));
            rankTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333));
            rankDescTv.setText("-");
            rankDescTv.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333));
        }
    }

    /**
     * The running real-time polling subscription. It is also registered with mRxLifecycleManage,
     * so lifecycle cleanup ends it as well as the explicit dispose calls.
     */
    Disposable disposable;

    /**
     * 实时件量，按配置的间隔（秒）轮询刷新，从0开始
     */
    private void intervalRefreshRealTimeBiz() {
        // Disposing first keeps at most one poller alive. Without this step, each call would stack
        // another interval that fires its own queries.
        if (disposable != null) {
            disposable.dispose();
        }
        // The initial delay of 0 fires the first query immediately, then one every
        // getCustomChangeValue seconds; with 30, queries run at 0, 30, 60 s and so on. The period
        // is read once here, so a changed value takes effect only when this method runs again.
        Disposable disposable1 = Observable.interval(0, MDBHApplication.getInstance().getCustomChangeValue(), TimeUnit.SECONDS)
                .compose(RxSchedulers.io2main())
                .subscribe((aLong) -> {
                    queryFirstPageRealTimeBiz();//实时件量

                });
        // Registered with the lifecycle manager so the poller is also disposed when that manager
        // is cleared.
        mRxLifecycleManage.add(disposable1);
        disposable = disposable1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusManager.register(this);
        // The ViewModel is scoped to this fragment, so it survives configuration changes of the
        // fragment.
        homeVM = new ViewModelProvider(this).get(HomeVM.class);
        observe();
    }

    private HomeVM homeVM;

    /**
     * Both observers use the fragment as lifecycle owner, so LiveData delivers values only while
     * the fragment is at least started. That happens after onViewCreated has bound the views these
     * callbacks touch.
     */
    private void observe() {
        // Every usage emission, null included, goes through handleUsageData, which renders
        // placeholders for null.
        homeVM.getUsageData().observe(this, (it) -> {
            LogUtils.e("usageEntity:" + it);
            handleUsageData(it);
        });

        // A null config changes nothing. A non-null config makes the summary entry icon visible
        // and may also pop the dialog.
        homeVM.getHomePopConfig().observe(this, it -> {

            LogUtils.e("homePopConfig:" + it);
            if (it != null) {

                // 展示2023捷报
                if (!MMKVConstants.INSTANCE.getShowYearSummaryOf2023()) {
                    if (yearOf2023Dialog == null) {
                        yearOf2023Dialog = new YearOf2023Dialog(requireContext());
                    }

                    // If the dialog is already on screen, this emission returns early, so it also
                    // skips the setVisibility call below.
                    if (yearOf2023Dialog.isShowing()) {
                        return;
                    }

                    yearOf2023Dialog.show();

                }

                // The summary entry icon opens the URL stored in MMKVConstants when tapped, as
                // wired in onViewCreated.
                yearSummaryView.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * 查询公告消息（最多展示两条）
     */
    private void queryFirstPageNotice(String parentMenuId) {
        // This guard is why notices load only once. A non-empty cached list short-circuits every
        // later menu refresh.
        if (mListNotes != null && mListNotes.size() > 0) {
            return;
        }
        QueryNoteRequstDto requstDto = new QueryNoteRequstDto();
        // The menu id that triggered the notice section is sent as the query id.
        requstDto.setId(parentMenuId);
        MDBHApiUtil.getApi().queryNoteByCondition(requstDto)
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<QueryNoteResponseDto>(getContext(), mRxLifecycleManage, false) {
                    @Override
                    protected void onHandleSuccess(QueryNoteResponseDto responseDto) {
                        if (responseDto != null && responseDto.getNoteList() != null && !responseDto.getNoteList().isEmpty()) {
                            mListNotes = responseDto.getNoteList();
                            if (null != mListNotes && mListNotes.size() > 0) {
                                // With one note, only the first row is filled and the second row
                                // and its date are hidden. With two or more notes, both rows are
                                // shown and notes past the second are ignored. Each row reads
                                // "name:content" plus a formatted creation time.
                                if (mListNotes.size() < 2) {
                                    mTvNotice1.setText(mListNotes.get(0).getNoteName() + ":" + mListNotes.get(0).getNoteContent());
                                    mTvNoticeTime1.setText(StringUtil.formatDate(mListNotes.get(0).getCreateTime()));
                                    mTvNotice2.setVisibility(View.GONE);
                                    mTvNoticeTime2.setVisibility(View.GONE);
                                } else {
                                    mTvNotice2.setVisibility(View.VISIBLE);
                                    mTvNoticeTime2.setVisibility(View.VISIBLE);
                                    mTvNotice1.setText(mListNotes.get(0).getNoteName() + ":" + mListNotes.get(0).getNoteContent());
                                    mTvNotice2.setText(mListNotes.get(1).getNoteName() + ":" + mListNotes.get(1).getNoteContent());
                                    mTvNoticeTime1.setText(StringUtil.formatDate(mListNotes.get(0).getCreateTime()));
                                    mTvNoticeTime2.setText(StringUtil.formatDate(mListNotes.get(1).getCreateTime()));
                                }
                            }
                        }
                    }

                    // Errors are ignored, and mListNotes stays null, so the next menu load tries
                    // again.
                    @Override
                    protected void onHandleError(int statusCode, String errorMsg) {

                    }
                });
    }

    /**
     * 查询用户MENU
     */
    private void queryUserReportMenu() {
        // The employee number is read without a null check, so cached user info must already exist
        // when the report menu is requested.
        QueryOrSaveUserMenuRequstDto requstDto = new QueryOrSaveUserMenuRequstDto();
        requstDto.setUserId(GlobalCache.getMdbhInfo().getEmpNo());
        // This request uses getNewApi, unlike the first-page menu and banner requests, which use
        // getApi.
        MDBHApiUtil.getNewApi().queryUserEditMenuReport(requstDto)
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<ReportMenuResponseDto>(getContext(), mRxLifecycleManage, false) {
                    @Override
                    protected void onHandleSuccess(ReportMenuResponseDto responseDto) {
                         if (responseDto != null) {
                            List<ReportMenuItem> reportMenuItemList = responseDto.getMenuList();
                            // The shared list is cleared and refilled rather than replaced, so the
                            // navigator's getCount and onItemClick read the new items. Both
                            // branches below copy every returned item.
                            mListReportData.clear();
                            if (null != reportMenuItemList && reportMenuItemList.size() > 36) {
                                for (ReportMenuItem item : reportMenuItemList) {
                                    mListReportData.add(item);
                                }
                            } else if (null != reportMenuItemList) {
                                mListReportData.addAll(reportMenuItemList);
                            }

                            // An empty result returns before the adapter is rebuilt, so the grid
                            // and indicator keep whatever they showed before.
                            if (mListReportData == null || mListReportData.size() < 1) {
                                return;
                            }


                            // A new adapter is built on every successful load, over the same
                            // mListReportData instance.
                            homeMenuAdapter = new HomeMenuAdapter(getActivity(), R.layout.main_adapter_home_report, mListReportData);
                            gridViewpager.setGVPAdapter(homeMenuAdapter);
                            // The navigator is created only once. Later loads call
                            // notifyDataSetChanged so getCount recomputes the dot count for the
                            // new list size.
                            if (commonNavigator == null) {
                                setNavigator();
                            } else {
                                commonNavigator.notifyDataSetChanged();
                            }
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridViewpager.getLayoutParams();
                            // Height steps by item count: up to 4 items gives 80 dp, up to 8 gives
                            // 160 dp, and anything larger is capped at 240 dp. For example, 10
                            // items get 240 dp.
                            if (mListReportData.size() <= 4) {
                                params.height = SizeUtil.dip2px(getActivity(), 80.0f);
                            } else if (mListReportData.size() <= 8) {
                                params.height = SizeUtil.dip2px(getActivity(), 160.0f);
                            } else {
                                params.height = SizeUtil.dip2px(getActivity(), 240.0f);
                            }

                            // 检测 指示器
                            if (mListReportData.size() <= 12) {
                                indicatorContainer.setVisibility(View.GONE);
                            } else {
                                indicatorContainer.setVisibility(View.VISIBLE);
                            }

                            // The dots are reset to the first page so they match the grid after
                            // its data changes.
                            indicatorContainer.onPageSelected(0);
                            gridViewpager.setLayoutParams(params);
                            gridViewpager.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void onHandleError(int statusCode, String errorMsg) {

                    }
                });
    }


    /**
     * 初始化MagicIndicator
     */
    private void setNavigator() {
        // Builds the dot indicator under the report grid: one title view per page, with no sliding
        // indicator bar.
        commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The page count is the ceiling of size / 12. For example, 25 items give 2 full
                // pages plus 1 partial page, so 3 dots.
                int count = mListReportData.size() / 12;
                if (mListReportData.size() % 12 > 0) {
                    count++;
                }

                return mListReportData == null ? 0 : count;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                // Each dot inflates single_image_layout. The dot is blue when its page is selected
                // and grey-bordered when deselected. It starts blue until the first selection
                // callback runs.
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);

                View customLayout = View.inflate(context, R.layout.single_image_layout, null);
                final ImageView iv_image = customLayout.findViewById(R.id.iv_image_point);
                iv_image.setImageResource(R.drawable.bg_blue_point);
                titleView.setContentView(customLayout);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

                    @Override
                    public void onSelected(int index, int totalCount) {
                        iv_image.setImageResource(R.drawable.bg_blue_point);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        iv_image.setImageResource(R.drawable.bg_gray_border_point);
                    }

                    // Swipe progress is not animated; dots only switch on selection changes.
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means the navigator draws no moving indicator bar, only the dot
                // title views.
                return null;
            }
        });
        indicatorContainer.setNavigator(commonNavigator);
        // Binding makes grid page swipes drive the dot selection.
        ViewPagerHelper.bind(indicatorContainer, gridViewpager);
    }


    /**
     * 收到网络事件通知，刷新实时件量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getYunxinMessageEvent(NetEvent event) {
        if (!TextUtils.isEmpty(event.getStatus())) {
            queryFirstPageRealTimeBiz();//实时件量
        }
    }

    @Override
    public void onClick(View v) {
        SPUtil sputil = SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext());
        boolean isRelease = sputil.getBoolean("is_release");

        if (v.getId() == R.id.tv_news_more) {
            // The "more" URL is the cached more-detail URL, then "?sectionCode=" with the
            // currently loaded section code, then the source and access-token parameters.
            String paramStr = "&source=JSC&token=" + GlobalCache.getAccessToken();
            BridgeWebViewActivity.start(getActivity(), GlobalCache.getMoreDetailUrl() + "?sectionCode=" + homeAnnounceAdapter.getNewsType() + paramStr);
        }

        // Each tab click highlights its own label and underline, greys the other two, and reloads
        // announcements with scrolling enabled so the list comes into view.
        if (v.getId() == R.id.rl_yto_public_announcement_tab) {
            tv_yto_public_announcement.setTextColor(getResources().getColor(R.color.themColor));
            tv_public_announcement_line.setVisibility(View.VISIBLE);
            tv_manager.setTextColor(getResources().getColor(R.color.textColorNormalF6));
            tv_real_time_dynamic.setTextColor(getResources().getColor(R.color.textColorNormalF6));
            tv_manager_line.setVisibility(View.GONE);
            tv_real_time_dynamic_line.setVisibility(View.GONE);
            getYtoAnnounce(isRelease ? "Je6ukEKO" : "sec89V4nWKm", true);
        }

        if (v.getId() == R.id.rl_yto_manager_tab) {
            tv_yto_public_announcement.setTextColor(getResources().getColor(R.color.textColorNormalF6));
            tv_public_announcement_line.setVisibility(View.GONE);
            tv_manager.setTextColor(getResources().getColor(R.color.themColor));
            tv_real_time_dynamic.setTextColor(getResources().getColor(R.color.textColorNormalF6));
            tv_manager_line.setVisibility(View.VISIBLE);
            tv_real_time_dynamic_line.setVisibility(View.GONE);
            getYtoAnnounce(isRelease ? "FiXGUw5e" : "sectcQ5SXUm", true);
        }
        if (v.getId() == R.id.rl_yto_real_time_dynamic_tab) {
            tv_yto_public_announcement.setTextColor(getResources().getColor(R.color.textColorNormalF6));
            tv_public_announcement_line.setVisibility(View.GONE);
            tv_manager.setTextColor(getResources().getColor(R.color.textColorNormalF6));
            tv_real_time_dynamic.setTextColor(getResources().getColor(R.color.themColor));
            tv_manager_line.setVisibility(View.GONE);
            tv_real_time_dynamic_line.setVisibility(View.VISIBLE);
            getYtoAnnounce(isRelease ? "q7uAOtJw" : "sec0d8xUJua", true);
        }

        // Opens the full report menu with the current list and the report menu id. The cast works
        // because mListReportData is only ever the ArrayList created at its declaration.
        if (v.getId() == R.id.tv_report_more) {
            Intent intent = new Intent(getActivity(), AllReportMenuItemActivity.class);
            intent.putExtra("reportData", (Serializable) mListReportData);
            intent.putExtra("allReportMenuParams", allReportMenuParams);
            startActivity(intent);
        }
        if (v.getId() == R.id.ll_notice) {
            // The notice URL comes from the jscydd_ydd_gg menu item. If it has no query yet, the
            // user fields start one with "?"; otherwise they are appended with "&". Each field is
            // an empty string when no user info is cached.
            String url = GlobalCache.getYtoNoticeIp();
            String url2 = "";
            if (!url.contains("?")) {
                url2 = String.format("%s?accessToken=%s&userName=%s&empNo=%s&userOrgCode=%s&userOrgType=%s&userOrgName=%s", url, GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getAccessToken(),
                        GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getUserName(), GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getEmpNo(),
                        GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getUserOrgCode(), GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getUserOrgType(),
                        GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getUserOrgName());
            } else {
                url2 = String.format("%s&accessToken=%s&userName=%s&empNo=%s&userOrgCode=%s&userOrgType=%s&userOrgName=%s", url, GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getAccessToken(),
                        GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getUserName(), GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getEmpNo(),
                        GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getUserOrgCode(), GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getUserOrgType(),
                        GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getUserOrgName());
            }

            BridgeWebViewActivity.start(getActivity(), url2);
        }

        // Tapping does nothing unless a non-empty hot-topic URL is cached.
        if (v.getId() == R.id.ll_yytt) {
            if (!TextUtils.isEmpty(GlobalCache.getYtoHomeHot())) {
                Intent intent = new Intent();
                intent.putExtra("URL", GlobalCache.getYtoHomeHot());
                intent.setClass(getActivity(), WebviewExActivity.class);
                getActivity().startActivity(intent);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_fragment_home, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            queryFirtPageData("jscydd_ydd_sy");

            homeVM.requestUsageData();

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent.getAdapter() instanceof MainHomeReportAdapter) {
            ReportMenuItem item = mListReportData.get(position);
            String urlDetail = item.getLocation();
            if (urlDetail.contains("?")) {
                urlDetail += "&menuCode=" + item.getMenuId();
            } else {
                urlDetail += "?menuCode=" + item.getMenuId();
            }
                Intent intent = new Intent();
                intent.putExtra("URL", urlDetail);
                intent.setClass(getContext(), WebviewExActivity.class);
                this.startActivity(intent);

        }

        // Announcement items are looked up by position in announceItemList. The URL adds the
        // announce id, the current section code, a literal columnCode of '' and the source and
        // token parameters.
        if (parent.getAdapter() instanceof MainHomeAnnounceAdapter) {
            ReduceAnnouncesResultDto.AnnounceItem item = announceItemList.get(position);

            String paramStr = item.getAnnounceUrl() + "?announceId=" + item.getAnnounceId()
                    + "&sectionCode=" + homeAnnounceAdapter.getNewsType() + "&columnCode=''&source=JSC&token=" + GlobalCache.getAccessToken();
            BridgeWebViewActivity.start(getActivity(), paramStr);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ll_ad_banner.getVisibility() == View.VISIBLE) {
            cb_banner.stopTurning();
        }
    }

    @Override
    public void onResume() {
        // Usage statistics and the popup config are requested on every resume, so returning to the
        // screen refreshes both LiveData observers.
        super.onResume();

        if (ll_ad_banner.getVisibility() == View.VISIBLE) {
            cb_banner.startTurning();
        }

        //使用时长
        homeVM.requestUsageData();


        //年度捷报
        homeVM.queryHomePopConfig(requireActivity(), mRxLifecycleManage);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollView = view.findViewById(R.id.scrollView);
        // The watermark is drawn only when cached user info has both a non-empty name and employee
        // number. Its text is the name, two spaces, then the number.
        if (GlobalCache.getMdbhInfo() != null && !TextUtils.isEmpty(GlobalCache.getMdbhInfo().getUserName()) && !TextUtils.isEmpty(GlobalCache.getMdbhInfo().getEmpNo())) {
            String username = GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getUserName();
            String empNo = GlobalCache.getMdbhInfo() == null ? "" : GlobalCache.getMdbhInfo().getEmpNo();
            scrollView.setBackground(new WaterMarkBg(getContext(), username  + "  " + empNo));
        }
        mBanner = (ConvenientBanner) view.findViewById(R.id.banner_advert);
        mRlReport = view.findViewById(R.id.rl_report);
        view.findViewById(R.id.tv_report_more).setOnClickListener(this);
        view.findViewById(R.id.ll_yytt).setOnClickListener(this);
        gridViewpager = view.findViewById(R.id.grid_viewpager);
        indicatorContainer = view.findViewById(R.id.indicator_container);

        mLlNotice = view.findViewById(R.id.ll_notice);
        mTvNotice1 = view.findViewById(R.id.tv_notice1);
        mTvNotice2 = view.findViewById(R.id.tv_notice2);
        mTvNoticeTime1 = view.findViewById(R.id.tv_notice1_date);
        mTvNoticeTime2 = view.findViewById(R.id.tv_notice2_date);
        mLlNotice.setOnClickListener(this);

        mRlRealTimeBiz = view.findViewById(R.id.rl_real_time_biz);
        mGvRealTimeBiz = view.findViewById(R.id.gv_real_time_biz);
        RelativeLayout rl_yto_public_announcement_tab = view.findViewById(R.id.rl_yto_public_announcement_tab);
        tv_yto_public_announcement = view.findViewById(R.id.tv_yto_public_announcement);
        tv_public_announcement_line = view.findViewById(R.id.tv_public_announcement_line);

        RelativeLayout rl_yto_manager_tab = view.findViewById(R.id.rl_yto_manager_tab);
        tv_manager = view.findViewById(R.id.tv_manager);
        tv_manager_line = view.findViewById(R.id.tv_manager_line);

        RelativeLayout rl_yto_real_time_dynamic_tab = view.findViewById(R.id.rl_yto_real_time_dynamic_tab);
        tv_real_time_dynamic = view.findViewById(R.id.tv_real_time_dynamic);
        tv_real_time_dynamic_line = view.findViewById(R.id.tv_real_time_dynamic_line);

        rl_yto_public_announcement_tab.setOnClickListener(this);
        rl_yto_manager_tab.setOnClickListener(this);
        rl_yto_real_time_dynamic_tab.setOnClickListener(this);
        mRlNews = view.findViewById(R.id.rl_news);
        mLvNews = view.findViewById(R.id.lv_news);
        view.findViewById(R.id.tv_news_more).setOnClickListener(this);

        iv_yttt = view.findViewById(R.id.iv_yttt);

        timeUsageTv = view.findViewById(R.id.timeUsageTv);
        timeUsageCountTv = view.findViewById(R.id.timeUsageCountTv);
        rankTv = view.findViewById(R.id.rankTv);
        rankDescTv = view.findViewById(R.id.rankDescTv);
        usageLayout = view.findViewById(R.id.usageLayout);
        // The usage card opens whatever URL the view model holds at tap time.
        usageLayout.setOnClickListener((it) -> {
            String usageUrl = homeVM.getUsageUrl();
            WebviewExActivity.start(requireContext(), usageUrl);
        });

        ll_ad_banner = view.findViewById(R.id.ll_ad_banner);
        cb_banner = view.findViewById(R.id.cb_banner);

        yearSummaryView = view.findViewById(R.id.yearSummary);
        // The year-summary icon stays hidden until a non-null popup config arrives; see observe.
        yearSummaryView.setOnClickListener(v -> {
            WebviewExActivity.start(requireContext(), MMKVConstants.INSTANCE.getYearSummaryOf2023Url());
        });

        // After this call, only the top banner request is in flight; the other sections wait for
        // queryFirtPageData.
        checkMenuPermissions();
    }

    // 实时件量，自适应
    public void queryFirstPageRealTimeBiz() {
        if (realTimeBizAdapter == null) {
            mListRealTimeBiz = new ArrayList<>();
            realTimeBizAdapter = new MainHomeRealTimeBizAdapter(getContext());
            realTimeBizAdapter.setData(mListRealTimeBiz);
            if (!TextUtils.isEmpty(realTimeDataLocation))
                realTimeBizAdapter.setRealTimeDataLocation(realTimeDataLocation);
            mGvRealTimeBiz.setNumColumns(2);
            mGvRealTimeBiz.setAdapter(realTimeBizAdapter);
            mGvRealTimeBiz.setOnItemClickListener(this);
        } else {
            if (TextUtils.isEmpty(realTimeBizAdapter.getRealTimeDataLocation()) && !TextUtils.isEmpty(realTimeDataLocation)) {
                realTimeBizAdapter.setRealTimeDataLocation(realTimeDataLocation);
            }
            realTimeBizAdapter.setIsFirstLoadData(false);
        }

        Log.e( "JSC","query realTimeData : "+ JscConstants.INSTANCE.getRealTimeDataPermission());
        // Without the real-time permission set by queryFirtPageData, no request is sent. Poll
        // ticks still arrive but do nothing.
        if(!JscConstants.INSTANCE.getRealTimeDataPermission())return;

        QueryRealTimeBizRequestDto queryNoteRepuestDto = new QueryRealTimeBizRequestDto();
        queryNoteRepuestDto.setCurrentLevel(0);

        String orgCode;
        String orgType;
        // An organisation code and type cached for real-time data take priority. Otherwise the
        // logged-in user's own values are used, which requires cached user info to be present.
        if (TextUtils.isEmpty(GlobalCache.orgCodeForRealData)) {
            orgCode = (GlobalCache.getMdbhInfo()).getUserOrgCode();
        } else {
            orgCode = GlobalCache.orgCodeForRealData;
        }
        if (TextUtils.isEmpty(GlobalCache.orgTypeForRealData)) {
            orgType = (GlobalCache.getMdbhInfo()).getUserOrgType();
        } else {
            orgType = GlobalCache.orgTypeForRealData;
        }
        queryNoteRepuestDto.setOrgCode(orgCode);
        queryNoteRepuestDto.setOrgType(orgType);


        // The region list is attached only when it is non-empty.
        if (GlobalCache.getMdbhInfo().getRegionManageList() != null && !GlobalCache.getMdbhInfo().getRegionManageList().isEmpty()) {
            queryNoteRepuestDto.setRegionManageList(GlobalCache.getMdbhInfo().getRegionManageList());
        }


        MDBHApiUtil.getNewApi().queryFirstPageRealTimeBiz(queryNoteRepuestDto)
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<RealTimeBizResponseDto>(getContext(), mRxLifecycleManage, false) {

                    @Override
                    protected void onHandleSuccess(RealTimeBizResponseDto responseDto) {
                        if (null == responseDto) return;

                        // When the server's interval differs from the current one, the refresh
                        // flag is cleared so a new poller starts below with the new period. For
                        // example, current 30 and response 60 clear the flag, store 60, and then
                        // intervalRefreshRealTimeBiz replaces the poller.
                        if (responseDto.getCustomChangeValue() != null && responseDto.getCustomChangeValue() != MDBHApplication.getInstance().getCustomChangeValue()) {
                            MDBHApplication.getInstance().setIntervalRefreshReal(false);
                        }
                        // A null, zero or negative interval is stored as 30 seconds. A null value
                        // does not clear the flag, so an existing poller keeps its old period.
                        if (responseDto.getCustomChangeValue() != null && responseDto.getCustomChangeValue() > 0) {
                            MDBHApplication.getInstance().setCustomChangeValue(responseDto.getCustomChangeValue());
                        } else {
                            MDBHApplication.getInstance().setCustomChangeValue(30);
                        }

                        // Only the first item is shown; a null or empty list keeps the volumes shown.
                        List<RealTimeBizResponseItem> items = responseDto.getBusinessRealTimeResponseList();
                        RealTimeBizResponseItem responseItem = items == null || items.isEmpty() ? null : items.get(0);

                        // The poller is restarted before the empty-item return, so polling
                        // continues even when a response carries no volumes.
                        if (!MDBHApplication.getInstance().isIntervalRefreshReal()) {
                            intervalRefreshRealTimeBiz();
                            MDBHApplication.getInstance().setIntervalRefreshReal(true);
                        }
                        if (responseItem == null) return;
                        // The shared list is cleared and refilled in place. Each of the two
                        // branches adds four entries keyed order, taking, handon and signature,
                        // each with a label and an ARGB colour.
                        mListRealTimeBiz.clear();
                        if (!responseItem.getOrder().equals("-1")) {
                            mListRealTimeBiz.add(new RealTimeBizItemInfoEntity("order", responseItem.getOrder(), "订单量", 0xFF3BB950));
                            mListRealTimeBiz.add(new RealTimeBizItemInfoEntity("taking", responseItem.getTaking(), "揽件量", 0xFFF35252));
                            mListRealTimeBiz.add(new RealTimeBizItemInfoEntity("handon", responseItem.getHandon(), "派件量", 0xFF3BB950));
                            mListRealTimeBiz.add(new RealTimeBizItemInfoEntity("signature", responseItem.getSignature(), "签收量", 0xFF3BB950));
                        } else {
                            mListRealTimeBiz.add(new RealTimeBizItemInfoEntity("order", responseItem.getOrder(), "订单量", 0xFF3BB950));
                            mListRealTimeBiz.add(new RealTimeBizItemInfoEntity("taking", responseItem.getTaking(), "揽件量", 0xFFF35252));
                            mListRealTimeBiz.add(new RealTimeBizItemInfoEntity("handon", responseItem.getHandon(), "派件量", 0xFF3BB950));
                            mListRealTimeBiz.add(new RealTimeBizItemInfoEntity("signature", responseItem.getSignature(), "签收量", 0xFF3BB950));
                        }
                        // The adapter is given the list and told to redraw, so the grid shows the
                        // refreshed volumes.
                        realTimeBizAdapter.setData(mListRealTimeBiz);
                        realTimeBizAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onHandleError(int statusCode, String errorMsg) {

                    }
                });
    }

    /**
     * 查询首页菜单，按返回的菜单显示各模块
     */
    public void queryFirtPageData(String parentMenuId) {

        if (disposable != null) {
            disposable.dispose();
        }

        QueryMenuRequstDto menuRequstDto = new QueryMenuRequstDto();
        menuRequstDto.setParentMenuId(parentMenuId);

        MDBHApiUtil.getApi().queryFirstPageMenu(menuRequstDto)
                .compose(RxSchedulers.io2main()).subscribe(new BaseNetObserver<FirstPageMenuResponseDto>(getActivity(),
                mRxLifecycleManage, false) {
            @Override
            protected void onHandleSuccess(FirstPageMenuResponseDto menuResponseDto) {
                boolean permission = false;
                // Each returned menu id reveals its section and starts that section's request. Ids
                // not listed in the switch are ignored.
                if (menuResponseDto != null && menuResponseDto.getMenuList()!=null) {
                    for (FirstPageMenuItem item : menuResponseDto.getMenuList()) {
                        switch (item.getMenuId()) {
                            // The item's location is cached as the notice URL, which the ll_notice
                            // click later extends with user parameters.
                            case "jscydd_ydd_gg":
                                mLlNotice.setVisibility(View.VISIBLE);
                                GlobalCache.setYtoNoticeIp(item.getLocation());
                                queryFirstPageNotice(item.getMenuId());
                                break;
                            case "jscydd_ydd_bb":
                                mRlReport.setVisibility(View.VISIBLE);
                                queryUserReportMenu();
                                // The menu id is kept so the full report menu screen receives it.
                                allReportMenuParams = item.getMenuId();
                                break;
                            case "JSCYDD_YDD_ML_SY_SYBANNER":
                                getAdPicture();
                                break;
                            // An existing adapter keeps the tab the user last loaded. Otherwise
                            // the first tab's section code is chosen by the is_release preference.
                            // No scrolling is requested.
                            case "jscydd_ydd_yjzx":
                                mRlNews.setVisibility(View.VISIBLE);
                                if (homeAnnounceAdapter != null) {
                                    getYtoAnnounce(homeAnnounceAdapter.getNewsType(), false);
                                } else {
                                    SPUtil sputil = SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext());
                                    boolean isRelease = sputil.getBoolean("is_release");
                                    getYtoAnnounce(isRelease ? "Je6ukEKO" : "sec89V4nWKm", false);
                                }
                                break;
                            case "jscydd_ydd_ssywl":
                                // The permission is set to true here, before
                                // intervalRefreshRealTimeBiz fires its immediate tick, so the
                                // first query is not blocked by a stale false.
                                permission=true;
                                JscConstants.INSTANCE.setRealTimeDataPermission(true);
                                realTimeDataLocation = item.getLocation();
                                LogUtils.log("realTimeDataLocation::" + realTimeDataLocation);
                                mRlRealTimeBiz.setVisibility(View.VISIBLE);
                                // The adapter may not exist yet; in that case
                                // queryFirstPageRealTimeBiz applies realTimeDataLocation when it
                                // creates the adapter.
                                if (realTimeBizAdapter != null) {
                                    realTimeBizAdapter.setRealTimeDataLocation(realTimeDataLocation);
                                }
                                intervalRefreshRealTimeBiz();
                                break;
                        }
                    }
                }


                // Set after the loop so that a menu without jscydd_ydd_ssywl turns the permission
                // off, and later volume queries return before requesting.
                JscConstants.INSTANCE.setRealTimeDataPermission(permission);
            }

            @Override
            protected void onHandleError(int statusCode, String errorMsg) {
                // A failed menu request also revokes the permission, so poll ticks and NetEvents
                // stop sending volume requests.
                JscConstants.INSTANCE.setRealTimeDataPermission(false);
            }
        });

        // The hot-topic image is loaded on every menu query, independent of the response.
        Glide.with(getActivity()).load(getActivity().getResources().getDrawable(R.drawable.ic_yytt)).into(iv_yttt);
    }
}
