/*
 * Declares the app's backend calls as a Retrofit service. Each method maps to one HTTP POST: the
 * annotated argument is converted into the request body, and the reply is decoded into the
 * declared type. All but two methods return an RxJava Observable of BaseResponseDto<T>, so no
 * request is sent until something subscribes. getUsageData and uploadH5UsageTime instead return a
 * Retrofit Call, which the caller must execute or enqueue. The endpoints cover login, home-page
 * menus and news, scanner attendance, IM tokens, branch-map lookups, app updates and server
 * dialogs.
 */
package com.talnelin.mdbh.main.model.data.source.remote;

import com.talnelin.mdbh.main.deskwidget.bean.BaseResWidgetDto;
import com.talnelin.mdbh.main.deskwidget.bean.WidgetBaseInfo;
import com.talnelin.mdbh.main.model.data.source.remote.config.ResponseRangeResultDto;
import com.talnelin.mdbh.main.model.data.source.remote.config.im.AccountListByPostReqDto;
import com.talnelin.mdbh.main.model.data.source.remote.config.im.AccountListByPostResDto;
import com.talnelin.mdbh.main.model.data.source.remote.config.im.LoadImH5TokenReqDto;
import com.talnelin.mdbh.main.model.data.source.remote.config.im.LoadImH5TokenResDto;
import com.talnelin.mdbh.main.model.data.source.remote.config.im.LoginImTokenReqestDto;
import com.talnelin.mdbh.main.model.data.source.remote.config.im.LoginImTokenResDto;
import com.talnelin.mdbh.main.model.entity.VersionBean;
import com.talnelin.mdbh.model.entity.UsageEntity;
import com.talnelin.mdbh.model.entity.request.QueryDialogRequest;
import com.talnelin.mdbh.model.entity.request.UsageDataRequest;
import com.talnelin.mdbh.model.entity.response.HomePopEntity;
import com.talnelin.mdbh.model.entity.response.QueryDialogResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Paths without a leading slash resolve under the base URL's path. The three that start with "/"
 * (queryFirstPageBanner, getCalendarBacklogNum, queryAppWarningForm) replace that path and sit
 * directly under the host, so moving the base URL's path affects the two groups differently.
 * queryFirstPageMenu, queryAllPageMenu and queryFirstPageReport post to the same menu path but
 * decode the reply into different DTOs. The two loginForSSO methods are overloads: one sends a
 * LoginRequstDto, and the other sends no body and decodes a BaseResWidgetDto. uploadH5UsageTime
 * sends its first argument as the Origin header.
 */
public interface IMDBHApi {

    // 获取登录用户信息
    @POST("api-base/base/apiForNative/ulpLogin")
    Observable<BaseResponseDto<LoginResponseDto>> loginForUserInfo(@Body LoginRequstDto requstDto);

    // 登录
    @POST("api-base/base/user/loginForSSO")
    Observable<BaseResponseDto<LoginResponseDto>> loginForSSO(@Body LoginRequstDto requstDto);

    // 查询引导图
    @POST("api-base/base/imgJsc/getGuideImg")
    Observable<BaseResponseDto<GetGuideImagesResponseDto>> getGuideImages(@Body GetGuideImageRequestDto requestDto);

    // 查询最新未读消息数
    @POST("api-base/base/message/queryUnReadMessageNum")
    Observable<BaseResponseDto<QueryNewMessageResponseDto>> queryNewsMessage(@Body QueryNewMessageRequstDto requstDto);

    // 首页轮播
    @POST("/api-base/base/imgJsc/queryImgJsc")
    Observable<BaseResponseDto<FirstPageBannerResponseDto>> queryFirstPageBanner();

    // 公告
    @POST("api-base/base/note/queryNoteByCondition")
    Observable<BaseResponseDto<QueryNoteResponseDto>> queryNoteByCondition(@Body QueryNoteRequstDto requstDto);

