/*
 * Builds and shows the app's dialogs: update prompt, single-login tip, region picker, missing
 * fingerprint notice and announcement. One static field holds the current dialog. Each show method
 * first calls dismissDialog and then puts its new dialog in that field, so at most one dialog
 * tracked here is showing. Choices go back to the caller through callback interfaces.
 */
package com.talnelin.mdbh.main.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelin.mdbh.main.R;
import com.talnelin.mdbh.main.model.data.source.local.cache.GlobalCache;
import com.talnelin.mdbh.main.model.data.source.remote.LoginResponseDto;
import com.talnelin.mdbh.main.model.entity.VersionBean;
import com.talnelin.mdbh.main.view.BaseAppCompatActivity;
import com.talnelin.mdbh.main.widget.PickerScrollView;

public class DialogUtil {
    /**
     * Static, so it is shared by every DialogUtil instance; a show call on one instance closes a
     * dialog opened through another.
     */
    private static Dialog dialog;

    public void dismissDialog(Activity context) {
        // When the activity is finishing or destroyed, nothing is dismissed and the field keeps
        // its old dialog.
        if (context == null || context.isFinishing() || context.isDestroyed()) {
            return;
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Clearing the field stops a later call from dismissing the same dialog again.
            dialog = null;
        }
    }

    /**
     * 弹出新版本更新选择弹窗
     * @param context
     * @param versionBean 版本更新信息
     * @param myDialogInterface 回调监听
     */
    public void doNewVersionUpdate(BaseAppCompatActivity context, VersionBean versionBean, MyDialogOnClickListener myDialogInterface) {
        // Returns without building anything when the activity is already going away.
        if (context == null || context.isDestroyed() || context.isFinishing()) {
            return;
        }
        dismissDialog(context);
        dialog = new Dialog(context, R.style.mydialog);
        View view = LayoutInflater.from(context).inflate(R.layout.app_update_dialog_new, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        Button bt_update = view.findViewById(R.id.bt_update);
        TextView tv_content = view.findViewById(R.id.tv_content);
        StringBuffer content = new StringBuffer();
        // A forceUpgrade of 1 hides the close icon, leaving update as the only way out, and
        // records the forced state in GlobalCache for other code to read.
        if (versionBean.getForceUpgrade() == 1) {
            iv_close.setVisibility(View.GONE);
            GlobalCache.setIsForceUpdate(true);
        } else {
            iv_close.setVisibility(View.VISIBLE);
            GlobalCache.setIsForceUpdate(false);
        }
        //更新的内容
        if (versionBean.getContent() != null && versionBean.getContent().size() > 0) {

            // Each line is followed by a newline; for example, ["a","b"] becomes "a\nb\n". A null
            // or empty list leaves the text empty.
            for (String text : versionBean.getContent()) {
                content.append(text + "\n");
            }
        }
        tv_content.setText(content.toString());
        bt_update.setOnClickListener(view1 -> {

            // The update button runs the caller's complete callback before closing; the close icon
            // closes first and then calls cancel.
            myDialogInterface.complete();
            dialog.cancel();
        });
        iv_close.setOnClickListener(view12 -> {
            dialog.cancel();
            myDialogInterface.cancel();
        });

        // Checks the activity again right before showing, since show needs a live window.
        if (!context.isFinishing() && !context.isDestroyed()) {
            dialog.show();
        }
    }

    public void showBindDeviceDialog(Context context) {
        // The cast means the context must be a BaseAppCompatActivity.
        dismissDialog((BaseAppCompatActivity) context);
        // Builder.show() creates and shows the dialog at once, and the content view is swapped for
        // the custom layout afterwards.
        dialog = new AlertDialog.Builder(context, R.style.DialogTheme).show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_single_login_tip, null);
        dialog.setContentView(view);
        // 设置点击背景消失
        dialog.setCanceledOnTouchOutside(true);

        //设置 窗体的大小
        Window window=dialog.getWindow();
        WindowManager.LayoutParams lp= window.getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The width and height set on lp next replace
        // them, giving a 295 by 195 dp window.
        window.setLayout(-1,-2);
        window.setGravity(Gravity.CENTER);
        lp.width=SizeUtil.dip2px(context,295);
        lp.height=SizeUtil.dip2px(context, 195);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // Clearing this flag lets the dialog's window interact with the soft keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        Button btn_ok = view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 运作区编辑
     *
     * @param context  activity
     * @param position 选中为第几个
     * @param myDialogInterface    回调监听
     */
    public void showManagerAreaSelector(Context context, int position, MyDialogInterface myDialogInterface) {
        // Bottom-anchored, 320 dp high and non-cancelable, so the dialog closes only through its
        // two buttons.
        dismissDialog((BaseAppCompatActivity) context);
        dialog = new Dialog(context, R.style.mydialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_manager_area, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setLayout(-1, -2);
        window.setGravity(Gravity.BOTTOM);
        lp.height = SizeUtil.dip2px(context, 320);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.main_menu_animStyle);

        PickerScrollView mPickerView = view.findViewById(R.id.pickerView);
        Button btn_cancel = view.findViewById(R.id.btn_cancel);
        Button btn_ok = view.findViewById(R.id.btn_ok);
        // The picker lists the cached region manage list, so that cache must already be loaded.
        mPickerView.setData(GlobalCache.getMdbhInfo().getRegionManageList());
        //默认选中下标
        mPickerView.setSelected(position);

        // A one-element array lets the lambda replace the choice. It starts at the item at
        // position, so OK without scrolling returns the preset item; position must be a valid
        // index into the list.
        final LoginResponseDto.ProvincesArea[] provincesArea = {GlobalCache.getMdbhInfo().getRegionManageList().get(position)};
        mPickerView.setOnSelectListener(provincesAreaItem -> provincesArea[0] = provincesAreaItem);
        //回调确定选择
        btn_ok.setOnClickListener(view1 -> {
            // OK hands back the last picked item and then closes; cancel closes first and then
            // notifies.
            myDialogInterface.complete(provincesArea[0]);
            dialog.cancel();
        });
        //回调取消选择
        btn_cancel.setOnClickListener(view12 -> {
            dialog.cancel();
            myDialogInterface.cancel();
        });

        dialog.show();
    }


    /**
     * 手机不支持指纹弹窗提示
     *
     * @param context
     */
    public void showNoFingerPrintDialog(Activity context) {
        dismissDialog(context);
        dialog = new AlertDialog.Builder(context, R.style.DialogTheme).show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_no_finger_switch, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        //设置 窗体的大小
        Window window=dialog.getWindow();
        WindowManager.LayoutParams lp= window.getAttributes();
        window.setLayout(-1,-2);
        window.setGravity(Gravity.CENTER);
        // Same centred 295 by 195 dp window as the single-login tip, but it closes only through
        // its button.
        lp.width=SizeUtil.dip2px(context,295);
        lp.height=SizeUtil.dip2px(context, 195);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        Button btn_ok = view.findViewById(R.id.btn_know);
        TextView title = view.findViewById(R.id.tv_title);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 公告弹窗
     *
     * @param context
     * @param msg 公告内容
     */
    public void showNoticeDialog(Activity context, String msg) {
        dismissDialog(context);
        dialog = new AlertDialog.Builder(context, R.style.DialogTheme).show();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        //设置 窗体的大小
        Window window=dialog.getWindow();
        WindowManager.LayoutParams lp= window.getAttributes();
        window.setLayout(-1,-2);
        window.setGravity(Gravity.CENTER);
        // 325 dp wide and as tall as the screen, leaving room for long notice text; only the close
        // icon dismisses it.
        lp.width=SizeUtil.dip2px(context,325);
        lp.height=SizeUtil.getScreenHeight(context);
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);


        TextView notice_content = view.findViewById(R.id.tv_notice_content);
        notice_content.setText(msg);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
