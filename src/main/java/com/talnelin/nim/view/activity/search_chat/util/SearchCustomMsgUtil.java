/*
 * Searches custom attachment messages for a keyword across recent sessions. queryRecentContactsMy
 * loads recent sessions, caps them at 10 and starts one asynchronous queryCustomMsg per session;
 * each scans a page of custom messages, appends those whose attachment fields contain the keyword
 * to the shared paramResult list, then reports to callbackResult. callbackResult hands the growing
 * list to the Callback after every fifth finished session and once all have finished. Static
 * helpers turn a stored custom message into display text and test for rich-text attachments.
 * Results accumulate in the same list across runs until setParamResultNew replaces it, and the
 * stop and finish flags cut a run short.
 */
package com.talnelin.nim.view.activity.search_chat.util;

import android.text.TextUtils;
import android.util.Log;

import com.netease.nim.uikit.business.session.extension.attachment.FileNewMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.MultiMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextList;
import com.netease.nim.uikit.business.session.extension.attachment.RichTextMsgAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.SingleOrMoreAttachment;
import com.netease.nim.uikit.business.session.extension.attachment.SingleOrMoreList;
import com.netease.nim.uikit.business.session.extension.attachment.XZProblemAttachment;
import com.netease.nim.uikit.presenter.XZProblemMsgPresenter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.talnelin.nim.entity.bean.GlobalSearchChatRecordItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索自定义消息帮助类
 */
public class SearchCustomMsgUtil {
    public static final String TAG = "SearchCustomMsgUtil";
    /**
     * Matched with case-sensitive String.contains against attachment fields.
     */
    private String keyword;
    /**
     * One list shared by all session queries of a run; the same instance is passed to every
     * callback, so a listener sees it grow.
     */
    private List<IMMessage> paramResult;
    /**
     * Volatile so a flag set on one thread is seen by SDK callbacks running on another.
     */
    private volatile boolean isFinishActivty = false;
    private volatile boolean isStop = false;
    private Callback callback;
    /**
     * Finished session queries in the current run; updated under the instance lock in
     * callbackResult and reset under it in queryRecentContactsMy.
     */
    private int finishedCount = 0;

    /**
     * Receives paramResult itself, or null when no recent sessions could be loaded.
     */
    public interface Callback{
        void onSuccess(List<IMMessage> result);
    }

    public SearchCustomMsgUtil(String _keyword){
        this.keyword = _keyword;
        this.paramResult = new ArrayList<>();
        this.isFinishActivty = false;
        this.isStop = false;
    }

    /**
     * 获取自定义消息内容
     */
    public static String getcustomMsgContent(IMMessage message){
        if(null == message){
            return "";
        }
        return getcustomMsgContent(message.getUuid());
    }

