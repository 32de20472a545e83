/*
 * Screen that chooses between two notification sound options. It reads the current choice from the
 * "soundType" field of the user's NIM extension JSON and saves the new one through
 * CommonHttpPresenter.notifySetRefresh. Which of ivOne and ivTwo is visible is the only record of
 * the selection: row clicks switch it, the fetched user info sets it, and confirm reads it back as
 * "1" or "2".
 */
package com.talnelin.nim.view.activity;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.presenter.CommonHttpPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 提示音设置界面
 *
 */

public class NimNotifySetActivity extends BaseNimActivity implements View.OnClickListener {
    private String TAG= "NimNotifySetActivity";
    //左上角返回
    private LinearLayout ll_back;
    //完成
    private TextView tv_confirm;

    private NimUserInfo myUserInfo;
    //选择一
    private RelativeLayout rlOne;
    //二
    private RelativeLayout rlTwo;

    /**
     * Defaults to "1" for a null user, an empty extension, malformed JSON, a missing key or an
     * empty value. E.g. {"soundType":"2"} gives "2" and {"a":1} gives "1". Any other non-empty
     * value is returned unchanged.
     */
    public static String getType(NimUserInfo nimUser){
        if(nimUser==null){
            return "1";
        }
        String externalInfo = nimUser.getExtension();
        if(TextUtils.isEmpty(externalInfo)){
            return "1";
        }else {
            try {
                JSONObject json = new JSONObject(externalInfo);
                if(!json.has("soundType")){
                    return "1";
                }else {
                    String type =json.getString("soundType");
                    if(TextUtils.isEmpty(type)){
                        return "1";
                    }else {
                        return type;
                        
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
                return "1";
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.nim_activity_notifyset;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        StatusBarCompat.setStatusBarColor(this,YtoNimCache.getThemeColor());
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        initview();
        // Must follow initview, because the fetch callback toggles ivOne and ivTwo.
        request();
    }

    //选择一
    private ImageView ivOne;
    //二
    private ImageView ivTwo;
    private void initview() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        rlOne = (RelativeLayout) findViewById(R.id.rlOne);
        rlOne.setOnClickListener(this);
        rlTwo = (RelativeLayout) findViewById(R.id.rlTwo);
        rlTwo.setOnClickListener(this);
        ivOne = (ImageView) findViewById(R.id.ivOne);
        ivTwo =(ImageView)findViewById(R.id.ivTwo);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.ll_back) {
            finish();
        } else if (resId == R.id.tv_confirm) {
            if (!NetworkUtil.isNetAvailable(this)) {
                ToastHelper.showToast(this, R.string.network_is_not_available);
                return;
            }
            // ivOne visible means option "1"; anything else, including both hidden, saves "2".
            String postage = ivOne.getVisibility()==View.VISIBLE?"1":"2";
            // Sends the chosen type with the cached account and closes the screen only on success.
            CommonHttpPresenter.notifySetRefresh(this, postage, YtoNimCache.getAccount(), (success, errorMsg, resultBean) -> {
                if (!success) {
                    // Failure shows the error and keeps the screen open for another try.
                    showTip(errorMsg);
                    return;
                }
                ToastHelper.showToast(YtoNimSDK.getAppContext(), "提醒设置保存成功");
                finish();
            });

        }else if (resId == R.id.rlOne) {
            // Each row shows its own check mark and hides the other, so at most one appears
            // selected.
            ivOne.setVisibility(View.VISIBLE);
            ivTwo.setVisibility(View.GONE);
        }else if (resId == R.id.rlTwo) {
            ivOne.setVisibility(View.GONE);
            ivTwo.setVisibility(View.VISIBLE);
        }

    }

    private void request() {
        List<String> accountList = new ArrayList<>();
        String myaccid = YtoNimCache.getAccount();
        accountList.add(myaccid);
        // Fetches only the current account's info from the server.
        NIMClient.getService(UserService.class).fetchUserInfo(accountList).setCallback(new

                                                                                              RequestCallback<List<NimUserInfo>>() {
                                                                                                  @Override
                                                                                                  public void onSuccess(List<NimUserInfo> param) {
                                                                                                      // An empty result leaves both marks as the layout
                                                                                                      // defines them.
                                                                                                      if (param != null && param.size() > 0) {
                                                                                                          myUserInfo = param.get(0);
                                                                                                          String type = getType(myUserInfo);
                                                                                                          // A type other than "1" or "2" also leaves the marks
                                                                                                          // unchanged.
                                                                                                          if("1".equals(type)){
                                                                                                              ivOne.setVisibility(View.VISIBLE);
                                                                                                              ivTwo.setVisibility(View.GONE);
                                                                                                          }else if("2".equals(type)){
                                                                                                              ivOne.setVisibility(View.GONE);
                                                                                                              ivTwo.setVisibility(View.VISIBLE);
                                                                                                          }
                                                                                                      }
                                                                                                  }
                                                                                                  @Override
                                                                                                  public void onFailed(int code) {
                                                                                                      Log.i(TAG, "onFailed:" + code);
                                                                                                      // Both failure paths go to the base class's error
                                                                                                      // dialog with an empty message.
                                                                                                      showErrorDialogIn("", true);
                                                                                                  }
                                                                                                  @Override
                                                                                                  public void onException(Throwable exception) {
                                                                                                      Log.i(TAG, "onException:" + exception.getMessage());
                                                                                                      showErrorDialogIn("", true);
                                                                                                  }
                                                                                              });
    }

}
