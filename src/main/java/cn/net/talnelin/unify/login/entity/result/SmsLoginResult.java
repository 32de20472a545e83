package cn.net.talnelin.unify.login.entity.result;

import java.util.Map;

/**
 * 短信登录/刷新Token返回；needFaceVerified和checkResult由设备校验结果填入
 */
public class SmsLoginResult {

    private String access_token;
    private String refresh_token;
    private long expires_in;
    private boolean needFaceVerified;
    private Map<String, String> checkResult;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public boolean isNeedFaceVerified() {
        return needFaceVerified;
    }

    public void setNeedFaceVerified(boolean needFaceVerified) {
        this.needFaceVerified = needFaceVerified;
    }

    public Map<String, String> getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(Map<String, String> checkResult) {
        this.checkResult = checkResult;
    }
}
