/*
 * Splash screen that decides where a launch goes. With a network it first asks for a guide image;
 * if one comes back, it is fitted to the screen and shown with a three-second skip countdown, and
 * otherwise, or on error, control moves straight to the login check. That check reads a saved flag
 * and the stored tokens and asks the login library whether the device session is still valid. On
 * success it exchanges the access token for user info, fills GlobalCache and opens MainActivity;
 * most other outcomes end in LoginActivity.
 */
package com.talnelin.mdbh.main.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cn.net.talnelin.unify.login.LoginManager;
import cn.net.talnelin.unify.login.callback.ApiCallback;
import cn.net.talnelin.unify.login.entity.result.BaseResult;
import cn.net.talnelin.unify.login.entity.result.ErrorResult;

import com.bumptech.glide.Glide;
import com.talnelin.mdbh.main.MDBHApplication;
import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.GetGuideImageRequestDto;
import com.talnelin.mdbh.main.model.data.source.remote.GetGuideImagesResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.LoginRequstDto;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.model.data.source.remote.MDBHApiUtil;
import com.talnelin.mdbh.main.model.data.source.remote.config.BaseNetObserver;
import com.talnelin.mdbh.main.model.data.source.remote.config.RxSchedulers;
import com.talnelin.mdbh.main.util.LogUtils;
import com.talnelin.mdbh.main.util.NetUtil;
import com.talnelin.mdbh.main.util.SPUtil;
import com.talnelin.mdbh.main.util.ToastUtil;
import com.talnelin.mdbh.main.widget.BaseDialog;
import com.talnelin.mdbh.main.widget.MessageDialog;

/**
 * 启动页
 */
public class LaunchActivity extends BaseAppCompatActivity {

    private TextView tv_skip;
    private ImageView iv_ad;
    /**
     * A three-second countdown that ticks once a second; it is started only when a guide image is
     * returned.
     */
    private VerifyCodeCountDownTimer timer = new VerifyCodeCountDownTimer(3 * 1000, 1000);
    /**
     * Number shown on the skip button; onTick lowers it and onFinish sets it back to 3.
     */
    private int count = 3;

