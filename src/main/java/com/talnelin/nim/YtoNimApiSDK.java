/*
 * Keeps class-wide pairs of callbacks through which the host app runs business requests for this
 * module. The host registers a trigger that performs a request. Registering a result callback
 * later stores that callback, and if a trigger of the same kind is already registered, immediately
 * calls the trigger's onRequest with the data map and the result callback. A result callback
 * registered before its trigger therefore starts no request.
 */
package com.talnelin.nim;

import com.netease.nim.uikit.YtoNimCache;

import java.util.Map;

public class YtoNimApiSDK {

    /**
     * Each kind of request has one trigger slot and one result slot, and registering again
     * overwrites the earlier callback.
     */
    private static BizAPiTriggerCallback mCustomerCodeInfoTriggerCallback;
    private static BizApiResultCallback mCustomerCodeInfoResultCallback;

    private static BizAPiTriggerCallback mEmployeeInfoTriggerCallback;
    private static BizApiResultCallback mEmployeeInfoResultCallback;

    private static BizAPiTriggerCallback mIMContactListInfoTriggerCallback;
    private static BizApiResultCallback mIMContactListInfoResultCallback;

    private static BizAPiTriggerCallback mYzIMContactListInfoTriggerCallback;
    private static BizApiResultCallback mYzIMContactListInfoResultCallback;

    private static BizAPiTriggerCallback teamApplyCallback;
    private static BizApiResultCallback teamApplyResultCallback;


    /**
     * Only stores the trigger; nothing runs until a customer-code result callback is registered.
     */
    public static void registerCustomerCodeInfoTrigger(BizAPiTriggerCallback callback) {
        mCustomerCodeInfoTriggerCallback = callback;
    }

    public static void registerCustomerCodeInfoResultCallBack(BizApiResultCallback callback) {
        mCustomerCodeInfoResultCallback = callback;
        // Both callbacks must be non-null, and because the customer-code request carries no
        // parameters, the trigger receives a null data map.
        if (mCustomerCodeInfoTriggerCallback != null && callback != null) {
            mCustomerCodeInfoTriggerCallback.onRequest(null, callback);
        }
    }

    public static void registerEmployeeInfoTrigger(BizAPiTriggerCallback callback) {
        mEmployeeInfoTriggerCallback = callback;
    }

    public static void registerEmployeeInfoResultCallBack(BizApiResultCallback callback) {
        mEmployeeInfoResultCallback = callback;
        if (mEmployeeInfoTriggerCallback != null && callback != null) {
            mEmployeeInfoTriggerCallback.onRequest(null, callback);
        }
    }

    public static void registerIMContactListInfoTrigger(BizAPiTriggerCallback callback) {
        mIMContactListInfoTriggerCallback = callback;
    }

    /**
     * dataMap is handed to the trigger unchanged and may be null; the same callback object
     * receives the outcome.
     */
    public static void registerIMContactListInfoResultCallBack(Map<String, String> dataMap, BizApiResultCallback callback) {
        mIMContactListInfoResultCallback = callback;
        if (mIMContactListInfoTriggerCallback != null && callback != null) {
            mIMContactListInfoTriggerCallback.onRequest(dataMap, callback);
        }
    }

    public static void registerYzIMContactListInfoTrigger(BizAPiTriggerCallback callback) {
        mYzIMContactListInfoTriggerCallback = callback;
    }

    public static void registerYzIMContactListInfoResultCallBack(Map<String, String> dataMap, BizApiResultCallback callback) {
        mYzIMContactListInfoResultCallback = callback;
        if (mYzIMContactListInfoTriggerCallback != null && callback != null) {
            mYzIMContactListInfoTriggerCallback.onRequest(dataMap, callback);
        }
    }
    public static void registerTeamApplyCallback(BizAPiTriggerCallback callback){
        teamApplyCallback=callback;
    }
    /**
     * The same order rule applies here: if no team-apply trigger is registered yet, paramsMap is
     * dropped and no request is made.
     */
    public static void registerTeamApplyResultCallback(Map<String, String> paramsMap, BizApiResultCallback callback){
        teamApplyResultCallback=callback;
        if (teamApplyCallback!= null && callback != null) {
            teamApplyCallback.onRequest(paramsMap, callback);
        }
    }
    /**
     * Forwards the URL to YtoNimCache without checking it, so null or empty values pass through.
     */
    public static void setFunctionDescsUrl(String functionDescsUrl){
        YtoNimCache.setFunctionDescsUrl(functionDescsUrl);
    }
    public interface BizApiResultCallback {
        /**
         * 接口返回结果
         * @param bizResultJson  接口返回结果集json
         */
        void onSuccess(String bizResultJson);
        /**
         * Receives an error message when the trigger's request fails instead of succeeding.
         */
        void onFailure(String errorMessage);
    }
    public interface BizAPiTriggerCallback {
        /**
         * 根据dataMap中的数据，发起相关的业务请求
         * @param dataMap              业务请求参数
         * @param resultCallback       业务接口调用回调
         */
        void onRequest(Map<String, String> dataMap, BizApiResultCallback resultCallback);
    }
}
