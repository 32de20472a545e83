/*
 * Holds the server endpoint addresses as static strings built from one base address.
 * selectEnvironment picks the base from the debug flag and then calls initUrls, which appends each
 * path to it. Until one of them runs, every URL field is null. Callers read the fields at request
 * time, so a changed baseUrl has no effect until initUrls runs again.
 */
package cn.net.talnelin.unify.login;

public class ApiUrls {

    public static String baseUrl;

    /***
     * URL统一配置，其中包括各接口地址
     */
    public static String smsCodeUrl;
    public static String tokenUrl;
    public static String deviceStatusUrl;
    public static String bindUrl;
    public static String checkUrl;
    public static String faceDescUrl;
    public static String refreshTokenUrl;

    // Public so a run that points baseUrl elsewhere (the backend stand-in) can rebuild the URLs.
    public static void initUrls() {
        smsCodeUrl = baseUrl + "/oauth/getSmsCodeByUserCodeAndMobile";
        tokenUrl = baseUrl + "/oauth/token";
        String uploadUrl = baseUrl + "/device/gpsUpload";
        String getCertifyIdUrl = baseUrl + "/face/getCertifyId";
        String checkAccessTokenUrl = baseUrl + "/oauth/checkAccessToken";
        // Token refresh reuses the token endpoint; exchangeToken tells it apart only by posting
        // grant_type=refresh_token with the refresh token.
        refreshTokenUrl = tokenUrl;
        String faceLoginUrl = baseUrl + "/oauth/faceLogin";
        checkUrl = baseUrl + "/xz/sdk/check";
        faceDescUrl = baseUrl + "/xz/sdk/faceDesc";
        bindUrl = baseUrl + "/xz/sdk/bind";
        deviceStatusUrl = baseUrl + "/xz/sdk/deviceStatus";
    }

    /**
     * 环境切换
     */
    public static void selectEnvironment(boolean debugMode) {
        baseUrl = debugMode ? "http://sso-apisix.test.example/ulp-auth-server" : "https://sso-gateway.example:2443/ulp-auth-server";
        ApiUrls.initUrls();
    }

}
