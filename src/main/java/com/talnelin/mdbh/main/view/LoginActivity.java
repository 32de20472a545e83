/*
 * Logs a user in by SMS code through LoginManager and then exchanges its access token for the
 * app's own user data. sendSmsCode validates the two fields, requests a code and starts a
 * 60-second countdown that keeps the send button disabled. loginSmsCode validates those fields
 * again, plus the code and the privacy box, then logs in, runs face verification when the result
 * asks for it, and calls loginForUserInfo. On success saveLogin writes the user into GlobalCache
 * and preferences before MainActivity starts and this screen finishes. Each failure path
 * re-enables the button it disabled and shows the message.
 */
package com.talnelin.mdbh.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.net.talnelin.unify.login.LoginManager;
import cn.net.talnelin.unify.login.callback.ApiCallback;
import cn.net.talnelin.unify.login.entity.ReqCedeEntity;
import cn.net.talnelin.unify.login.entity.ReqSmsCedeLoginEntity;
import cn.net.talnelin.unify.login.entity.result.BaseResult;
import cn.net.talnelin.unify.login.entity.result.ErrorResult;
import cn.net.talnelin.unify.login.entity.result.SmsLoginResult;

import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.databinding.MainActivityLoginBinding;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginRequstDto;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil;
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver;
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers;
import com.talnelin.mdbh.main.util.LogUtils;
import com.talnelin.mdbh.main.util.SPUtil;
import com.talnelin.mdbh.main.util.ToastUtil;
import com.talnelin.mdbh.main.util.Utils;

/**
 * 短信验证码登录：工号+手机号获取验证码，验证码+隐私政策勾选后登录
 */