    /**
     * 获取自定义消息内容
     */
    public static String getcustomMsgContent(String uuid){
        List<String> uuids = new ArrayList<>();
        uuids.add(uuid);
        // Synchronous lookup; only the first returned message is used, and an empty or null result
        // gives an empty string.
        List<IMMessage> param = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if(null != param && param.size()>0){
            MsgAttachment msgAtta = param.get(0).getAttachment();
            if(null != msgAtta && msgAtta instanceof SingleOrMoreAttachment){
                SingleOrMoreAttachment custom = (SingleOrMoreAttachment)msgAtta;
                // Entries are joined as title and content with single spaces; e.g. entries (A, x)
                // and (B, y) give A x B y.
                StringBuffer sb = new StringBuffer("");
                if( null != custom && null != custom.getContentList()){
                    for (int i = 0; i < custom.getContentList().size(); i++) {
                        SingleOrMoreList item = custom.getContentList().get(i);
                        if(i == 0){
                            sb.append(item.getTitle() + " " + item.getContent());
                        }else {
                            sb.append(" " + item.getTitle() + " " + item.getContent());
                        }
                    }
                }
                return sb.toString();
            }else if(null != msgAtta && msgAtta instanceof MultiMsgAttachment){
                MultiMsgAttachment custom = (MultiMsgAttachment)msgAtta;
                return custom.getTitle() + " " + custom.getContent();
            }else if(null != msgAtta && msgAtta instanceof FileNewMsgAttachment){
                FileNewMsgAttachment custom = (FileNewMsgAttachment)msgAtta;
                // An empty title is dropped; e.g. title empty and content c gives c, title T gives
                // T c.
                return TextUtils.isEmpty(custom.getTitle()) ? custom.getContent() : custom.getTitle() + " " + custom.getContent();
            }else if(null != msgAtta && msgAtta instanceof XZProblemAttachment){
                XZProblemAttachment custom = (XZProblemAttachment)msgAtta;
                // Builds the mention text first, then each non-empty field behind its label, then
                // a history note when the forward count is above 0; with no forwards the result
                // still ends in a trailing space.
                String atContent = XZProblemMsgPresenter.getAitContentInTeam(param.get(0));
                String customer = TextUtils.isEmpty(custom.getSmallName()) ? "" : " 客户诉求：" + custom.getSmallName();
                String waybillId = TextUtils.isEmpty(custom.getWayBillNo()) ? "" : " 单号：" + custom.getWayBillNo();
                String accept =  TextUtils.isEmpty(custom.getAcceptContent()) ? "" : " 客户信息：" + custom.getAcceptContent();
                String remarks =  TextUtils.isEmpty(custom.getMsgRemark()) ? "" : " 备注：" + custom.getMsgRemark();
                String complete =  TextUtils.isEmpty(custom.getCompleteOver()) ? "" : " " + custom.getCompleteOver();
                int j = custom.getForwardCount();
                String forward = j > 0 ? "*此单号有" + j + "条历史消息" : "";
                return "" + (TextUtils.isEmpty(atContent) ? "" : atContent + " ") + waybillId + customer + accept + remarks + complete + " " + forward;
            }else if(null != msgAtta && msgAtta instanceof RichTextMsgAttachment){
                // Text segments are concatenated without separators; a segment with no text but an
                // image adds an image placeholder, and one with neither adds nothing.
                String reslutString = "";
                RichTextMsgAttachment piCMsg = (RichTextMsgAttachment) msgAtta;
                ArrayList<RichTextList> contents = piCMsg.getContent();
                if(null != contents){
                    for (int i = 0; i < contents.size(); i++) {
                        if(!TextUtils.isEmpty(contents.get(i).getText())){
                            reslutString += contents.get(i).getText();
                        }else if(!TextUtils.isEmpty(contents.get(i).getImg())){
                            reslutString += "[图片]";
                        }
                    }
                }
                return reslutString;
            }else {
                return "";
            }
        }

        return "";
    }

    /**
     * 判断消息是否图文混排消息
     */
    public static boolean isRichTextMsg(IMMessage msg){
        if(null != msg){
            MsgAttachment msgAtta = msg.getAttachment();
            if(null != msgAtta && msgAtta instanceof RichTextMsgAttachment){
                return true;
            }
        }
        return false;
    }

