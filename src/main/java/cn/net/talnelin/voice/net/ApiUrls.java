/*
 * Builds the token, token-refresh and TTS-save endpoint URLs by appending a fixed path to a base
 * address chosen by the production flag.
 */
package cn.net.talnelin.voice.net;

public class ApiUrls {

    /** 测试环境地址 */
    public static String TEST_URL = "http://10.130.17.114:9098";

    /**
     * 申请最新token，小于两小时时调用
     *
     * @param isProd 是否生产环境
     */
    public static String getNewSpeechTokenUrl(boolean isProd) {
        return getBaseUrl(isProd) + "/api/getNewSpeechToken";
    }

    /**
     * 申请token
     *
     * @param isProd 是否生产环境
     */
    public static String getSpeechTokenUrl(boolean isProd) {
        return getBaseUrl(isProd) + "/api/getSpeechToken";
    }

    /**
     * 服务器保存tts
     * @param isProd 是否生产环境
     */
    public static String saveTtsTextUrl(boolean isProd){
        return getBaseUrl(isProd) + "/api/saveTtsText";
    }



    /**
     * Production uses a fixed HTTPS host; otherwise the mutable TEST_URL field is read on each
     * call, so reassigning it redirects every later non-production request.
     */
    public static String getBaseUrl(boolean isProd) {
        if (isProd) {
            return "https://stts.acme.example";
        } else {
            //测试
            return TEST_URL;
        }
    }


}