    /**
     * On Android 6.0 and later this requests storage read and write access, and a grant calls
     * mdhbLogin. On older versions nothing happens.
     */
    private void checkWritePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    new PermissionsResultListener() {
                        @Override
                        public void onPermissionGranted() {
                            mdhbLogin();
                        }

                        @Override
                        public void onPermissionDenied() {
                            StringBuffer permissionStrBuff = new StringBuffer();
                            for (int i = 0; i < mPermissionList.size(); i++) {
                                if (mPermissionList.get(i).equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        || mPermissionList.get(i).equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    permissionStrBuff.append("存储,");
                                }
                            }
                            showPermission(permissionStrBuff.toString());
                        }
                    });
        }
    }

    private void mdhbLogin() {
    }

    /**
     * Dialog titled with meMDesc and showing errMsg; confirm opens the login screen after the
     * jump2Login delay, and cancel has no action of its own.
     */
    private void SsoLoginFailedMesg(String errMsg, String meMDesc) {
        new MessageDialog.Builder(this).setTitle(meMDesc + "登录失败错误信息,点击确定重新登录")
                .setMessage(errMsg)
                // 确定按钮文本
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new MessageDialog.OnListener() {

                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        jump2Login();
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Exchanges the access token for user info on the io2main schedulers, with the observer bound
     * to mRxLifecycleManage; an error opens the login screen after the jump2Login delay.
     */
    private void LoginNoPassword(String accessToken) {
        LoginRequstDto loginRequstDto = new LoginRequstDto();
        loginRequstDto.setAccessToken(accessToken);

        MDBHApiUtil.getApi().loginForUserInfo(loginRequstDto)
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<LoginResponseDto>(LaunchActivity.this, mRxLifecycleManage, false) {

                    @Override
                    protected void onHandleError(int errorCode, String errorText) {
                        super.onHandleError(errorCode, errorText);
                        jump2Login();
                    }

                    @Override
                    protected void onHandleSuccess(LoginResponseDto loginResponseDto) {
                        // Any exception while reading the response or filling the cache opens
                        // LoginActivity instead of MainActivity.
                        try {
                            // The fingerprint switch is turned off when no user was cached or when
                            // the cached employee number differs from the new one, so it carries
                            // over only for the same user.
                            if (GlobalCache.getMdbhInfo() != null && !GlobalCache.getMdbhInfo().getEmpNo().equals(loginResponseDto.getEmpNo())) {
                                SPUtil.getInstance().setSpName(LaunchActivity.this).setBoolean("fingerPrintSwitch", false);
                            } else if (GlobalCache.getMdbhInfo() == null) {
                                SPUtil.getInstance().setSpName(LaunchActivity.this).setBoolean("fingerPrintSwitch", false);
                            }

                            Context applicationContext = MDBHApplication.getInstance().getApplicationContext();
                            // The employee number is also saved as userCode, using the application
                            // context.
                            SPUtil.getInstance().setSpName(applicationContext).setString("userCode", loginResponseDto.getEmpNo());

                            //获取到访问口令，保存入全局变量
                            GlobalCache.setAccessToken(loginResponseDto.getAccessToken());
                            //记载登录者信息入全局变量
                            GlobalCache.setMdbhInfo(loginResponseDto);
                            // These static fields take the user's own org before the region
                            // defaults below may replace userOrgCode and userOrgType.
                            GlobalCache.orgCodeForRealData = loginResponseDto.getUserOrgCode();
                            GlobalCache.orgTypeForRealData = loginResponseDto.getUserOrgType();

                            // myOrgName likewise keeps the org name from the response, even if
                            // userOrgName is overwritten below.
                            GlobalCache.getMdbhInfo().setMyOrgName(loginResponseDto.getUserOrgName());

                            // Area and zone managers get the first regionManageList entry as their
                            // default org code, type and name, and that entry is passed to
                            // updateEmpByTokenInRedis. With an empty or missing list, only the
                            // manager flag is set. A null org type throws here and lands in the
                            // catch.
                            if (GlobalCache.getMdbhInfo().getUserOrgType().equals("MANAGE_AREA") || GlobalCache.getMdbhInfo().getUserOrgType().equals("ZONE")) {
                                GlobalCache.getMdbhInfo().setManagerArea(true);
                                //给默认的orgCode和org类型
                                if (GlobalCache.getMdbhInfo() != null && GlobalCache.getMdbhInfo().getRegionManageList() != null && GlobalCache.getMdbhInfo().getRegionManageList().size() > 0) {
                                    GlobalCache.getMdbhInfo().setUserOrgCode(GlobalCache.getMdbhInfo().getRegionManageList().get(0).getCode());
                                    GlobalCache.getMdbhInfo().setUserOrgType(GlobalCache.getMdbhInfo().getRegionManageList().get(0).getType());
                                    GlobalCache.getMdbhInfo().setUserOrgName(GlobalCache.getMdbhInfo().getRegionManageList().get(0).getName());

                                    updateEmpByTokenInRedis(GlobalCache.getMdbhInfo().getRegionManageList().get(0));
                                }
                            }
                            // loginSate is saved only after the cache is filled, so the next
                            // launch tries token login again.
                            SPUtil.getInstance().setSpName(LaunchActivity.this).setBoolean("loginSate", true);
                            //页面跳转；
                            Intent intent = new Intent();
                            intent.setClass(LaunchActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } catch (Exception e) {
                            //页面跳转
                            Intent intent2 = new Intent();
                            intent2.setClass(LaunchActivity.this, LoginActivity.class);
                            startActivity(intent2);
                            finish();
                        }
                    }

                });
    }

    /**
     * Requests guide images with device type "1" and image type "2"; only the first entry of a
     * non-empty list is used.
     */
    private void getAdPicture() {
        GetGuideImageRequestDto getGuideImageRequestDto = new GetGuideImageRequestDto();
        getGuideImageRequestDto.setDeviceType("1");
        getGuideImageRequestDto.setImgType("2");
        MDBHApiUtil.getApi().getGuideImages(getGuideImageRequestDto)
                .compose(RxSchedulers.io2main())
                .subscribe(new BaseNetObserver<GetGuideImagesResponseDto>(LaunchActivity.this, mRxLifecycleManage, false) {
                    @Override
                    protected void onHandleError(int errorCode, String errorText) {
                        super.onHandleError(errorCode, errorText);
                        // On an error the ad is skipped and the login check starts at once.
                        startCertificateLogin();
                    }

                    @Override
                    protected void onHandleSuccess(GetGuideImagesResponseDto result) {
                        if (result != null && result.getGuideImgResultList() != null && result.getGuideImgResultList().size() > 0) {
                            String imgPath = result.getGuideImgResultList().get(0).getImgPath();
                            // The image loads in the background, so the skip button and countdown
                            // start without waiting for it.
                            scaleImage(LaunchActivity.this, iv_ad, imgPath);
                            tv_skip.setVisibility(View.VISIBLE);
                            timer.start();
                        } else {
                            startCertificateLogin();
                        }
                    }
                });
    }

    private void initView() {

        tv_skip = (TextView) findViewById(R.id.tv_skip);
        iv_ad = (ImageView) findViewById(R.id.iv_ad);

        // Skip calls onFinish directly, which starts the login check at once; the cancel call then
        // drops any pending ticks, so onFinish does not run a second time.
        tv_skip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (timer != null) {
                    timer.onFinish();
                    timer.cancel();
                }
            }
        });
    }

    /**
     * Opens LoginActivity and finishes after 1.5 s. The Handler uses the calling thread's looper,
     * and every caller here runs on the main thread.
     */
    private void jump2Login() {
        new Handler().postDelayed(() -> {
            //页面跳转
            Intent intent = new Intent();
            intent.setClass(LaunchActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }, 1500);
    }

    /**
     * Loads the url with Glide at 1080x1920 in an AsyncTask, scales it to the screen width keeping
     * its aspect ratio, and then centre-crops it to the view's measured height. For example, a
     * screen 1080 wide and a 720x1280 bitmap give 1080x1920; a view 1600 tall leaves 320 px extra,
     * so rows 160 to 1760 are kept.
     */
    public static void scaleImage(final Activity activity, final ImageView view, final String url) {
        final Point outSize = new Point();
        // The screen size is read before the task starts, and only its width is used.
        activity.getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap bitmap = null;
                try {
                    bitmap = Glide.with(activity)
                            .asBitmap()
                            .load(url)
                            .submit(1080, 1920).get();
                } catch (Exception e) {
                    // A failed load returns null, and onPostExecute then leaves the view
                    // unchanged.
                    e.printStackTrace();
                }
                return bitmap;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                final int bitmapheight = bitmap.getHeight();
                final int bitmapwidth = bitmap.getWidth();
                // New height = bitmap height × screen width ÷ bitmap width, rounded; for example,
                // 1280 × 1080 ÷ 720 = 1920.
                int lastheight = Math.round(bitmapheight * outSize.x * 1.0f / bitmapwidth);
                final Bitmap bitmapSc = Bitmap.createScaledBitmap(bitmap, outSize.x, lastheight, false);
                if (bitmapSc.isRecycled()) {
                    return;
                }
                int mHeight = view.getMeasuredHeight();
                int mWidth = view.getMeasuredWidth();
                int allChazhi = bitmapSc.getHeight() - mHeight;
                int banChazhi = allChazhi / 2;
                Bitmap bitmapin;
                // A non-negative half difference means the scaled image is at least as tall as the
                // view, so it is trimmed evenly at the top and bottom. The height falls back to
                // the full height when the trim leaves nothing.
                if (banChazhi >= 0) {
                    int height = bitmapSc.getHeight() - banChazhi * 2;
                    if (height <= 0) {
                        height = bitmapSc.getHeight();
                    }
                    bitmapin = Bitmap.createBitmap(bitmapSc, 0, banChazhi, bitmapSc.getWidth(), height);
                } else {
                    // Otherwise the view is taller, and half the shortfall is cut from the width
                    // instead. For example, a 2000 px view against 1920 gives −40, so 20 px are
                    // taken from each side, leaving a 1040 px wide crop at full height.
                    int banChazhi2 = -banChazhi;
                    bitmapin = Bitmap.createBitmap(bitmapSc, banChazhi2 / 2, 0, bitmapSc.getWidth() - banChazhi2, bitmapSc.getHeight());
                }
                // createBitmap can return its source unchanged when the crop covers all of it, so
                // the scaled copy is recycled only when a new bitmap was made.
                if (!bitmapin.equals(bitmapSc)) {
                    bitmapSc.recycle();
                    System.gc();
                }
                view.setImageBitmap(bitmapin);
            }
        }.execute();
    }

    /**
     * Drives the skip label, and starts the login check when the time runs out or skip is pressed.
     */
    private class VerifyCodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总倒计时时间
         * @param countDownInterval 倒计时间隔
         */
        public VerifyCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /* 间隔调用
         *  @param millisUntilFinished 目前倒计时
         */
        @Override
        public void onTick(long millisUntilFinished) {
            LogUtils.log("倒计时：" + millisUntilFinished / 1000 + "///l====" + millisUntilFinished);
            // count starts at 3 and drops by one on each tick; the label is updated only while
            // count is not negative.
            count--;
            if (count >= 0) {
                tv_skip.setText("跳过(" + count + ")");
            }
        }

        /* 倒计时结束调用
         */
        @Override
        public void onFinish() {
            // This cancel matters when skip calls onFinish directly; count goes back to 3 for any
            // later start.
            timer.cancel();
            count = 3;
            startCertificateLogin();
        }
    }

    /**
     * Picks the route from the saved loginSate flag and the login library's stored tokens. If
     * either token is empty, LoginActivity opens; otherwise the device session check decides
     * between token login and the login screen.
     */
    private void startCertificateLogin() {

        // Without the saved loginSate flag no token login is tried, and LoginActivity opens
        // directly.
        if (SPUtil.getInstance().setSpName(this).getBoolean("loginSate")) {

            // Any exception thrown while reading the tokens or starting the check also ends in
            // LoginActivity.
            try {
                //首先验证token可用性
                if (TextUtils.isEmpty(LoginManager.getInstance().getLoginInfo().getRefreshToken()) || TextUtils.isEmpty(LoginManager.getInstance().getLoginInfo().getAccessToken())) {
                    Intent intent = new Intent();
                    intent.setClass(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Asks the login library whether this device's session is still valid; the
                    // callbacks below choose the next screen.
                    LoginManager.getInstance().checkDeviceLoginStatus(new ApiCallback<BaseResult>() {
                        @Override
                        public void onFailure(ErrorResult errorResult) {
                                //网络异常：返回未定义-1  释放二次判断
                                if (errorResult.getStatus() == -1) {
                                // A network failure with status -1 sends the user to LoginActivity.
                                Intent intent = new Intent();
                                intent.setClass(LaunchActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                                    //其他错误进入登录页面
                                }else if (errorResult.getStatus() == 100000) {
                                    // Status 100000 also goes to the login screen, without a
                                    // dialog.
                                    Intent intent = new Intent();
                                    intent.setClass(LaunchActivity.this, LoginActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                // Any other status clears loginSate, so the next launch goes
                                // straight to LoginActivity.
                                SPUtil.getInstance().setSpName(LaunchActivity.this).setBoolean("loginSate", false);
                                // No dialog is built once the activity is finishing or destroyed.
                                if (LaunchActivity.this.isDestroyed() || LaunchActivity.this.isFinishing()) {
                                    return;
                                }
                                //token无效，提示登录
                                AlertDialog alertDialog = new AlertDialog.Builder(LaunchActivity.this).setTitle("通知").setMessage("您的登录信息已失效，请重新登录").setPositiveButton("重新登录",
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                            //页面跳转
                                            Intent intent = new Intent();
                                            intent.setClass(LaunchActivity.this, LoginActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }).create();
                                alertDialog.show();
                            }
                        }
                        @Override
                        public void onSuccess(BaseResult result) {
                            // The access token is read again after the check; if it is empty the
                            // login screen opens, and otherwise it goes to LoginNoPassword.
                            String accessToken = LoginManager.getInstance().getLoginInfo().getAccessToken();
                            if (TextUtils.isEmpty(accessToken)) {
                                Intent intent = new Intent();
                                intent.setClass(LaunchActivity.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                LoginNoPassword(accessToken);
                            }
                        }
                    });
                }
            } catch (Exception e) {
                Intent intent = new Intent();
                intent.setClass(this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent();
            intent.setClass(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public int getResLayoutId() {
        return R.layout.main_activity_launch;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("wk---", System.currentTimeMillis() + "");
        // The layout is set here directly; getResLayoutId returns the same layout.
        setContentView(R.layout.main_activity_launch);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the content is laid out behind the status and navigation bars,
            // and both are made transparent.
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(visibility);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // When this is not the task root and was started by a launcher MAIN intent, it finishes at
        // once, so the existing task is shown instead of a second splash.
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        initView();
        // Without a network, the guide image and token check are skipped; the login screen opens
        // after 1.5 s while a toast reports the missing network.
        if (NetUtil.isNetworkConnected(this)) {
            try {
                getAdPicture();
            } catch (Exception e) {
            }
        } else {
            jump2Login();
            ToastUtil.show("当前网络不可用", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling drops pending ticks, so onFinish cannot start the login check after the
        // activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 打印启动Intent中的type参数
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The try keeps onResume running if logging the type extra fails, for example when the
        // extra is absent.
        try {
            if (getIntent() != null) {
                Log.d("wk", getIntent().getStringExtra("type"));
            }
        } catch (Exception e) {
        }

    }
}
