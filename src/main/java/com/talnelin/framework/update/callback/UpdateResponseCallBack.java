/*
 * Decodes an HTTP response body into an UpdateResponse and leaves result handling to subclasses.
 */
package com.talnelin.framework.update.callback;

import com.talnelin.framework.update.bean.UpdateResponse;
import com.talnelin.framework.update.utils.JsonUtil;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Response;

public abstract class UpdateResponseCallBack extends Callback<UpdateResponse> {

    @Override
    public UpdateResponse parseNetworkResponse(Response response, int id) throws Exception {
        // Reads and consumes the body once; malformed JSON yields null rather than an exception.
        return JsonUtil.fromJson(response.body().string(), UpdateResponse.class);
    }
}
