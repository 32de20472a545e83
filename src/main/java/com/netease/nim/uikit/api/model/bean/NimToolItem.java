/*
 * Holds one tool entry as a serializable, cloneable bean: identity, type, parent link, push type
 * and target names, icon URLs, display flags and nested item or group lists. Besides plain
 * accessors, two getters derive values. getItemJumpName falls back to itemName and caches it in
 * itemJumpName, and getItemRelationId splits the stored comma-separated string into a fresh list
 * on each call. The public string constants sit beside the bean; the type and name fields are
 * plain Strings that nothing here checks against them. clone gives a shallow copy, so nested lists
 * stay shared.
 */
package com.netease.nim.uikit.api.model.bean;

import android.text.TextUtils;

import com.talnelin.common.util.StringUtil;
import com.talnelin.nim.entity.bean.NimToolGroup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NimToolItem implements Serializable, Cloneable {
    /**
     * itemPushType is stored as any String, and nothing in this class limits it to these two
     * values.
     */
    public static final String PUSH_TYPE_NATIVE = "Native";
    public static final String PUSH_TYPE_H5 = "Html";

    /**
     * Each identifier is a static final String constant, so code that uses it gets the value
     * inlined at compile time; changing a value needs those callers recompiled too.
     */
    public static final String MONITOR = "Cockpit";
    public static final String YUANJIE = "YuanJie";
    public static final String TOOL_BOX = "ShortcutViewController";
    public static final String MORE_TOOL = "ShortcutEditViewController";
    public static final String ORDER = "SendViewController";
    public static final String SEARCH_INFO = "SearchInfoViewController";
    public static final String MINE = "MineViewController";
    public static final String KINGKONG = "KingKong";
    public static final String ANNOUNCEMENT = "NoticeListViewController";
    public static final String NEWS_BULLE_TIN = "NewsBulletin";
    public static final String WAYBILL_TRACK = "SearchOddNumViewController";
    public static final String ACCOUNT_MANAGE = "AccountManageViewController";
    public static final String CHECK_FEE = "SearchFreightViewController";
    public static final String CHECK_TEL = "SearchTelViewController";
    public static final String CHECK_COMPLAINT = "SearchComplaintViewController";
    public static final String QUICK_REPLY = "SearchQuickReplyViewController";
    public static final String UPDATE_RETURN_ADDRESS = "BackAndUpdateViewController";
    public static final String BUSINESS_DATA = "BusinessVolume";
    public static final String KPI = "KpiController";
    public static final String COMPLAINT_REGISTER = "ComplaintViewController";
    public static final String URGE_REGISTER = "UrgeParcelViewController";
    public static final String PRINTER = "PrinterListViewController";
    public static final String ONLINE_SERVICE = "MessageListViewController";
    public static final String YUNXIN = "YTONIMSessionListViewController";
    public static final String ONLINE_CONVERSATION = "YJFeedbackProblem";
    public static final String NATIVE_HOME = "HomeViewController";
    public static final String HTML_RESERVED = "NewViewController";
    public static final String BALANCE_WITHDRAW = "BalanceWithdrawViewController";
    public static final String CERTIFICATION = "Certification";
    public static final String LIVE_NESS = "LIVE_NESS";
    public static final String SCAN = "ScanItem";
    public static final String E_ORDER = "ElectronicSurface";
    public static final String FALSE_SIGN = "FalseSignbranch";
    public static final String PROBLEM_REPORT = "ProblemReport";//问题件上报
    public static final String URGE_HANDLE = "UrgeParcelHandle";//催单回执
    public static final String COMPLAINT_HANDLE = "ComplaintHandle";//客户投诉单回执
    public static final String PROBLEM_HANDLE = "ProblemHandle";//问题件回执
    public static final String PROBLEM_HANDLE_NEW = "ProblemHandleNew";//新问题件回执
    //问题件与投诉件查询
    public static final String PROBLEM_QUERY = "ProblemQuery";
    //一站式调试入口
    public static final String MONITOR_MANAGEMENT = "MonitorManagement";
    //绿手
    public static final String GREENHAND = "GreenHand";

    //电子面单充值
    public static final String ELECTRON_WAYBILL_RECHARGE = "ElectronWaybillRechargeViewController";

    public static final String SEARCH_WAYBILL_NO_H5 = "SearchWaybillNoH5";
    public static final String XINZHE_MANAGE = "XinZheManageViewController";
    public static final String NO_WORRY_COMPENSATION = "NoWorryCompensation";
    public static final String MISSING_PIECE = "MissingPiece";//漏件补偿

    public static final String QIAN_KE = "QianKe";
    public static final String ELEQUERY_BALANCE = "EleQueryBalanceViewController";//电子面单余额查询
    public static final String ELEQUERY_PIPELINE = "EleQueryPipelineViewController";//电子面单管道配置
    public static final String UNRECEIVED_REPORT = "UnreceivedReport";
    public static final String UNRECEIVED_REPORT_NEW = "UnreceivedReportNew";

    public static final String SUPER_AREA_REPORT = "SuperAreaReport";
    public static final String CONSULT_REGISTER = "ConsultationRegistration";
    public static final String COMPILATION_REPORT = "CompilationReport";


    //不丢件赔付
    public static final String NO_WORRY_REPORT = "NoWorryReport";
    //物料工具
    public static final String SEARCH_MATERIAL = "MaterielSearchViewController";//物料信息查询
    public static final String BUY_MATERIAL = "MaterielApplyViewController";//物料采购
    public static final String ALLOT_MATERIAL = "MaterialAllotListViewController";//物料调拨
    public static final String CANCEL_MATERIAL_SEARCH = "MaterialQueryCanceledAllotViewController";//已撤销调拨查询
    public static final String BUY_MATERIAL_SEARCH = "MaterialQueryMaterialViewController";//采购信息查询
    public static final String ALLOT_MATERIAL_SEARCH = "MaterialQueryAllotViewController";//调拨信息查询
    public static final String PRICE_SETTING = "PriceSettingViewController";//修改物料价格
    public static final String ORDER_MANAGEMENT = "OrderManageListViewController";//订单管理
    public static final String ORDER_UNPICK = "NotReceiptSearchViewController";


    public static final String H5 = "H5";

    //运营/运管一站式监控
    public static final String HOME_MONITOR = "HomeVC";
    //投标中 招投标主页面
    public static final String EXTEND = "Expand";
    //extra
    public static final String GROUP_CUSTOMER_MANAGE = "CustomerManage";//客户管理
    public static final String GROUP_FINANCE_MANAGE = "FinanceManage";//财务对账
    public static final String GROUP_DATA_REPORT = "DataReport";//数据报表
    public static final String GROUP_OTHER          = "Other";//其他


    private String itemId;//工具Id
    private String itemType;//工具类型
    /**
     * Kept as one raw comma-separated String and only split when getItemRelationId is read.
     */
    private String itemRelationId;//关联（团队，业务员，权限）
    private String itemName;//页面名称
    /**
     * A null or empty value is replaced by itemName on the first getItemJumpName call.
     */
    private String itemJumpName;//item点击跳转名称
    private String parentId;// 父工具ID，如果父工具ID=0，则该工具是一级工具。父工具ID不等于0，则该工具是二级工具
    private String itemPushType;//内容推送类型
    private String itemImageUrl;//icon图标
    private String itemHtmlPushUrl;//本地H5标识页面名称
    private String itemImageSelectedUrl;//二级工具时选中的图片
    private String itemPushName;//界面名称
    private String showNavigationBar;//是否显示导航栏 1：显示，0：不显示
    private String itemNativePushName; //协商类型对应的原生页面名称
    private String groupName;//所属组织名称
    private String smallTypeName;
    /**
     * Primitive, so it reads 0 when never set instead of null.
     */
    private int smallTypeOrder;
    private String fontColor;//10进制字体颜色
    /**
     * Plain selection flag, false until setSelect is called; clone copies its current value into
     * the copy.
     */
    private boolean select = false;
    /**
     * groups, groupItems and childs are stored by reference with no copying, start out null, and
     * are shared between an item and its clones.
     */
    private List<NimToolGroup> groups;
    private List<NimToolItem> groupItems;
    private List<NimToolItem> childs;
    private String num;
    private int indexTab = 0;

    /**
     * Boxed Boolean, so it can be null when never set, unlike the primitive hide below, which
     * defaults to false.
     */
    private Boolean auto;
    private String dateTime;
    private boolean hide;

    /**
     * Object.clone copies every field value, so Strings and flags end up independent while groups,
     * groupItems and childs point at the same lists as the source. Because the class implements
     * Cloneable, super.clone does not throw here; only if it did would the catch leave the result
     * null.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        NimToolItem clotTemp = null;
        try {
            clotTemp = (NimToolItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return clotTemp;
    }

    /**
     * Returns the boxed value as is; a caller unboxing it to boolean while it is null gets a
     * NullPointerException.
     */
    public Boolean getAuto() {
        return auto;
    }

    public List<NimToolItem> getChilds() {
        return childs;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getFontColor() {
        return fontColor;
    }

    public List<NimToolItem> getGroupItems() {
        return groupItems;
    }

    public String getGroupName() {
        return groupName;
    }

    public List<NimToolGroup> getGroups() {
        return groups;
    }

    public int getIndexTab() {
        return indexTab;
    }

    public String getItemHtmlPushUrl() {
        return itemHtmlPushUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemImageSelectedUrl() {
        return itemImageSelectedUrl;
    }

    public String getItemImageUrl() {
        return itemImageUrl;
    }

    /**
     * A getter with a side effect. With itemJumpName null and itemName "Foo", it stores "Foo" into
     * itemJumpName and returns it, and later calls return that stored "Foo". If itemName is also
     * empty, the field stays empty and the fallback is retried on each call.
     */
    public String getItemJumpName() {
        if(TextUtils.isEmpty(itemJumpName)){
            setItemJumpName(getItemName());
        }
        return itemJumpName;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemNativePushName() {
        return itemNativePushName;
    }

    public String getItemPushName() {
        return itemPushName;
    }

    public String getItemPushType() {
        return itemPushType;
    }

    /**
     * Builds a new list on every call from the raw itemRelationId string, so the getter's type
     * differs from the setter's String parameter.
     */
    public List<String> getItemRelationId() {
        List<String> items = new ArrayList<>();
        // Only strings that StringUtil.isStringValid accepts are split; otherwise the empty list
        // is returned, never null.
        if(StringUtil.isStringValid(itemRelationId)){
            // String.split drops trailing empty parts but keeps inner ones and does not trim, so
            // "a,,b, c," gives "a", "", "b", " c".
            String[] groups = itemRelationId.split(",");
            // The parts go into a new list, so callers can change the result without touching
            // itemRelationId.
            Collections.addAll(items,groups);
        }
        return items;
    }

    public String getItemType() {
        return itemType;
    }

    public String getNum() {
        return num;
    }

    public String getParentId() {
        return parentId;
    }

    public String getShowNavigationBar() {
        return showNavigationBar;
    }

    public String getSmallTypeName() {
        return smallTypeName;
    }

    public int getSmallTypeOrder() {
        return smallTypeOrder;
    }

    public boolean isHide() {
        return hide;
    }

    public boolean isSelect() {
        return select;
    }

    public void setAuto(Boolean auto) {
        this.auto = auto;
    }

    /**
     * Stores the caller's list itself; later changes to that list show through getChilds and in
     * every clone.
     */
    public void setChilds(List<NimToolItem> childs) {
        this.childs = childs;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public void setGroupItems(List<NimToolItem> groupItems) {
        this.groupItems = groupItems;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroups(List<NimToolGroup> groups) {
        this.groups = groups;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setIndexTab(int indexTab) {
        this.indexTab = indexTab;
    }

    public void setItemHtmlPushUrl(String itemHtmlPushUrl) {
        this.itemHtmlPushUrl = itemHtmlPushUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setItemImageSelectedUrl(String itemImageSelectedUrl) {
        this.itemImageSelectedUrl = itemImageSelectedUrl;
    }

    public void setItemImageUrl(String itemImageUrl) {
        this.itemImageUrl = itemImageUrl;
    }

    /**
     * Passing null or an empty string makes the next getItemJumpName copy itemName into this field
     * again.
     */
    public void setItemJumpName(String itemJumpName) {
        this.itemJumpName = itemJumpName;
    }

    /**
     * Does not touch itemJumpName; once the getter has copied a name there, a later rename is not
     * reflected in it.
     */
    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemNativePushName(String itemNativePushName) {
        this.itemNativePushName = itemNativePushName;
    }

    public void setItemPushName(String itemPushName) {
        this.itemPushName = itemPushName;
    }

    public void setItemPushType(String itemPushType) {
        this.itemPushType = itemPushType;
    }

    /**
     * Takes the raw comma-separated form; getItemRelationId splits it each time it is read.
     */
    public void setItemRelationId(String itemRelationId) {
        this.itemRelationId = itemRelationId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setShowNavigationBar(String showNavigationBar) {
        this.showNavigationBar = showNavigationBar;
    }

    public void setSmallTypeName(String smallTypeName) {
        this.smallTypeName = smallTypeName;
    }

    public void setSmallTypeOrder(int smallTypeOrder) {
        this.smallTypeOrder = smallTypeOrder;
    }

    /**
     * Prints only the eleven core fields, reading them directly, so itemRelationId appears unsplit
     * and the itemJumpName fallback is never applied; lists, flags and the other fields are left
     * out.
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