    /**
     * 判断消息是否图文混排消息
     */
    public static boolean isRichTextMsg(GlobalSearchChatRecordItem msg){
        if(null != msg.msgCustomBean){
            List<String> uuids = new ArrayList<>();
            uuids.add(msg.msgCustomBean.getUuid());
            List<IMMessage> param = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
            if(null != param && param.size()> 0){
                MsgAttachment msgAtta = param.get(0).getAttachment();
                if(null != msgAtta && msgAtta instanceof RichTextMsgAttachment){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据关键字搜索自定义消息
     */
    public void queryCustomMsg(String sessionId, SessionTypeEnum mSessionTypeEnum, int index, int countTotal){
        if(isFinishActivty || isStop){
            return;
        }
        List<MsgTypeEnum> msgTypeList = new ArrayList<>();
        msgTypeList.add(MsgTypeEnum.custom);
        // The anchor only names the session and carries time 0; it is the starting point for the
        // QUERY_OLD page.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, mSessionTypeEnum, 0);
        // Fetch size by session count: 1 session fetches 1000, 2 to 5 (and any value below 1)
        // fetch 200, more fetch 100.
        int limit = 100;
        if(countTotal == 1){
            limit = 1000;
        }else if(countTotal <= 5){
            limit = 200;
        }
        // Failure, exception, null and normal results all report to callbackResult; only the early
        // return when stopped skips it, so a stopped run never sends its final report.
        NIMClient.getService(MsgService.class).queryMessageListByTypes(msgTypeList, anchor, 0, QueryDirectionEnum.QUERY_OLD, limit, true)
                .setCallback(new RequestCallback<List<IMMessage>>() {

                    @Override
                    public void onSuccess(List<IMMessage> param) {
                        // Checked again because the flags may flip while the request is in flight;
                        // the response is then discarded.
                        if(isFinishActivty || isStop){
                            return;
                        }
                        // A null page counts as a finished session with no matches.
                        if(null == param){
                            Log.i(TAG, "queryCustomMsg:List<IMMessage> param== null");
                            callbackResult(index, countTotal);
                            return;
                        }
                        int msgSize = param.size();
                        Log.i(TAG, "queryCustomMsg List<IMMessage> param size=" + msgSize);
                        int appendIndex = 0;
                        // Match caps: 20 per session when several sessions are searched, 100 when
                        // only one; e.g. countTotal 3 fetches 200 messages and keeps at most 20.
                        int MSG_NUM = 20;
                        int TOGGER = 100;
                        for (int i = 0; i < msgSize; i++) {
                            // The cap is tested before each message, so scanning stops as soon as
                            // it is reached.
                            if(countTotal != 1 && appendIndex >= MSG_NUM){//如果一次返回的搜索多个会话的消息，则每个会话搜索20条
                                break;
                            }else if(countTotal == 1 && appendIndex >= TOGGER){//仅一个会话的时候搜索100条
                                break;
                            }
                            MsgAttachment msgAtta = param.get(i).getAttachment();
                            if(null != msgAtta && msgAtta instanceof SingleOrMoreAttachment){
                                SingleOrMoreAttachment custom = (SingleOrMoreAttachment)msgAtta;
                                if(custom.getContentList() != null) {
                                    for (int j = 0; j < custom.getContentList().size(); j++) {
                                        SingleOrMoreList item = custom.getContentList().get(j);
                                        if (!TextUtils.isEmpty(item.getTitle()) &&
                                                item.getTitle().contains(keyword)) {
                                            // The first matching entry adds the message once and
                                            // counts toward the cap.
                                            paramResult.add(param.get(i));
                                        } else if (!TextUtils.isEmpty(item.getContent()) &&
                                                item.getContent().contains(keyword)) {
                                            paramResult.add(param.get(i));
                                        } else {
                                            // A miss moves on to the next entry without counting
                                            // toward the cap.
                                            continue;
                                        }
                                        appendIndex++;
                                        break;
                                    }
                                }
                            }else if(null != msgAtta && msgAtta instanceof MultiMsgAttachment){
                                MultiMsgAttachment custom = (MultiMsgAttachment)msgAtta;
                                // Title is tested before content; either hit adds the message once
                                // and counts, a miss skips to the next message.
                                if (!TextUtils.isEmpty(custom.getTitle()) &&
                                        custom.getTitle().contains(keyword)) {
                                    paramResult.add(param.get(i));
                                } else if (!TextUtils.isEmpty(custom.getContent()) &&
                                        custom.getContent().contains(keyword)) {
                                    paramResult.add(param.get(i));
                                } else {
                                    continue;
                                }
                                appendIndex++;
                            }else if(null != msgAtta && msgAtta instanceof FileNewMsgAttachment){
                                FileNewMsgAttachment custom = (FileNewMsgAttachment)msgAtta;
                                if (!TextUtils.isEmpty(custom.getTitle()) &&
                                        custom.getTitle().contains(keyword)) {
                                    paramResult.add(param.get(i));
                                } else if (!TextUtils.isEmpty(custom.getContent()) &&
                                        custom.getContent().contains(keyword)) {
                                    paramResult.add(param.get(i));
                                } else {
                                    continue;
                                }
                                appendIndex++;
                            }else if(null != msgAtta && msgAtta instanceof XZProblemAttachment) {
                                XZProblemAttachment custom = (XZProblemAttachment) msgAtta;
                                // Five fields are tested in order; the mention text shown by
                                // getcustomMsgContent is not searched.
                                if (!TextUtils.isEmpty(custom.getSmallName()) &&
                                        custom.getSmallName().contains(keyword)) {
                                    paramResult.add(param.get(i));
                                } else if (!TextUtils.isEmpty(custom.getWayBillNo()) &&
                                        custom.getWayBillNo().contains(keyword)) {
                                    paramResult.add(param.get(i));
                                } else if (!TextUtils.isEmpty(custom.getAcceptContent()) &&
                                        custom.getAcceptContent().contains(keyword)) {
                                    paramResult.add(param.get(i));
                                } else if (!TextUtils.isEmpty(custom.getMsgRemark()) &&
                                        custom.getMsgRemark().contains(keyword)) {
                                    paramResult.add(param.get(i));
                                } else if (!TextUtils.isEmpty(custom.getCompleteOver()) &&
                                        custom.getCompleteOver().contains(keyword)) {
                                    paramResult.add(param.get(i));
                                } else {
                                    continue;
                                }
                                appendIndex++;
                            }else if(null != msgAtta && msgAtta instanceof RichTextMsgAttachment){
                                RichTextMsgAttachment piCMsg = (RichTextMsgAttachment) msgAtta;
                                ArrayList<RichTextList> contents = piCMsg.getContent();
                                if(null != contents){
                                    for (int j = 0; j < contents.size(); j++) {
                                        if(!TextUtils.isEmpty(contents.get(j).getText()) &&
                                                        contents.get(j).getText().contains(keyword))
                                        {
                                            paramResult.add(param.get(i));
                                            appendIndex++;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        Log.i(TAG, "paramResult size=" + paramResult.size());
                        callbackResult(index, countTotal);
                    }
                    @Override
                    public void onFailed(int i) {
                        Log.i(TAG, "queryCustomMsg:onFailed:" + i);
                        callbackResult(index, countTotal);
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        Log.i(TAG, "queryCustomMsg:onException:" + throwable.getMessage());
                        callbackResult(index, countTotal);
                    }
                });
    }

    /**
     * Reports the shared, growing result list after every fifth finished query and once all have
     * finished; e.g. with 10 sessions after the 5th and the 10th.
     */
    public synchronized void callbackResult(int index, int countTotal){
        int callbackGear = 5;
        // Counts finished queries, so the final report waits for every session regardless of order.
        int done = ++finishedCount;
        // The done < countTotal guard stops a double report when the total is a multiple of 5;
        // e.g. with 10 sessions the 10th finish takes only the final branch.
        if(done < countTotal && done % callbackGear == 0){
            if(null != callback){
                callback.onSuccess(paramResult);
            }
            Log.i(TAG, "回调一次 callback.onSuccess：index：" + index + ":countTotal:" + countTotal);
        }else if(done >= countTotal){
            // Resets the counter for the next run; the result list itself is kept.
            finishedCount = 0;
            if(null != callback){
                callback.onSuccess(paramResult);
            }
            Log.i(TAG, "全部执行完成 callback.onSuccess");
        }
    }

    /**
     * 根据历史会话排查
     */
    public void queryRecentContactsMy(){
        if(isFinishActivty || isStop){
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        // Failure, a null list or no sessions give the callback null rather than
                        // an empty list, and the counter is left untouched.
                        if (code == ResponseCode.RES_SUCCESS && result != null && result.size() != 0) {
                            int totalContact = result.size();
                            Log.i(TAG, "List<RecentContact> result size=" + totalContact);
                            // Only the first 10 sessions in the order returned are searched, and
                            // countTotal becomes 10 so caps and reports follow that number.
                            if(totalContact >= 10){
                                totalContact = 10;//会话总数大于10个时不能超过10个会话的搜索
                            }
                            // Reset under the same lock callbackResult uses, so a late report from
                            // an earlier run cannot interleave with the reset.
                            synchronized (SearchCustomMsgUtil.this) {
                                finishedCount = 0;
                            }
                            for (int i = 0; i < totalContact; i++) {
                                // Sessions not yet started are skipped once stopped, so the
                                // counter never reaches the total for this run.
                                if(isFinishActivty || isStop){
                                    break;
                                }
                                queryCustomMsg(result.get(i).getContactId(), result.get(i).getSessionType(), i, totalContact);
                            }
                        } else {
                            if(null != callback){
                                callback.onSuccess(null);
                            }
                        }
                    }
                });
    }


    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public List<IMMessage> getParamResult() {
        return paramResult;
    }

    /**
     * Replaces rather than clears the list, so a callback holder keeps the old instance with the
     * old results.
     */
    public void setParamResultNew() {
        this.paramResult = new ArrayList<>();
    }

    public String getKeyword() {
        // Returns an empty string for a null or empty keyword; the search itself reads the field
        // directly.
        return TextUtils.isEmpty(keyword)?"":this.keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public boolean isFinishActivty() {
        return isFinishActivty;
    }

    /**
     * In the shown code this flag and isStop act alike: true blocks new requests and drops pending
     * responses; setting it back to false does not resume a run.
     */
    public void setFinishActivty(boolean finishActivty) {
        isFinishActivty = finishActivty;
    }


    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }
}