public class LoginActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * One minute; with the one-second tick the label counts down through the seconds left.
     */
    private static final long CODE_COUNTDOWN_MILLIS = 60 * 1000;

    private MainActivityLoginBinding binding;
    private CountDownTimer codeTimer;

    @Override
    public int getResLayoutId() {
        return -1;
    }

    @Override
    public View getLayoutView() {
        // binding is only assigned here, and onCreate uses it right after super.onCreate, so this
        // must have been called by then.
        binding = MainActivityLoginBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.tvVersion.setText(getString(R.string.login_version, Utils.getAppVersionName(this)));
        // Prefills the employee number that saveLogin stores under USER_CODE in the
        // application-context preferences.
        binding.etUserCode.setText(SPUtil.getInstance().setSpName(MDBHApplication.getInstance().getApplicationContext()).getString(SPUtil.USER_CODE));
        binding.tvGetVerificationCode.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_verification_code) {
            sendSmsCode();
        } else if (v.getId() == R.id.btn_login) {
            loginSmsCode();
        }
    }

    /**
     * Trimmed text, so a field holding only spaces counts as empty in every check below.
     */
    private String text(android.widget.EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * 工号、手机号都已填写时才发送验证码
     */
    private boolean checkUserAndPhone() {
        if (TextUtils.isEmpty(text(binding.etUserCode))) {
            ToastUtil.show(getString(R.string.login_hint_user_code), Toast.LENGTH_SHORT);
            return false;
        }
        if (TextUtils.isEmpty(text(binding.etPhoneNo))) {
            ToastUtil.show(getString(R.string.login_hint_phone), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    private void sendSmsCode() {
        if (!checkUserAndPhone()) {
            return;
        }
        // Disabled before the request so repeated taps cannot send several codes; it comes back on
        // failure here or when the countdown ends.
        binding.tvGetVerificationCode.setEnabled(false);
        LoginManager.getInstance().sendSmsCode(new ReqCedeEntity(text(binding.etUserCode), text(binding.etPhoneNo)), new ApiCallback<BaseResult>() {
            @Override
            public void onFailure(ErrorResult result) {
                binding.tvGetVerificationCode.setEnabled(true);
                ToastUtil.show(result.getHintMessage(), Toast.LENGTH_SHORT);
            }

            @Override
            public void onSuccess(BaseResult result) {
                // The button stays disabled on success; startCodeCountdown re-enables it in
                // onFinish.
                ToastUtil.show(getString(R.string.login_code_sent), Toast.LENGTH_SHORT);
                startCodeCountdown();
            }
        });
    }

    private void startCodeCountdown() {
        codeTimer = new CountDownTimer(CODE_COUNTDOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, e.g. 45800 ms left shows 45.
                binding.tvGetVerificationCode.setText(getString(R.string.login_code_countdown, (int) (millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                binding.tvGetVerificationCode.setEnabled(true);
                binding.tvGetVerificationCode.setText(R.string.login_get_code);
            }
        };
        // Kept in a field so onDestroy can cancel it; otherwise ticks would keep writing to the
        // views after the screen is gone.
        codeTimer.start();
    }

    private void loginSmsCode() {
        // Same user and phone check as for sending, then the code and the privacy box, each
        // stopping with its own hint.
        if (!checkUserAndPhone()) {
            return;
        }
        if (TextUtils.isEmpty(text(binding.etVerificationCode))) {
            ToastUtil.show(getString(R.string.login_hint_code), Toast.LENGTH_SHORT);
            return;
        }
        if (!binding.privacyCheck.isChecked()) {
            ToastUtil.show(getString(R.string.login_privacy_unchecked), Toast.LENGTH_SHORT);
            return;
        }
        // Re-enabled only through loginFailed or the onError override below; the successful path
        // finishes the activity instead.
        binding.btnLogin.setEnabled(false);
        ReqSmsCedeLoginEntity entity = new ReqSmsCedeLoginEntity(text(binding.etUserCode), text(binding.etPhoneNo), text(binding.etVerificationCode));
        LoginManager.getInstance().loginSmsCode(entity, new ApiCallback<SmsLoginResult>() {
            @Override
            public void onFailure(ErrorResult result) {
                loginFailed(result.getHintMessage());
            }

            @Override
            public void onSuccess(SmsLoginResult result) {
                // 设备校验返回certifyId时需先刷脸认证
                if (result.isNeedFaceVerified()) {
                    LoginManager.getInstance().faceVerified(LoginActivity.this, new ApiCallback<BaseResult>() {
                        @Override
                        public void onFailure(ErrorResult errorResult) {
                            loginFailed(errorResult.getHintMessage());
                        }

                        @Override
                        public void onSuccess(BaseResult baseResult) {
                            // The face-verified branch and the no-verification branch both end in
                            // the same user-info exchange.
                            loginForUserInfo();
                        }
                    });
                } else {
                    loginForUserInfo();
                }
            }
        });
    }

    private void loginFailed(String message) {
        binding.btnLogin.setEnabled(true);
        ToastUtil.show(message, Toast.LENGTH_SHORT);
    }

    /**
     * 用统一登录的访问令牌换取用户信息，与LaunchActivity免密登录相同的保存步骤后进入首页
     */
    private void loginForUserInfo() {
        LoginRequstDto loginRequstDto = new LoginRequstDto();
        // Uses the access token LoginManager holds from the SMS login just completed.
        loginRequstDto.setAccessToken(LoginManager.getInstance().getLoginInfo().getAccessToken());
        MDBHApiUtil.getApi().loginForUserInfo(loginRequstDto)
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<LoginResponseDto>(LoginActivity.this, mRxLifecycleManage, true) {
                    @Override
                    protected void onHandleError(int errorCode, String errorText) {
                        // Calls super first to keep the base observer's own error handling, then
                        // restores the button and shows the server's text.
                        super.onHandleError(errorCode, errorText);
                        loginFailed(errorText);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only re-enables the button; this override shows no message of its own.
                        binding.btnLogin.setEnabled(true);
                    }

                    @Override
                    protected void onHandleSuccess(LoginResponseDto loginResponseDto) {
                        // saveLogin must finish before MainActivity starts, since that screen
                        // reads the cached user and the session flag.
                        saveLogin(loginResponseDto);
                        Intent intent = new Intent();
                        intent.setClass(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    private void saveLogin(LoginResponseDto loginResponseDto) {
        // 换了账号登录时关闭指纹开关
        if (!TextUtils.equals(GlobalCache.getMdbhInfo().getEmpNo(), loginResponseDto.getEmpNo())) {
            SPUtil.getInstance().setSpName(LoginActivity.this).setBoolean(SPUtil.FINGER_PRINT_SWITCH, false);
        }
        Context applicationContext = MDBHApplication.getInstance().getApplicationContext();
        SPUtil.getInstance().setSpName(applicationContext).setString(SPUtil.USER_CODE, loginResponseDto.getEmpNo());
        GlobalCache.setAccessToken(loginResponseDto.getAccessToken());
        GlobalCache.setMdbhInfo(loginResponseDto);
        // The real-data org and myOrgName keep the user's own org, while the block below may
        // replace the cached userOrg fields.
        GlobalCache.orgCodeForRealData = loginResponseDto.getUserOrgCode();
        GlobalCache.orgTypeForRealData = loginResponseDto.getUserOrgType();
        GlobalCache.getMdbhInfo().setMyOrgName(loginResponseDto.getUserOrgName());
        String orgType = loginResponseDto.getUserOrgType();
        // For MANAGE_AREA or ZONE users with a non-empty region list, the first region becomes the
        // cached org; e.g. regions [A, B] make A's code, type and name current, while
        // orgCodeForRealData still holds the user's own org.
        if ("MANAGE_AREA".equals(orgType) || "ZONE".equals(orgType)) {
            GlobalCache.getMdbhInfo().setManagerArea(true);
            if (loginResponseDto.getRegionManageList() != null && loginResponseDto.getRegionManageList().size() > 0) {
                LoginResponseDto.ProvincesArea area = loginResponseDto.getRegionManageList().get(0);
                GlobalCache.getMdbhInfo().setUserOrgCode(area.getCode());
                GlobalCache.getMdbhInfo().setUserOrgType(area.getType());
                GlobalCache.getMdbhInfo().setUserOrgName(area.getName());
                updateEmpByTokenInRedis(area);
            }
        }
        // Clears the session-failure flag so MainActivity's checkSessionFailure does not send the
        // user straight back here, then records the logged-in state.
        GlobalCache.setIsSessionaFilure(false);
        SPUtil.getInstance().setSpName(LoginActivity.this).setBoolean(SPUtil.LOGIN_STATE, true);
        LogUtils.log("login:" + loginResponseDto.getEmpNo());
    }

    @Override
    protected void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
