package com.netease.nim.uikit.business.team.dialog;

import android.app.Activity;

import com.netease.nim.uikit.data.api.NimNetWorkUtil;
import com.netease.nim.uikit.http.response.XZReplByH5Response;
import com.talnelin.common.util.JsonUtil;

/**
 * The reply page of one problem order (by its message's server id): when the page has sent the
 * reply it hands it over ("withMeSendMsgOpe"), and the chat posts it into the session.
 */
public class WithMeDeatilDialogByH5 extends CommonDialogByH5 {

    public WithMeDeatilDialogByH5(Activity activity, String msgId) {
        super(activity);
        setTAG(WithMeDeatilDialogByH5.class.getSimpleName());
        // The '&' needs the base URL to already carry a query string.
        setUrl(NimNetWorkUtil.getWithMeDetail_URL() + "&msgId=" + msgId);
        setRequestCodePICK_IMAGE(357);
        setNIM_IMAGE_CACHE("/nim_xz_cache/");
    }

    @Override
    public WithMeDeatilDialogByH5 builder() {
        // Returns this type, so chained calls keep WithMeDeatilDialogByH5.
        super.builder();
        return this;
    }

    @Override
    public void initMethodMy() {
        webView.registerHandler("withMeSendMsgOpe", (data, function) -> {
            // A reply that does not parse (null) skips the callback but still closes the dialog.
            XZReplByH5Response reply = JsonUtil.fromJson(data, XZReplByH5Response.class);
            activity.runOnUiThread(() -> {
                if (reply != null && withmeDetailCallback != null) {
                    withmeDetailCallback.withMeSendMsgOpe(reply);
                }
                // Dismissing also fires clearWithMeDialog through the dismiss listener set in
                // builder().
                dismissMy();
            });
        });
    }

    @Override
    public void onDestroyMy() {
    }
}
