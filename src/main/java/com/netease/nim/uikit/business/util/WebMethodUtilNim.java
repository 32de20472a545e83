/*
 * Helpers that answer web-page bridge requests: dialing a number, building a JSON description of
 * the app and device, handing that JSON to a bridge callback once the cached JWT is current, and
 * offering a bottom menu that copies a text or dials the phone number found in it. getH5JwtToken
 * works in one of two ways. It either replies at once from the cached token, or it refreshes the
 * token through JwtTokenSdk, stores the new token and expiry in YtoNimCache, and replies on the UI
 * thread. getAppInfo reads that same cache, so the token must be stored before the reply is built.
 * showCopyCallDialog sends its dial item through call.
 */
package com.netease.nim.uikit.business.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.netease.nim.uikit.JwtTokenSdk;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.model.bean.MenuItemUikit;
import com.netease.nim.uikit.business.bean.PhoneInfoBean;
import com.netease.nim.uikit.http.response.H5JwtTokenResponse;
import com.netease.nim.uikit.mvp.view.fragment.BottomMenuFragmentUikit;
import com.netease.nim.uikit.mvp.view.listeners.MenuItemOnClickListenerUikit;
import com.talnelin.common.util.DateUtil;
import com.talnelin.common.util.JsonUtil;
import com.talnelin.common.util.StringUtil;
import com.talnelin.common.util.ToastUtil;
import com.talnelin.nim.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class WebMethodUtilNim {

    /**
     * Uses ACTION_DIAL, which opens the dialer with the number filled in and does not place the
     * call.
     */
    public static void call(Activity activity, String callPhone) {
        Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callPhone));
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(mIntent);
    }

    /**
     * Returns the JSON of a PhoneInfoBean filled from YtoNimCache and AppUtil. Version and model
     * are set only when they are non-empty, so otherwise those fields keep the bean's defaults.
     * Any exception is printed and an empty string is returned, so on failure callers get ""
     * rather than null.
     */
    public static String getAppInfo(Activity activity) {
        try {
            PhoneInfoBean phoneInfoBean = new PhoneInfoBean();
            phoneInfoBean.setChannel(YtoNimCache.getChannel());
            phoneInfoBean.setPlatform("Android");
            String version = AppUtil.getSystemVersion();
            if (!TextUtils.isEmpty(version)) {
                phoneInfoBean.setVersion(version);
            }
            // Appending "" turns the version code into a string.
            phoneInfoBean.setBuild(AppUtil.getVersionCode() + "");

            String model = AppUtil.getSystemModel();
            if (!TextUtils.isEmpty(model)) {
                phoneInfoBean.setModel(model);
            }
            phoneInfoBean.setDeviceId(AppUtil.getDeviceId(activity));

            // The token is read when this method is called, so getH5JwtToken must store a
            // refreshed token before it calls this.
            phoneInfoBean.setToken(YtoNimCache.getJwtToken());

            return JsonUtil.toJson(phoneInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void getH5JwtToken(final Activity activity, final CallBackFunction function) {
        // The cached token is reused only when it is non-empty and DateUtil.isDateBiggerMore
        // returns true for the cached expiry against the current date. Otherwise the token is
        // refreshed.
        if (!TextUtils.isEmpty(YtoNimCache.getJwtToken()) && DateUtil.isDateBiggerMore(YtoNimCache.getExpireTime(), DateUtil.getDate())) {
            if (function != null) {
                function.onCallBack(getAppInfo(activity));
            }
        } else {
            JwtTokenSdk.refreshjwtToken(new JwtTokenSdk.RefreshjwtTokenCallBack() {
                @Override
                public void refreshjwtTokenCallBack(H5JwtTokenResponse response) {
                    // A null response stores nothing and never calls function, so the page gets no
                    // reply in that case.
                    if (response != null) {
                        // The token and expiry are saved before replying because getAppInfo reads
                        // the token from the cache.
                        YtoNimCache.setJwtToken(response.getJwtToken());
                        YtoNimCache.setExpireTime(response.getExpireTime());
                        if (function != null) {
                            // The reply is posted to the activity's UI thread, so the bridge
                            // callback runs there whatever thread delivered the refresh result.
                            activity.runOnUiThread(() -> function.onCallBack(getAppInfo(activity)));
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows a two-item bottom menu for text. The first item copies text unchanged to the clipboard
     * and shows a toast. The second dials only the number that StringUtil.getPhoneNo extracts from
     * text.
     */
    @SuppressLint("NewApi")
    public static void showCopyCallDialog(final Activity activity, final String text) {
        BottomMenuFragmentUikit bottomMenu = new BottomMenuFragmentUikit();
        List<MenuItemUikit> arrayList = new ArrayList<>();
        MenuItemUikit itemOne = new MenuItemUikit();
        itemOne.setText("复制");
        itemOne.setStyle(MenuItemUikit.MenuItemStyle.COMMON);
        itemOne.setMenuItemOnClickListener(new MenuItemOnClickListenerUikit(bottomMenu, itemOne) {

            @Override
            public void onClickMenuItem(View view, MenuItemUikit item) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);

                ToastUtil.showToast(activity, "已复制");

            }
        });

        MenuItemUikit itemTwo = new MenuItemUikit();
        itemTwo.setText("拨打");
        itemTwo.setStyle(MenuItemUikit.MenuItemStyle.COMMON);
        itemTwo.setMenuItemOnClickListener(new MenuItemOnClickListenerUikit(bottomMenu, itemTwo) {

            @Override
            public void onClickMenuItem(View view, MenuItemUikit item) {
                String ss = StringUtil.getPhoneNo(text);
                call(activity, ss);
            }
        });

        // Items are added in this order, so copy is listed before dial.
        arrayList.add(itemOne);
        arrayList.add(itemTwo);

        bottomMenu.setMenuItems(arrayList);
        // Uses the framework fragment manager, not the support one, with CopyCallDialog as the
        // fragment tag.
        bottomMenu.show(activity.getFragmentManager(), "CopyCallDialog");
    }
}