    // 浙报首页新闻
    @POST("api-base/base/ytoHome/queryYtoHomeByCondition")
    Observable<BaseResponseDto<NewsMenuResponseDto>> queryYtoHomeNews(@Body QueryNewsRequstDto requstDto);
    // 首页入口
    @POST("base/menu/queryMenuByCondition")
    Observable<BaseResponseDto<FirstPageMenuResponseDto>> queryRootPageMenu(@Body QueryMenuRequstDto requstDto);
    // 客户查询首页入口
    @POST("api-base/base/menu/queryMenuByCondition")
    Observable<BaseResponseDto<FirstPageMenuResponseDto>> queryFirstPageMenu(@Body QueryMenuRequstDto requstDto);
    // 首页查询所有自助看板入口
    @POST("api-base/base/menu/queryMenuTreeByCondition")
    Observable<BaseResponseDto<AllReportMenuResponseDto>> queryAllDataModel(@Body QueryMenuRequstDto requstDto);
    // 首页查询所有入口
    @POST("api-base/base/menu/queryMenuByCondition")
    Observable<BaseResponseDto<FirstPageMenuResponseDto>> queryAllPageMenu(@Body QueryMenuRequstDto requstDto);
    // 首页 报表入口
    @POST("api-base/base/menu/queryMenuByCondition")
    Observable<BaseResponseDto<ReportMenuResponseDto>> queryFirstPageReport(@Body QueryMenuRequstDto requstDto);
    // 首页查询用户编辑的报表入口
    @POST("api-base/base/menu/queryeMuneList")
    Observable<BaseResponseDto<ReportMenuResponseDto>> queryUserEditMenuReport(@Body QueryOrSaveUserMenuRequstDto requstDto);
    // 首页 保存用户编辑的报表列表
    @POST("api-base/base/menu/saveOrUpdateMuneList")
    Observable<BaseResponseDto<Object>> saveUserEditMenuReport(@Body QueryOrSaveUserMenuRequstDto requstDto);
    // 首页 实时重要业务
    @POST("api-expj/expj/businessRealTimeController/getRealTimeData")
    Observable<BaseResponseDto<RealTimeBizResponseDto>> queryFirstPageRealTimeBiz(@Body QueryRealTimeBizRequestDto requestDto);
    // 获取首页弩弓图表天气等配置信息
    @POST("api-base/base/index/queryIndexPathByCondition")
    Observable<BaseResponseDto<ConfigPathResponseDto>> queryConfigIpPath(@Body QueryConfigPathRequestDto requstDto);
    // 浙报首页新闻  更多 -》 新闻
    @POST("api-base/base/newsInfo/queryNewsInfoByCondition")
    Observable<BaseResponseDto<NewsMenuResponseDto>> queryFirstPageNews(@Body QueryNewsRequstDto requstDto);
    //巴枪打卡
    @POST("api-base/base/apiForNative/api/lean/group/schedule/attendance/input/staff")
    Observable<BaseResponseDto<Boolean>> scanToWork(@Body ScanWork scanWork);
    //巴枪下班打卡
    @POST("api-base/base/apiForNative/api/lean/group/schedule/sign/out/add")
    Observable<BaseResponseDto<Boolean>> scanOffWork(@Body ScanWork scanWork);
    //巴枪签到接口
    @POST("api-base/base/apiForNative/api/lean/group/schedule/attendance/check/staff")
    Observable<BaseResponseDto<PersonCheckDto>> scanPersonCheck(@Body ScanCheck scanCheck);
    //查询巴枪排班
    @POST("api-base/base/apiForNative//api/lean/group/schedule/attendance/load/head")
    Observable<BaseResponseDto<WorkRoundDto>> getTurnsData(@Body RoundData roundData);
    //巴枪登录获取accessToken
    @POST("api-base/base/apiForNative/api/account/base")
    Observable<BaseResponseDto<ScanUser>> loginScanAuth(@Body RequestScanAuth requestScanAuth);
    //查询异常记录接口
    @POST("api-base/base/apiForNative/api/lean/group/attendance/abnormal/check/staff")
    Observable<BaseResponseDto<PersonCheckDto>> getAddRecord(@Body ScanCheck scanCheck);
    // 推送群组信息
    @POST("api-base/base/apiForNative/yuandingGroupOpt")
    Observable<BaseResponseDto<Object>> pushAVGroupTeamInfo(@Body PushGroupTeamInfoRequstDto requstDto);
    // 菜单搜索
    @POST("api-base/base/apiForNative/menuSearch")
    Observable<BaseResponseDto<SearchMenuResultResponseDto>> getMenuSearch(@Body SearchMenuRequestDto requestDto);
    // 根据用户token更改用户信息
    @POST("api-base/base/user/updateEmpByTokenInRedis")
    Observable<BaseResponseDto<Object>> updateEmpByTokenInRedis(@Body UpdateEmpByTokenInRedisRequestDto requestDto);
    //待办事项
    @POST("api-base/base/backlog/data")
    Observable<BaseResponseDto<ResponseBackLog>> getBackLogData(@Body RequestBackLog requestBackLog);
    //查询待办数目
    @POST("/api-base/base/apiForNative/calendar/getBacklogNum")
    Observable<BaseResponseDto<CalendarBacklogNumResponseDto>> getCalendarBacklogNum(@Body RequestCalendarBacklogNumDto requestCalendarBacklogNumDto);
    //根据当前用户地址权限查询地址区域列表
    @POST("api-brc/brc/terminalAddress/queryAreasInfo")
    Observable<BaseResponseDto<AreaInfoResponseDto>> getAreaInfo(@Body RequsetAreaInfoDto requsetAreaInfoDto);
    //根据区id获取站点信息
    @POST("api-brc/brc/terminalAddress/queryStationInfoByArea")
    Observable<BaseResponseDto<StationInfoResponseDto>> getStationInfoByArea(@Body RequsetStationInfoDto requsetStationInfoDto);
    //通过后台参数配置判断是否弹弹出首页弹窗
    @POST("api-brc/brc/apiForNative/homePagePopup/queryConfig")
    Observable<BaseResponseDto<HomePopEntity>>  getHomePopConfig(@Body() Object object);
    //获取H5使用时长
    @POST("api-brc/brc/apiForNative/homePageUseTime/queryUseTime")
    Call<BaseResponseDto<UsageEntity>> getUsageData(@Body() UsageDataRequest usageDataRequest);
    //上传打点统计
    @POST("api-base/base/apiForNative/operationMonitor/record")
    Call<Object> uploadH5UsageTime(@Header("Origin") String type, @Body() Object usageDataRequest);
    // 获取im用户信息
    @POST("api-base/base/apiForNative/im/getImToken")
    Observable<BaseResponseDto<LoginImTokenResDto>> getImToken(@Body LoginImTokenReqestDto requestDto);
    // 获取ImH5用户信息
    @POST("api-base/base/apiForNative/im/getMovingPartToken")
    Observable<BaseResponseDto<LoadImH5TokenResDto>> getImH5Token(@Body LoadImH5TokenReqDto requestDto);
    // 获取Im 批量用户信息
    @POST("api-base/base/apiForNative/getImUserInfoList")
    Observable<BaseResponseDto<AccountListByPostResDto>> getImUserInfoList(@Body AccountListByPostReqDto requestDto);

