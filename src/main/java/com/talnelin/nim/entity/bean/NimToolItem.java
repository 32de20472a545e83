/*
 * Serializable, cloneable bean for one tool entry: ids, display names, push type and target
 * fields, image URLs, display flags, counters and three nested lists (groupItems, childs, groups)
 * that let items and NimToolGroup objects form a tree. Most members are plain accessors. Two
 * getters derive values: getItemJumpName falls back to the item name and caches it, and
 * getItemRelationId splits a comma-separated string into a new list. The public String constants
 * are entry tags, each labelled by its own comment, and clone makes a shallow copy that shares the
 * nested lists.
 */
package com.talnelin.nim.entity.bean;

import android.text.TextUtils;

import com.talnelin.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NimToolItem implements Serializable, Cloneable {

    /**
     * Defaults to 0 unless setIndexTab is called.
     */
    private int indexTab = 0;
    /**
     * Every tag here is a compile-time String constant, so other classes that use one get its
     * value inlined when they are compiled and must be rebuilt if a value here is changed.
     */
    public final static String MONITOR = "Cockpit";//飞行管家
    public final static String CANCEL_MATERIAL_SEARCH = "MaterialQueryCanceledAllotViewController";//已作废订单查询
    public final static String ORDER_UNPICK = "NotReceiptSearchViewController";//单号未揽
    public final static String E_ORDER = "ElectronicSurface";// 运单  一级分类
    public final static String BUY_MATERIAL_SEARCH = "MaterialQueryMaterialViewController" ;//购买物料查询
    public final static String EXTEND = "Expand";// 拓展服务
    public final static String KINGKONG = "KingKong";//应用魔方
    public final static String ALLOT_MATERIAL = "MaterialAllotListViewController";//我的调拨
    public final static String ALLOT_MATERIAL_SEARCH = "MaterialQueryAllotViewController";//调拨物料查询
    public final static String ELECTRON_WAYBILL_RECHARGE = "ElectronWaybillRechargeViewController";//电子面单充值
    public final static String HOME_MONITOR = "HomeVC";//首页监控
    public final static String HTML_RESERVED = "NewViewController";//HTML旧的一些标识，留着容错用
    public final static String PRICE_SETTING = "PriceSettingViewController";//报价设置
    public final static String GROUP_DATA_REPORT = "DataReport";//数据报表
    public final static String BUSINESS_DATA = "BusinessVolume";//业务量
    public final static String YUNXIN = "YTONIMSessionListViewController";//运信
    public final static String ONLINE_SERVICE = "MessageListViewController";//我的消息列表
    public final static String ONLINE_CONVERSATION = "YJFeedbackProblem";//在线反馈
    public final static String MINE = "MineViewController";//我的
    public final static String MONITOR_MANAGEMENT = "MonitorManagement";//监控维护
    public final static String MORE_TOOL = "ShortcutEditViewController";//功能编辑页
    public final static String NATIVE_HOME = "HomeViewController";//IM首页
    public final static String PRINTER = "PrinterListViewController";//打印机设置
    public final static String QUICK_REPLY = "SearchQuickReplyViewController";//快捷回复
    public final static String SEARCH_INFO = "SearchInfoViewController";//面单联信息查询
    public final static String TOOL_BOX = "ShortcutViewController";//工具列表
    public final static String UNRECEIVED_REPORT="UnreceivedReport";//未接件上报查询
    public final static String UNRECEIVED_REPORT_NEW="UnreceivedReportNew";//未接件上报查询新
    public final static String UPDATE_RETURN_ADDRESS = "BackAndUpdateViewController";//退件地址修改
    public final static String URGE_HANDLE = "UrgeParcelHandle";//催件处理
    //竞业
    public final static String CHECK_FEE = "SearchFreightViewController";//运费查询
    public final static String ACCOUNT_MANAGE = "AccountManageViewController";//业务员账号管理
    public final static String CHECK_TEL = "SearchTelViewController";//电话查询
    public final static String ORDER_MANAGEMENT = "OrderManageListViewController";//超算下单
    public final static String URGE_REGISTER="UrgeParcelViewController";//催件登记
    public final static String PROBLEM_REPORT="ProblemReport";//问题件上报
    public final static String PROBLEM_QUERY="ProblemQuery";//问题件查询
    public final static String PROBLEM_HANDLE ="ProblemHandle";//问题件处理
    public final static String PROBLEM_HANDLE_NEW ="ProblemHandleNew";//问题件处理新的
    public final static String ORDER="SendViewController";//下单
    public final static String CHECK_COMPLAINT="SearchComplaintViewController";//投诉查询
    public final static String GROUP_FINANCE_MANAGE = "FinanceManage";//财务管理
    public final static String BALANCE_WITHDRAW = "BalanceWithdrawViewController";//余额提现
    public final static String XINZHE_MANAGE = "XinZheManageViewController";//发货单号管理
    public final static String ANNOUNCEMENT="NoticeListViewController";//公告
    public final static String WAYBILL_TRACK = "SearchOddNumViewController";//单号追踪
    public final static String NO_WORRY_COMPENSATION = "NoWorryCompensation";//无忧赔偿
    public final static String COMPLAINT_HANDLE = "ComplaintHandle";//投诉处理
    public final static String COMPLAINT_REGISTER = "ComplaintViewController";//投诉登记
    public final static String SEARCH_MATERIAL = "MaterielSearchViewController";//综合查询
    public final static String CERTIFICATION = "Certification";//实名认证
    public final static String ELEQUERY_PIPELINE = "EleQueryPipelineViewController";//电子面单查询管道
    public final static String ELEQUERY_BALANCE = "EleQueryBalanceViewController";//电子面单查询余额
    public final static String BUY_MATERIAL="MaterielApplyViewController";//购买物料
    public final static String SUPER_AREA_REPORT = "SuperAreaReport";//超区上报

    public final static String GROUP_CUSTOMER_MANAGE = "CustomerManage";//客户管理
    public final static String GROUP_OTHER = "Other";//其他
    public final static String NO_WORRY_REPORT = "NoWorryReport";//上报
    public final static String YUANJIE = "YuanJie";
    public final static String KPI = "KpiController";
    public final static String QIAN_KE = "QianKe";
    public final static String SEARCH_WAYBILL_NO_H5 = "SearchWaybillNoH5";

    //未分类
    public final static String CONSULT_REGISTER = "ConsultationRegistration";//咨询登记
    public final static String COMPILATION_REPORT = "CompilationReport";//汇编上报
    public final static String FALSE_SIGN = "FalseSignbranch";//虚假签收
    public final static String MISSING_PIECE = "MissingPiece";//少件
    public final static String GREENHAND = "GreenHand";//菜鸟
    public final static String NEWS_BULLE_TIN = "NewsBulletin";//新闻公告
    /**
     * Holds a different value from PUSH_TYPE_H5 below, so the two are not interchangeable in
     * string comparisons.
     */
    public final static String H5 = "H5";//H5类型（点击跳URL）


    //旧版本H5
    public static final String PUSH_TYPE_H5 = "Html";
    /**
     * Together with PUSH_TYPE_H5, these match the two values named beside itemPushType.
     */
    public static final String PUSH_TYPE_NATIVE = "Native";
    //新功能
    public static final String SCAN = "ScanItem";

    //人脸识别
    public static final String LIVE_NESS = "LIVE_NESS";

    private String itemId;

    private String itemType;

    /**
     * Raw comma-separated text that is only read back as a list through getItemRelationId, while
     * toString prints it unsplit.
     */
    private String itemRelationId;

    private String itemName;

    /**
     * May stay null or empty, in which case getItemJumpName fills it from itemName on first read.
     */
    private String itemJumpName;

    private String parentId;

    private String itemPushType;   //Native  Html

    private String itemImageUrl;

    private String itemHtmlPushUrl;

    private String itemNativePushName;

    private String itemImageSelectedUrl;

    private String itemPushName;

    private String groupName;

    /**
     * Kept as text rather than a boolean, so callers compare its string value.
     */
    private String showNavigationBar;

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    private String fontColor;//红色高亮

    public String getItemNativePushName() {
        return itemNativePushName;
    }

    public void setItemNativePushName(String itemNativePushName) {
        this.itemNativePushName = itemNativePushName;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    private String num; //+1
    /**
     * A Boolean wrapper that is null until set, so unboxing getAuto() into a boolean before a
     * value is set throws NullPointerException.
     */
    private Boolean auto;
    public Boolean getAuto() {
        return auto;
    }

    public void setAuto(Boolean auto) {
        this.auto = auto;
    }

    /**
     * Null until set and held by reference: the getter returns the same list, and clone shares it
     * with the copy.
     */
    private List<NimToolItem> groupItems;

    public List<NimToolItem> getGroupItems() {
        return groupItems;
    }

    public void setGroupItems(List<NimToolItem> groupItems) {
        this.groupItems = groupItems;
    }

    //年期人日
    private String dateTime;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    //公告分类
    private String smallTypeName;

    public String getSmallTypeName() {
        return smallTypeName;
    }

    public void setSmallTypeName(String smallTypeName) {
        this.smallTypeName = smallTypeName;
    }

    //是否隐藏
    private boolean hide;

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    //排序
    private int smallTypeOrder;

    /**
     * Defaults to 0 when never set, so all unset items share order 0.
     */
    public int getSmallTypeOrder() {
        return smallTypeOrder;
    }

    public void setSmallTypeOrder(int smallTypeOrder) {
        this.smallTypeOrder = smallTypeOrder;
    }

    public int getIndexTab() {
        return indexTab;
    }

    public void setIndexTab(int indexTab) {
        this.indexTab = indexTab;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setItemImageUrl(String itemImageUrl) {
        this.itemImageUrl = itemImageUrl;
    }

    public void setItemHtmlPushUrl(String itemHtmlPushUrl) {
        this.itemHtmlPushUrl = itemHtmlPushUrl;
    }

    public void setItemImageSelectedUrl(String itemImageSelectedUrl) {
        this.itemImageSelectedUrl = itemImageSelectedUrl;
    }

    public void setItemPushType(String itemPushType) {
        this.itemPushType = itemPushType;
    }

    public String getShowNavigationBar() {
        return showNavigationBar;
    }

    public void setShowNavigationBar(String showNavigationBar) {
        this.showNavigationBar = showNavigationBar;
    }

    public String getItemPushType() {
        return itemPushType;
    }

    public String getItemType() {
        return itemType;
    }

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    public String getItemHtmlPushUrl() {
        return itemHtmlPushUrl;
    }

    public String getItemImageSelectedUrl() {
        return itemImageSelectedUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Lazily fills an empty jump name from itemName and stores it. For example, with itemJumpName
     * null and itemName "Scan", TextUtils.isEmpty is true, so "Scan" is stored and returned, and a
     * later setItemName("Print") leaves the jump name as "Scan". If itemName is also null or
     * empty, that value is returned and the fallback runs again on the next call.
     */
    public String getItemJumpName() {
        if (TextUtils.isEmpty(itemJumpName)) {
            setItemJumpName(getItemName());
        }
        return itemJumpName;
    }

    public void setItemJumpName(String itemJumpName) {
        this.itemJumpName = itemJumpName;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Returns a new list on each call, so edits to it never reach itemRelationId, and when
     * StringUtil.isStringValid rejects the text the list is empty, not null. String.split keeps
     * inner empty pieces, drops trailing ones and does not trim: "a,b,c" gives [a, b, c], "a,,b"
     * gives [a, , b], "a,b," gives [a, b], and "a, b" gives [a, " b"].
     */
    public List<String> getItemRelationId() {
        List<String> list = new ArrayList<>();
        if (StringUtil.isStringValid(itemRelationId)) {
            String[] strs = itemRelationId.split(",");
            Collections.addAll(list, strs);
        }
        return list;
    }

    public String getItemName() {
        return itemName;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getItemPushName() {
        return itemPushName;
    }

    public void setItemPushName(String itemPushName) {
        this.itemPushName = itemPushName;
    }

    /**
     * Defaults to false, and setSelect is its only writer in this class.
     */
    private boolean select = false;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A third nested list, separate from groupItems and groups; like them it is null until set and
     * is shared by clone.
     */
    private List<NimToolItem> childs;

    public List<NimToolItem> getChilds() {
        return childs;
    }

    public void setChilds(List<NimToolItem> childs) {
        this.childs = childs;
    }

    /**
     * Stores the raw comma-separated text, while the matching getter returns a split list rather
     * than this String.
     */
    public void setItemRelationId(String itemRelationId) {
        this.itemRelationId = itemRelationId;
    }

    public List<NimToolGroup> getGroups() {
        return groups;
    }

    /**
     * Holds NimToolGroup objects, whose own item lists can contain further NimToolItem entries.
     */
    public void setGroups(List<NimToolGroup> groups) {
        this.groups = groups;
    }

    private List<NimToolGroup> groups;

    /**
     * super.clone copies each field into a new object, so Strings and primitives end up
     * independent, but groupItems, childs and groups are the same lists in both copies. Because
     * the class implements Cloneable, Object.clone does not throw here; the catch would print the
     * trace and return null, so the declared exception never leaves this method.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        NimToolItem mToolItem = null;
        try {
            mToolItem = (NimToolItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return mToolItem;
    }

    /**
     * Prints eleven of the fields. Left out are itemJumpName, itemNativePushName, groupName,
     * fontColor, num, auto, dateTime, smallTypeName, smallTypeOrder, indexTab, the hide and select
     * flags and the three nested lists, and itemRelationId is shown raw rather than split.
     */
    @Override
    public String toString() {
        return "ToolItem{" +
                "itemId='" + itemId + '\'' +
                ", itemType='" + itemType + '\'' +
                ", itemRelationId='" + itemRelationId + '\'' +
                ", itemName='" + itemName + '\'' +
                ", parentId='" + parentId + '\'' +
                ", itemPushType='" + itemPushType + '\'' +
                ", itemImageUrl='" + itemImageUrl + '\'' +
                ", itemHtmlPushUrl='" + itemHtmlPushUrl + '\'' +
                ", itemImageSelectedUrl='" + itemImageSelectedUrl + '\'' +
                ", itemPushName='" + itemPushName + '\'' +
                ", showNavigationBar='" + showNavigationBar + '\'' +
                '}';
    }

}
