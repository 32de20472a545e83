/*
 * A static hook for JWT refresh. The host app registers a RefreshjwtToken, and refreshjwtToken
 * hands the caller's callback to it so that it can report an H5JwtTokenResponse. If nothing is
 * registered, the request is dropped and the callback never runs.
 */
package com.netease.nim.uikit;

import com.netease.nim.uikit.http.response.H5JwtTokenResponse;

public class JwtTokenSdk {

    public static RefreshjwtToken refreshjwtToken;

    public static void setRefreshjwtToken(RefreshjwtToken refreshjwtToken) {

        JwtTokenSdk.refreshjwtToken = refreshjwtToken;
    }

    public static  void  refreshjwtToken(JwtTokenSdk.RefreshjwtTokenCallBack refreshjwtTokenCallBack){
        if (refreshjwtToken!=null)
        refreshjwtToken.refreshjwtToken(refreshjwtTokenCallBack);
    }


    public interface RefreshjwtToken{

        void refreshjwtToken(JwtTokenSdk.RefreshjwtTokenCallBack refreshjwtTokenCallBack);


    }
    public interface RefreshjwtTokenCallBack{

        void refreshjwtTokenCallBack(H5JwtTokenResponse h5JwtTokenResponse);

    }
}
