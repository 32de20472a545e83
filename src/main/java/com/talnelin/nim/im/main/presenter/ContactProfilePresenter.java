/*
 * Loads and edits how one contact appears on a profile screen: the remark names kept for clients,
 * and the contact's role description. Results go to the attached view. attachView must run first,
 * because it stores the view and creates the CompositeSubscription. getClientName and
 * updateClientName add their requests to that set, and unsubscribe clears it. Each request is
 * posted through NimNetWorkUtil's Retrofit manager, and its reply body is read as a string and
 * parsed as JSON, with status 0 counting as success. The remark-name calls send the cached JWT and
 * channel as headers, while the role lookup passes the token string saved in NimSPUtil.
 */
package com.talnelin.nim.im.main.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.LogUtil;
import com.talnelin.net.BaseSubscriber;
import com.talnelin.nim.entity.http.request.GetRoleByAccidRequest;
import com.talnelin.nim.entity.http.response.GetRoleByAccidResponse;
import com.talnelin.nim.im.main.bean.request.OpeaNickNameRequest;
import com.talnelin.nim.im.main.bean.response.UnifiedAppResponse;
import com.talnelin.nim.im.main.contract.ContactProfileContract;
import com.talnelin.nim.util.NimSPUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 联系人资料：查询备注名、岗位，修改备注名
 */
public class ContactProfilePresenter implements ContactProfileContract.IPresenter {

    private static final String TAG = "ContactProfilePresenter";

    private ContactProfileContract.IView mView;

    private CompositeSubscription mCompositeSubscription;

    private Context mContext;

    private String token;


    /**
     * Only keeps the context for building network managers; the view and the subscription set stay
     * null until attachView runs.
     */
    public ContactProfilePresenter(Context context) {
        mContext = context;
    }

    @Override
    public void getClientName(final String userId) {
        //KHGJ渠道不查询别名
        if(YtoNimCache.getChannel().equals("KHGJ")){
            return;
        }
        //组装参数列表
        Map<String, String> headerMap = new HashMap<>();
        // Both values are read from YtoNimCache at call time, so a token refreshed elsewhere is
        // used on the next call.
        headerMap.put("token", YtoNimCache.getJwtToken());
        headerMap.put("channel", YtoNimCache.getChannel());
        // The body is an empty JSON object; userId is not sent and is only handed back with the
        // list to showClientName.
        Subscription subscribe = NimNetWorkUtil.getRetrofitManager(mContext, NimNetWorkUtil.getHOST_IP())
                .postWithToken(NimNetWorkUtil.GET_NICKNAME(), headerMap, "{}", new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        // A failure is only logged; the view is not told and keeps whatever it
                        // showed before.
                        LogUtil.e(TAG, "GET-JSON-ERROR:" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String retData = new String(responseBody.bytes());
                            LogUtil.e(TAG, "GET-JSON-RESPONSE:" + retData);
                            UnifiedAppResponse unifiedAppResponse = JsonUtil.fromJson(retData, UnifiedAppResponse.class);
                            // A reply is used only when it parsed, its status is 0 and both data
                            // and result exist; a missing or empty nickList also leaves the view
                            // untouched.
                            if (unifiedAppResponse != null && unifiedAppResponse.getStatus() == 0 && unifiedAppResponse.getData() != null && unifiedAppResponse.getData().getResult() != null) {
                                List<UnifiedAppResponse.DataBean.ResultBean.NickListBean> nickList = unifiedAppResponse.getData().getResult().getNickList();
                                if (nickList != null && nickList.size() > 0) {
                                    mView.showClientName(nickList, userId);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtil.e(TAG, "GET-JSON-ERROR:" + e.getMessage());
                        }
                    }
                });
        // Relies on attachView having created the subscription set.
        mCompositeSubscription.add(subscribe);
    }

