/*
 * Sets up the shared web-page dialog base to load the with-me page, optionally filtered by a
 * status query parameter, and leaves its hook methods empty.
 */
package com.netease.nim.uikit.business.team.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.netease.nim.uikit.data.api.NimNetWorkUtil;

public class WithMeDialogByH5 extends CommonDialogByH5 implements View.OnClickListener {

    private String status;

    public WithMeDialogByH5(Activity activity, String status) {
        super(activity);
        this.status=status;
        init();
    }

    public WithMeDialogByH5(Activity activity, String status, boolean isAppWai) {
        super(activity);
        this.status=status;
        this.isAppWai=isAppWai;
        init();
    }

    @Override
    public void initMethodMy() {

    }

    /**
     * Runs from both constructors after the fields are assigned, so status is already set when the
     * URL is built. A null or empty status gives the bare URL; otherwise "&status=" and the value
     * are appended as given.
     */
    private void init(){
        setTAG(WithMeDialogByH5.class.getSimpleName());
        String url= TextUtils.isEmpty(status)? NimNetWorkUtil.getWithMe_URL(): NimNetWorkUtil.getWithMe_URL()+"&status="+status;
        setUrl(url);
        setRequestCodePICK_IMAGE(357);
        setNIM_IMAGE_CACHE("/nim_xz_cache/");
    }

    @Override
    public void onDestroyMy() {

    }


    @Override
    public void onClick(View v) {

    }


}