    // 查询加大进位信息
    @POST("api-base/base/yuanzhi/reduceAnnounces")
    Observable<BaseResponseDto<ReduceAnnouncesResultDto>> getReduceAnnounces(@Body ReduceAnnouncesRequestDto requestDto);

    //网点范围
    @POST("api-brc/brc/apiForNative/ytoMap/rangeOfServiceOfBranch")
    Observable<BaseResponseDto<ResponseRangeResultDto>> getRangeOfServiceOfBranch(@Body RequestRangeDetails requestRangeDetails);

    // 查询网点详情
    @POST("api-brc/brc/apiForNative/ytoMap/orgDetail")
    Observable<BaseResponseDto<ResponseStatiionDetail>> getOrgDetail(@Body RequestRangeDetails requestDto);


    //  查询收藏网点列表
    @POST("api-brc/brc/apiForNative/ytoMap/collectOrgList")
    Observable<BaseResponseDto<ResponseCollectOrg>> getCollectOrgList(@Body RequestRangeDetails requestDto);



    // 查询网点列表
    @POST("api-brc/brc/apiForNative/ytoMap/orgFuzzySearch")
    Observable<BaseResponseDto<ResponseOrgSearch>> getOrgSearch(@Body RequestOrgSearch requestDto);

    // 猜你想问
    @POST("api-brc/brc/apiForNative/ytoMap/correctBranch")
    Observable<BaseResponseDto<ResponseCorrectBranch>> getCorrectBanch(@Body RequestCorrectBranch requestDto);


    // 查询附近网点
    @POST("api-brc/brc/apiForNative/ytoMap/nearby")
    Observable<BaseResponseDto<ResponseNearbyInstitutions>> getNearbyInstitutions(@Body RequestNearbyInstitutions requestDto);

    // 收藏网点
    @POST("api-brc/brc/apiForNative/ytoMap/collectOrg")
    Observable<BaseResponseDto<String>> getOrgCollect(@Body RequestRangeDetails requestDto);
    // 查询app版本信息
    @POST("api-base/base/appUpdate/update")
    Observable<BaseResponseDto<VersionBean>> getUpdataAppVersionInfo(@Body UpdataAppRequestDto requestDto);

    // 小工具的登录接口
    @POST("")
    Observable<BaseResWidgetDto<WidgetBaseInfo>> loginForSSO();

    // 查询后台弹框接口
    @POST("api-base/base/apiForNative/queryDialogs")
    Observable<BaseResponseDto<List<QueryDialogResponse>>> queryDialogs(@Body QueryDialogRequest requestDto);
    /**
     * 首页-》轨迹预警 配置
     */
    @POST("/api-base/base/apiForNative/queryAppWarningForm")
    Observable<BaseResponseDto<WarningAlertResponseDto>> queryAppWarningForm(@Body QueryWarningAlertRequstDto requstDto);
}
