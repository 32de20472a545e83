/*
 * A static registry where the host app plugs in three handlers: access-token refresh, printing for
 * an order number, and phone calls. Each register method overwrites one static field. Each refresh
 * method forwards its arguments and callback to the matching handler, which reports back through
 * the corresponding result interface.
 */
package com.netease.nim.uikit;

import android.app.Activity;

public class RetreatNimSdk {

    /**
     * These fields are public and can be set directly. The last registration replaces any earlier
     * one.
     */
    public static AccessTokenI accessTokenI;
    public static RetreatPrintI retreatPrintI;
    public static PhoneCallbackI phoneCallbackI;


    public static void  registerAccessToken(AccessTokenI retreatToke){
        RetreatNimSdk.accessTokenI =retreatToke;
    }

    public static void  registerRetreatPrint(RetreatPrintI retreatPrintI){
        RetreatNimSdk.retreatPrintI =retreatPrintI;
    }
    public static void  registerPhoneCallback(PhoneCallbackI phoneCallbackI){
        RetreatNimSdk.phoneCallbackI =phoneCallbackI;
    }

    /**
     * If no handler is registered, the call is ignored and the callback is never invoked. The same
     * holds for the two methods below.
     */
    public static void  refreshAccessToken(AccessTokenCallBack accessTokenCallBack){
        if (accessTokenI!=null)
        accessTokenI.retreatToken(accessTokenCallBack);
    }


    /**
     * The activity and order number reach the handler unchanged, and the outcome comes back
     * through retreatPrintCallBack as a flag and a message.
     */
    public static void  refreshRetreatPrint(Activity activity, String orderNo , RetreatPrintCallBack retreatPrintCallBack){
        if (retreatPrintI!=null)
            retreatPrintI.retreatPrint(activity,orderNo,retreatPrintCallBack);
    }

    public static void  refreshPhoneCallback(Activity activity, String phoneNumber , PhoneCallbackResult phoneCallbackResult){
        if (phoneCallbackI!=null)
            phoneCallbackI.phoneCallback(activity, phoneNumber,phoneCallbackResult);
    }

    public interface PhoneCallbackResult {

        void result(boolean result , String msg);

    }


    public interface AccessTokenCallBack{

        void setAccessToken(String accessToken);

    }

    public interface RetreatPrintCallBack{

        void retreatPrint(boolean result ,String msg);


    }

    public interface AccessTokenI{

        void retreatToken(AccessTokenCallBack accessTokenCallBack);

    }
    public interface RetreatPrintI{

        void retreatPrint(Activity activity,String orderNo ,RetreatPrintCallBack retreatPrintCallBack);

    }

    public interface PhoneCallbackI{

        void phoneCallback(Activity activity,String phoneNumber ,PhoneCallbackResult phoneCallbackResult);

    }
}