    @Override
    public void getRoleByAccid(String clientCode) {
        GetRoleByAccidRequest req = new GetRoleByAccidRequest();
        req.setAccid(clientCode);
        // The dialog opened here is closed by onError, and by the finally block on every onNext
        // path, including the early returns inside the try.
        mView.showLoadingDialog();
        String json = new Gson().toJson(req, GetRoleByAccidRequest.class);
        LogUtil.e(TAG, json);
        // Sends the saved token string from NimSPUtil instead of the header map that the
        // remark-name calls build.
        NimNetWorkUtil.getRetrofitManager(mContext, NimNetWorkUtil.getHOST_IP())
                .postWithToken(NimNetWorkUtil.GET_ROLE_BY_ACCOUT_ID(), NimSPUtil.getParam("token", "").toString(), json, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        Log.e(TAG, e.getMessage());
                        mView.closeLoadingDialog();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String retData = new String(responseBody.bytes());
                            Log.i(TAG, "响应报文：" + retData);
                            GetRoleByAccidResponse resp = JsonUtil.fromJson(retData, GetRoleByAccidResponse.class);
                            if (resp != null && resp.getStatus() == 0) {
                                GetRoleByAccidResponse.DataBean dataBean = resp.getData();
                                List<GetRoleByAccidResponse.DataBean.CustServiceRoleBean> custServiceRole = dataBean.getCustServiceRole();
                                if (custServiceRole != null && custServiceRole.size() > 0) {
                                    // The first customer-service role with status 1 wins and ends
                                    // the method. For example, statuses [0, 1 'A', 1 'B'] show
                                    // 'A'.
                                    for (GetRoleByAccidResponse.DataBean.CustServiceRoleBean custServiceRoleBean : custServiceRole) {
                                        if (custServiceRoleBean.getStatus() == 1) {
                                            mView.showRoleName(custServiceRoleBean.getDesc());
                                            return;
                                        }
                                    }

                                }
                                // Reached only when no customer-service role has status 1; if no
                                // finance role has status 1 either, no role name is shown.
                                List<GetRoleByAccidResponse.DataBean.FinanceRoleBean> financeRole = dataBean.getFinanceRole();
                                if (financeRole != null && financeRole.size() > 0) {
                                    for (GetRoleByAccidResponse.DataBean.FinanceRoleBean roleBean : financeRole) {
                                        if (roleBean.getStatus() == 1) {
                                            mView.showRoleName(roleBean.getDesc());
                                            return;
                                        }
                                    }
                                }
                            } else {
                                // A null or non-zero-status reply is only logged; this return
                                // still runs the finally block, so the dialog closes.
                                LogUtil.e(TAG, "查询岗位响应报文为空");
                                return;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            mView.closeLoadingDialog();
                        }
                    }
                });


    }

    @Override
    public void subscribe() {
        // Does nothing but log; requests are started by the individual methods.
        LogUtil.e("ContactProfilePresentersubscribe", "");
    }

    @Override
    public void unsubscribe() {
        LogUtil.e("ContactProfilePresenterunsubscribe", "");
        if (mCompositeSubscription != null) {
            // clear() unsubscribes the pending requests but leaves the set open, so later calls
            // can still add to it.
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void updateClientName(final String nickName, final String userId) {
        OpeaNickNameRequest request = new OpeaNickNameRequest();
        // The logged-in account goes in as userCode, alongside the contact's userId and the new
        // remark name as given.
        request.setUserCode(YtoNimCache.getAccount());
        request.setNickName(nickName);
        request.setUserId(userId);

        String json = JsonUtil.toJson(request);
        LogUtil.e(TAG, "UPDATE-JSON:" + json);
        //组装参数列表
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", YtoNimCache.getJwtToken());
        headerMap.put("channel", YtoNimCache.getChannel());
        Subscription subscribe = NimNetWorkUtil.getRetrofitManager(mContext, NimNetWorkUtil.getHOST_IP())
                .postWithToken(NimNetWorkUtil.OPER_NICKNAME(), headerMap, json, new BaseSubscriber<ResponseBody>() {
                    @Override
                    public void onError(com.talnelin.net.exception.Throwable e) {
                        // Unlike getClientName, a network failure here is passed to the view's
                        // onError.
                        mView.onError(e.getMessage());
                        LogUtil.e(TAG, "UPDATE-JSON-ERROR:" + e.getMessage());
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String retData = new String(responseBody.bytes());
                            LogUtil.e(TAG, "UPDATE-JSON-RESPONSE:" + retData);
                            UnifiedAppResponse unifiedAppResponse = JsonUtil.fromJson(retData, UnifiedAppResponse.class);
                            // Status 0 hands back the new name, and any other status passes null
                            // in its place. The server message is passed either way, so the view
                            // can tell success from failure by the name argument.
                            if (unifiedAppResponse != null && unifiedAppResponse.getStatus() == 0) {
                                mView.updateClientName(userId, nickName, unifiedAppResponse.getMessage());
                            } else {
                                mView.updateClientName(userId, null, unifiedAppResponse.getMessage());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            LogUtil.e(TAG, "UPDATE-JSON-ERROR:" + e.getMessage());
                        }
                    }
                });
        mCompositeSubscription.add(subscribe);

    }


    @Override
    public void attachView(ContactProfileContract.IView contractIView) {
        mView = contractIView;
        // A fresh subscription set is created on each attach; the token read on the next line is
        // kept in the field.
        mCompositeSubscription = new CompositeSubscription();
        token = (String) NimSPUtil.getParam("token", "");
    }


}
