/*
 * Screen for an account's automatic reply: an on/off toggle and a reply text with a live character
 * counter. On creation it loads the current setting through
 * AutoReplyPresenter.autoReplyFindRefresh and fills both controls. A load failure shows a blocking
 * dialog that closes the screen. Confirm checks the network, sends the toggle state and trimmed
 * text through autoReplyUpdateRefresh, and finishes on success.
 */
package com.talnelin.nim.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.business.widget.AlertDialogSimpleCommon;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.talnelin.nim.R;
import com.talnelin.nim.YtoNimSDK;
import com.talnelin.nim.im.main.activity.BaseNimActivity;
import com.talnelin.nim.presenter.AutoReplyPresenter;

/**
 * 自动回复设置界面
 *
 */

public class AutoReplyActivity extends BaseNimActivity implements View.OnClickListener {

    //左上角返回
    private LinearLayout ll_back;
    //完成
    private TextView tv_confirm;
    //回复内容
    private EditText et_reply;
    private TextView tvCount;
    private LinearLayout switch_layout;
    private SwitchButton switchBtn;
    /**
     * Does nothing; the toggle state is read only when saving, through isChoose.
     */
    private SwitchButton.OnChangedListener onSwitchChangedListener = new SwitchButton.OnChangedListener() {
        @Override
        public void OnChanged(View v, boolean checkState) {
        }
    };

    @Override
    public int getLayout() {
        return R.layout.nim_activity_autoreply;
    }

    /**
     * Counter shown against 100, e.g. "hello" gives "5/100". The limit itself is not enforced in
     * this method.
     */
    private void OnContentTextChanged(Editable s) {
        String content = s.toString();
        if (TextUtils.isEmpty(content)) {
            tvCount.setText("0/100");
        } else {
            tvCount.setText(content.length() + "/100");
        }

    }

    /**
     * Inflates one toggle row and appends it to switch_layout. The row is inflated without a
     * parent, so its layout params and height are set explicitly below.
     */
    private SwitchButton addSwitchItemView(String title, boolean isOn) {
        ViewGroup holder = (ViewGroup) getLayoutInflater().inflate(R.layout.nim_user_profile_toggle_item, null);
        ViewGroup.LayoutParams lp = new
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.isetting_item_height));
        holder.setLayoutParams(lp);
        TextView tv = ((TextView) holder.findViewById(R.id.user_profile_title));
        tv.setText(title);

        View v = holder.findViewById(R.id.line);
        v.setVisibility(View.VISIBLE);


        SwitchButton swi = ((SwitchButton) holder.findViewById(R.id.user_profile_toggle));

        swi.setCheck(isOn);

        swi.setOnChangedListener(onSwitchChangedListener);

        switch_layout.addView(holder);

        return swi;

    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        StatusBarCompat.setStatusBarColor(this, YtoNimCache.getThemeColor());
        findViewById(R.id.rl_title_bar).setBackgroundColor(YtoNimCache.getThemeColor());
        initview();
        // Must run after initview, because the response callback writes into switchBtn and
        // et_reply.
        request();
    }

    private void initview() {
        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ll_back.setOnClickListener(this);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);

        et_reply = (EditText) findViewById(R.id.et_reply);
        tvCount = (TextView) findViewById(R.id.tv_count);
        switch_layout = (LinearLayout) findViewById(R.id.switch_layout);
        // Starts off until the server response sets the real state.
        switchBtn = addSwitchItemView("是否开启", false);


        et_reply.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every edit, including the programmatic setText in request, so the
                // counter also reflects the loaded text.
                OnContentTextChanged(s);

            }
        });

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
            // Without a network the save is not attempted and the screen stays open.
            if (!NetworkUtil.isNetAvailable(this)) {
                ToastHelper.showToast(this, R.string.network_is_not_available);
                return;
            }
            String replystr=et_reply.getText().toString().trim();
            // Sends the toggle state, the trimmed text and the cached account; the screen closes
            // only on success.
            AutoReplyPresenter.autoReplyUpdateRefresh(this,switchBtn.isChoose(),replystr, YtoNimCache.getAccount(), (success, errorMsg, resultBean) -> {
                hideKeyboard(et_reply);
                if (!success) {
                    // Failure keeps the screen open so the user can retry.
                    showTip(errorMsg);
                    return;
                }
                ToastHelper.showToast(YtoNimSDK.getAppContext(), "自动回复保存成功");
                finish();
            });

        }

    }

    private void request() {
        AutoReplyPresenter.autoReplyFindRefresh(this, YtoNimCache.getAccount(), (success, errorMsg, response) -> {
            if (!success) {
                // A load failure ends in a dialog whose button finishes the screen, so the form is
                // never edited without the saved setting.
                showErrorDialog(errorMsg);
                return;
            }
            if(response!=null){
                switchBtn.setCheck(response.isAutoReplyStatus());
                // A null or empty server message becomes an empty field instead of the text
                // "null".
                String requestStr = TextUtils.isEmpty(response.getMessage())?"":response.getMessage();
                et_reply.setText(requestStr);
            }


        });
    }

    /**
     * Uses "请求失败" when the server gave no message. The dialog cannot be cancelled, so leaving
     * means pressing the button, which also finishes the Activity.
     */
    private void showErrorDialog(String errorMsg) {
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "请求失败";
        }
        AlertDialogSimpleCommon mAlertDialogSimpleYto = new AlertDialogSimpleCommon(this);

        final AlertDialogSimpleCommon dialog = mAlertDialogSimpleYto.builder("", errorMsg, "", "确定");

        dialog.setCancelable(false);

        dialog.setCanceledOnTouchOutside(false);

        dialog.setPositiveButton(YtoNimCache.getThemeColor(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

}
