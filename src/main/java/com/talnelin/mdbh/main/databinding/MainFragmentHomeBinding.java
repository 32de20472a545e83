/*
 * Holds direct references to the views of the main_fragment_home layout, so callers can reach them
 * without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which hand the new root to bind, or passes an already inflated root to bind directly.
 * bind looks up each required id under that root in a fixed order and stops at the first one it
 * cannot find, throwing a NullPointerException that names that id. Only when all are found does it
 * call the private constructor, which stores them in public final fields. The root itself must be
 * a RelativeLayout, and getRoot returns it with that type.
 */
package com.talnelin.mdbh.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.widget.FixGridViewPager;
import com.talnelin.mdbh.main.widget.LineGridView;
import com.talnelin.mdbh.main.widget.MyGridView;
import com.talnelin.mdbh.main.widget.MyListView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainFragmentHomeBinding implements ViewBinding {
  /**
   * Outermost view of the layout, kept private and exposed only through getRoot; it is the view
   * passed to bind, not one found by id.
   */
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is final and set once by the private constructor; because bind
   * reaches that constructor only after each lookup returned non-null, none of them is null on a
   * binding that exists.
   */
  @androidx.annotation.NonNull
  public final TextView allRankTv;

  /**
   * bannerAdvert and cbBanner share the ConvenientBanner type but come from separate ids,
   * banner_advert and cb_banner, so they are two distinct views that callers set up independently.
   */
  @androidx.annotation.NonNull
  public final ConvenientBanner bannerAdvert;

  @androidx.annotation.NonNull
  public final ConvenientBanner cbBanner;

  /**
   * Typed with the layout's own widget classes (FixGridViewPager, MyGridView, LineGridView); bind
   * assigns each lookup straight to these types, so the view under each id must be of that class
   * or a subclass.
   */
  @androidx.annotation.NonNull
  public final FixGridViewPager gridViewpager;

  @androidx.annotation.NonNull
  public final MyGridView gvIndicators;

  @androidx.annotation.NonNull
  public final LineGridView gvRealTimeBiz;

  /**
   * MagicIndicator comes from an external indicator library; this binding only stores the
   * reference and configures nothing on it.
   */
  @androidx.annotation.NonNull
  public final MagicIndicator indicatorContainer;

  @androidx.annotation.NonNull
  public final ImageView ivNote;

  @androidx.annotation.NonNull
  public final ImageView ivNoticeNew;

  @androidx.annotation.NonNull
  public final ImageView ivYttt;

  @androidx.annotation.NonNull
  public final LinearLayout llAdBanner;

  @androidx.annotation.NonNull
  public final LinearLayout llNewsTab;

  @androidx.annotation.NonNull
  public final LinearLayout llNotice;

  @androidx.annotation.NonNull
  public final LinearLayout llYytt;

  @androidx.annotation.NonNull
  public final MyListView lvNews;

  @androidx.annotation.NonNull
  public final TextView rankChangeTv;

  @androidx.annotation.NonNull
  public final TextView rankDescTv;

  @androidx.annotation.NonNull
  public final TextView rankTv;

  @androidx.annotation.NonNull
  public final RelativeLayout rlIndicators;

  @androidx.annotation.NonNull
  public final RelativeLayout rlNews;

  @androidx.annotation.NonNull
  public final RelativeLayout rlRealTimeBiz;

  @androidx.annotation.NonNull
  public final RelativeLayout rlReport;

  @androidx.annotation.NonNull
  public final RelativeLayout rlYtoManagerTab;

  @androidx.annotation.NonNull
  public final RelativeLayout rlYtoPublicAnnouncementTab;

  @androidx.annotation.NonNull
  public final RelativeLayout rlYtoRealTimeDynamicTab;

  @androidx.annotation.NonNull
  public final ScrollView scrollView;

  @androidx.annotation.NonNull
  public final TextView timeUsageCountTv;

  @androidx.annotation.NonNull
  public final TextView timeUsageTv;

  @androidx.annotation.NonNull
  public final TextView tvIndicatorsMore;

  @androidx.annotation.NonNull
  public final TextView tvManager;

  @androidx.annotation.NonNull
  public final TextView tvManagerLine;

  @androidx.annotation.NonNull
  public final TextView tvNews;

  @androidx.annotation.NonNull
  public final TextView tvNewsMore;

  @androidx.annotation.NonNull
  public final TextView tvNotice1;

  @androidx.annotation.NonNull
  public final TextView tvNotice1Date;

  @androidx.annotation.NonNull
  public final TextView tvNotice2;

  @androidx.annotation.NonNull
  public final TextView tvNotice2Date;

  /**
   * 公示公告下划线
   */
  @androidx.annotation.NonNull
  public final TextView tvPublicAnnouncementLine;

  @androidx.annotation.NonNull
  public final TextView tvRealTimeDynamic;

  @androidx.annotation.NonNull
  public final TextView tvRealTimeDynamicLine;

  @androidx.annotation.NonNull
  public final TextView tvReportMore;

  @androidx.annotation.NonNull
  public final TextView tvYtoPublicAnnouncement;

  @androidx.annotation.NonNull
  public final ConstraintLayout usageLayout;

  /**
   * The next eight fields are typed as plain View, so callers get only the View API from them and
   * need a cast for anything more specific.
   */
  @androidx.annotation.NonNull
  public final View viewLineFour;

  @androidx.annotation.NonNull
  public final View viewLineReport;

  @androidx.annotation.NonNull
  public final View viewLineViewNews;

  @androidx.annotation.NonNull
  public final View viewLineViewRealTimeBiz;

  @androidx.annotation.NonNull
  public final View viewNews;

  @androidx.annotation.NonNull
  public final View viewRealTimeBiz;

  @androidx.annotation.NonNull
  public final View viewReport;

  @androidx.annotation.NonNull
  public final View viewTwo;

  /**
   * 全年总结
   */
  @androidx.annotation.NonNull
  public final ImageView yearSummary;

  /**
   * Private, so bind is the only way to build a binding; it assigns each argument to the field of
   * the same name and checks none of them, relying on bind to have rejected nulls. Many
   * neighbouring parameters share a type, so the order here must match the argument order in
   * bind's return statement, because a swap would still compile and silently bind the wrong views.
   */
  private MainFragmentHomeBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull TextView allRankTv,
      @androidx.annotation.NonNull ConvenientBanner bannerAdvert,
      @androidx.annotation.NonNull ConvenientBanner cbBanner,
      @androidx.annotation.NonNull FixGridViewPager gridViewpager,
      @androidx.annotation.NonNull MyGridView gvIndicators,
      @androidx.annotation.NonNull LineGridView gvRealTimeBiz,
      @androidx.annotation.NonNull MagicIndicator indicatorContainer,
      @androidx.annotation.NonNull ImageView ivNote, @androidx.annotation.NonNull ImageView ivNoticeNew,
      @androidx.annotation.NonNull ImageView ivYttt, @androidx.annotation.NonNull LinearLayout llAdBanner,
      @androidx.annotation.NonNull LinearLayout llNewsTab,
      @androidx.annotation.NonNull LinearLayout llNotice,
      @androidx.annotation.NonNull LinearLayout llYytt, @androidx.annotation.NonNull MyListView lvNews,
      @androidx.annotation.NonNull TextView rankChangeTv,
      @androidx.annotation.NonNull TextView rankDescTv, @androidx.annotation.NonNull TextView rankTv,
      @androidx.annotation.NonNull RelativeLayout rlIndicators,
      @androidx.annotation.NonNull RelativeLayout rlNews,
      @androidx.annotation.NonNull RelativeLayout rlRealTimeBiz,
      @androidx.annotation.NonNull RelativeLayout rlReport,
      @androidx.annotation.NonNull RelativeLayout rlYtoManagerTab,
      @androidx.annotation.NonNull RelativeLayout rlYtoPublicAnnouncementTab,
      @androidx.annotation.NonNull RelativeLayout rlYtoRealTimeDynamicTab,
      @androidx.annotation.NonNull ScrollView scrollView,
      @androidx.annotation.NonNull TextView timeUsageCountTv,
      @androidx.annotation.NonNull TextView timeUsageTv,
      @androidx.annotation.NonNull TextView tvIndicatorsMore,
      @androidx.annotation.NonNull TextView tvManager,
      @androidx.annotation.NonNull TextView tvManagerLine, @androidx.annotation.NonNull TextView tvNews,
      @androidx.annotation.NonNull TextView tvNewsMore,
      @androidx.annotation.NonNull TextView tvNotice1,
      @androidx.annotation.NonNull TextView tvNotice1Date,
      @androidx.annotation.NonNull TextView tvNotice2,
      @androidx.annotation.NonNull TextView tvNotice2Date,
      @androidx.annotation.NonNull TextView tvPublicAnnouncementLine,
      @androidx.annotation.NonNull TextView tvRealTimeDynamic,
      @androidx.annotation.NonNull TextView tvRealTimeDynamicLine,
      @androidx.annotation.NonNull TextView tvReportMore,
      @androidx.annotation.NonNull TextView tvYtoPublicAnnouncement,
      @androidx.annotation.NonNull ConstraintLayout usageLayout,
      @androidx.annotation.NonNull View viewLineFour,
      @androidx.annotation.NonNull View viewLineReport,
      @androidx.annotation.NonNull View viewLineViewNews,
      @androidx.annotation.NonNull View viewLineViewRealTimeBiz, @androidx.annotation.NonNull View viewNews,
      @androidx.annotation.NonNull View viewRealTimeBiz, @androidx.annotation.NonNull View viewReport,
      @androidx.annotation.NonNull View viewTwo, @androidx.annotation.NonNull ImageView yearSummary) {
    // Plain assignments in field order; no view is touched, configured or given a listener here.
    this.rootView = rootView;
    this.allRankTv = allRankTv;
    this.bannerAdvert = bannerAdvert;
    this.cbBanner = cbBanner;
    this.gridViewpager = gridViewpager;
    this.gvIndicators = gvIndicators;
    this.gvRealTimeBiz = gvRealTimeBiz;
    this.indicatorContainer = indicatorContainer;
    this.ivNote = ivNote;
    this.ivNoticeNew = ivNoticeNew;
    this.ivYttt = ivYttt;
    this.llAdBanner = llAdBanner;
    this.llNewsTab = llNewsTab;
    this.llNotice = llNotice;
    this.llYytt = llYytt;
    this.lvNews = lvNews;
    this.rankChangeTv = rankChangeTv;
    this.rankDescTv = rankDescTv;
    this.rankTv = rankTv;
    this.rlIndicators = rlIndicators;
    this.rlNews = rlNews;
    this.rlRealTimeBiz = rlRealTimeBiz;
    this.rlReport = rlReport;
    this.rlYtoManagerTab = rlYtoManagerTab;
    this.rlYtoPublicAnnouncementTab = rlYtoPublicAnnouncementTab;
    this.rlYtoRealTimeDynamicTab = rlYtoRealTimeDynamicTab;
    this.scrollView = scrollView;
    this.timeUsageCountTv = timeUsageCountTv;
    this.timeUsageTv = timeUsageTv;
    this.tvIndicatorsMore = tvIndicatorsMore;
    this.tvManager = tvManager;
    this.tvManagerLine = tvManagerLine;
    this.tvNews = tvNews;
    this.tvNewsMore = tvNewsMore;
    this.tvNotice1 = tvNotice1;
    this.tvNotice1Date = tvNotice1Date;
    this.tvNotice2 = tvNotice2;
    this.tvNotice2Date = tvNotice2Date;
    this.tvPublicAnnouncementLine = tvPublicAnnouncementLine;
    this.tvRealTimeDynamic = tvRealTimeDynamic;
    this.tvRealTimeDynamicLine = tvRealTimeDynamicLine;
    this.tvReportMore = tvReportMore;
    this.tvYtoPublicAnnouncement = tvYtoPublicAnnouncement;
    this.usageLayout = usageLayout;
    this.viewLineFour = viewLineFour;
    this.viewLineReport = viewLineReport;
    this.viewLineViewNews = viewLineViewNews;
    this.viewLineViewRealTimeBiz = viewLineViewRealTimeBiz;
    this.viewNews = viewNews;
    this.viewRealTimeBiz = viewRealTimeBiz;
    this.viewReport = viewReport;
    this.viewTwo = viewTwo;
    this.yearSummary = yearSummary;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers can use
   * layout-specific methods without a cast; the same object is returned on every call.
   */
  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout_* attributes have no parent to
   * build layout parameters from, and the caller must add the returned root to a hierarchy itself.
   */
  @androidx.annotation.NonNull
  public static MainFragmentHomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView without a null check.
   */
  @androidx.annotation.NonNull
  public static MainFragmentHomeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // the parent; the parent is still used to build the root's layout parameters, and the addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.main_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required id fails the same way as a
    // direct bind call.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the layout's ids, such as a root inflated elsewhere;
   * findViewById searches the view itself and all its descendants.
   */
  @androidx.annotation.NonNull
  public static MainFragmentHomeBinding bind(@androidx.annotation.NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The labelled block lets every failed check share one error path: a successful run returns
    // from inside it, so control reaches the code after it only through a break.
    missingId: {
      // id is set before each lookup, not after, so when a check breaks out it still holds the id
      // that was just searched for.
      id = R.id.allRankTv;
      TextView allRankTv = rootView.findViewById(id);
      if (allRankTv == null) {
        break missingId;
      }

      // Checks run in field order; if both banner_advert and cb_banner were missing, the break at
      // banner_advert comes first and the error names only that id, so cb_banner shows up only on
      // the next run.
      id = R.id.banner_advert;
      ConvenientBanner bannerAdvert = rootView.findViewById(id);
      if (bannerAdvert == null) {
        break missingId;
      }

      id = R.id.cb_banner;
      ConvenientBanner cbBanner = rootView.findViewById(id);
      if (cbBanner == null) {
        break missingId;
      }

      // findViewById returns a generic type inferred from the local variable, so a view of the
      // wrong class under grid_viewpager throws ClassCastException on this assignment instead of
      // reaching the null check.
      id = R.id.grid_viewpager;
      FixGridViewPager gridViewpager = rootView.findViewById(id);
      if (gridViewpager == null) {
        break missingId;
      }

      id = R.id.gv_indicators;
      MyGridView gvIndicators = rootView.findViewById(id);
      if (gvIndicators == null) {
        break missingId;
      }

      id = R.id.gv_real_time_biz;
      LineGridView gvRealTimeBiz = rootView.findViewById(id);
      if (gvRealTimeBiz == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      MagicIndicator indicatorContainer = rootView.findViewById(id);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.iv_note;
      ImageView ivNote = rootView.findViewById(id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.iv_notice_new;
      ImageView ivNoticeNew = rootView.findViewById(id);
      if (ivNoticeNew == null) {
        break missingId;
      }

      id = R.id.iv_yttt;
      ImageView ivYttt = rootView.findViewById(id);
      if (ivYttt == null) {
        break missingId;
      }

      id = R.id.ll_ad_banner;
      LinearLayout llAdBanner = rootView.findViewById(id);
      if (llAdBanner == null) {
        break missingId;
      }

      id = R.id.ll_news_tab;
      LinearLayout llNewsTab = rootView.findViewById(id);
      if (llNewsTab == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = rootView.findViewById(id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.ll_yytt;
      LinearLayout llYytt = rootView.findViewById(id);
      if (llYytt == null) {
        break missingId;
      }

      id = R.id.lv_news;
      MyListView lvNews = rootView.findViewById(id);
      if (lvNews == null) {
        break missingId;
      }

      // Layout ids here mix camelCase, such as rankChangeTv, with snake_case, such as
      // rl_indicators; each local takes the camelCase form, so rankChangeTv keeps its name while
      // rl_indicators becomes rlIndicators and tv_notice1_date becomes tvNotice1Date.
      id = R.id.rankChangeTv;
      TextView rankChangeTv = rootView.findViewById(id);
      if (rankChangeTv == null) {
        break missingId;
      }

      id = R.id.rankDescTv;
      TextView rankDescTv = rootView.findViewById(id);
      if (rankDescTv == null) {
        break missingId;
      }

      id = R.id.rankTv;
      TextView rankTv = rootView.findViewById(id);
      if (rankTv == null) {
        break missingId;
      }

      id = R.id.rl_indicators;
      RelativeLayout rlIndicators = rootView.findViewById(id);
      if (rlIndicators == null) {
        break missingId;
      }

      id = R.id.rl_news;
      RelativeLayout rlNews = rootView.findViewById(id);
      if (rlNews == null) {
        break missingId;
      }

      id = R.id.rl_real_time_biz;
      RelativeLayout rlRealTimeBiz = rootView.findViewById(id);
      if (rlRealTimeBiz == null) {
        break missingId;
      }

      id = R.id.rl_report;
      RelativeLayout rlReport = rootView.findViewById(id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.rl_yto_manager_tab;
      RelativeLayout rlYtoManagerTab = rootView.findViewById(id);
      if (rlYtoManagerTab == null) {
        break missingId;
      }

      id = R.id.rl_yto_public_announcement_tab;
      RelativeLayout rlYtoPublicAnnouncementTab = rootView.findViewById(id);
      if (rlYtoPublicAnnouncementTab == null) {
        break missingId;
      }

      id = R.id.rl_yto_real_time_dynamic_tab;
      RelativeLayout rlYtoRealTimeDynamicTab = rootView.findViewById(id);
      if (rlYtoRealTimeDynamicTab == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.timeUsageCountTv;
      TextView timeUsageCountTv = rootView.findViewById(id);
      if (timeUsageCountTv == null) {
        break missingId;
      }

      id = R.id.timeUsageTv;
      TextView timeUsageTv = rootView.findViewById(id);
      if (timeUsageTv == null) {
        break missingId;
      }

      id = R.id.tv_indicators_more;
      TextView tvIndicatorsMore = rootView.findViewById(id);
      if (tvIndicatorsMore == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = rootView.findViewById(id);
      if (tvManager == null) {
        break missingId;
      }

      // tv_manager_line, tv_public_announcement_line and tv_real_time_dynamic_line are looked up
      // as TextView, unlike the view_line_* ids further down, which accept any View.
      id = R.id.tv_manager_line;
      TextView tvManagerLine = rootView.findViewById(id);
      if (tvManagerLine == null) {
        break missingId;
      }

      id = R.id.tv_news;
      TextView tvNews = rootView.findViewById(id);
      if (tvNews == null) {
        break missingId;
      }

      id = R.id.tv_news_more;
      TextView tvNewsMore = rootView.findViewById(id);
      if (tvNewsMore == null) {
        break missingId;
      }

      id = R.id.tv_notice1;
      TextView tvNotice1 = rootView.findViewById(id);
      if (tvNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_notice1_date;
      TextView tvNotice1Date = rootView.findViewById(id);
      if (tvNotice1Date == null) {
        break missingId;
      }

      id = R.id.tv_notice2;
      TextView tvNotice2 = rootView.findViewById(id);
      if (tvNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_notice2_date;
      TextView tvNotice2Date = rootView.findViewById(id);
      if (tvNotice2Date == null) {
        break missingId;
      }

      id = R.id.tv_public_announcement_line;
      TextView tvPublicAnnouncementLine = rootView.findViewById(id);
      if (tvPublicAnnouncementLine == null) {
        break missingId;
      }

      id = R.id.tv_real_time_dynamic;
      TextView tvRealTimeDynamic = rootView.findViewById(id);
      if (tvRealTimeDynamic == null) {
        break missingId;
      }

      id = R.id.tv_real_time_dynamic_line;
      TextView tvRealTimeDynamicLine = rootView.findViewById(id);
      if (tvRealTimeDynamicLine == null) {
        break missingId;
      }

      id = R.id.tv_report_more;
      TextView tvReportMore = rootView.findViewById(id);
      if (tvReportMore == null) {
        break missingId;
      }

      id = R.id.tv_yto_public_announcement;
      TextView tvYtoPublicAnnouncement = rootView.findViewById(id);
      if (tvYtoPublicAnnouncement == null) {
        break missingId;
      }

      id = R.id.usageLayout;
      ConstraintLayout usageLayout = rootView.findViewById(id);
      if (usageLayout == null) {
        break missingId;
      }

      // Lookups typed as View cannot fail on type, so for the view_* ids only an absent id
      // triggers the break.
      id = R.id.view_line_four;
      View viewLineFour = rootView.findViewById(id);
      if (viewLineFour == null) {
        break missingId;
      }

      id = R.id.view_line_report;
      View viewLineReport = rootView.findViewById(id);
      if (viewLineReport == null) {
        break missingId;
      }

      id = R.id.view_line_view_news;
      View viewLineViewNews = rootView.findViewById(id);
      if (viewLineViewNews == null) {
        break missingId;
      }

      id = R.id.view_line_view_real_time_biz;
      View viewLineViewRealTimeBiz = rootView.findViewById(id);
      if (viewLineViewRealTimeBiz == null) {
        break missingId;
      }

      id = R.id.view_news;
      View viewNews = rootView.findViewById(id);
      if (viewNews == null) {
        break missingId;
      }

      id = R.id.view_real_time_biz;
      View viewRealTimeBiz = rootView.findViewById(id);
      if (viewRealTimeBiz == null) {
        break missingId;
      }

      id = R.id.view_report;
      View viewReport = rootView.findViewById(id);
      if (viewReport == null) {
        break missingId;
      }

      id = R.id.view_two;
      View viewTwo = rootView.findViewById(id);
      if (viewTwo == null) {
        break missingId;
      }

      // yearSummary is the last check; passing it means every required id was found and the
      // binding can be built.
      id = R.id.yearSummary;
      ImageView yearSummary = rootView.findViewById(id);
      if (yearSummary == null) {
        break missingId;
      }

      // Each local is non-null at this point; the root is cast to RelativeLayout only now, so a
      // root of another type fails with ClassCastException after all lookups rather than before
      // them.
      return new MainFragmentHomeBinding((RelativeLayout) rootView, allRankTv, bannerAdvert, cbBanner,
          gridViewpager, gvIndicators, gvRealTimeBiz, indicatorContainer, ivNote, ivNoticeNew,
          ivYttt, llAdBanner, llNewsTab, llNotice, llYytt, lvNews, rankChangeTv, rankDescTv,
          rankTv, rlIndicators, rlNews, rlRealTimeBiz, rlReport, rlYtoManagerTab,
          rlYtoPublicAnnouncementTab, rlYtoRealTimeDynamicTab, scrollView, timeUsageCountTv,
          timeUsageTv, tvIndicatorsMore, tvManager, tvManagerLine, tvNews, tvNewsMore, tvNotice1,
          tvNotice1Date, tvNotice2, tvNotice2Date, tvPublicAnnouncementLine, tvRealTimeDynamic,
          tvRealTimeDynamicLine, tvReportMore, tvYtoPublicAnnouncement, usageLayout, viewLineFour,
          viewLineReport, viewLineViewNews, viewLineViewRealTimeBiz, viewNews, viewRealTimeBiz,
          viewReport, viewTwo, yearSummary);
    }
    // Reached only through a break, with id holding the first missing id; getResourceName turns it
    // into package:type/entry form, so a missing cb_banner gives a message ending in id/cb_banner.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and of both inflate methods never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
