package cn.net.talnelin.unify.login.entity;

/**
 * 短信验证码登录请求体（/oauth/token，grant_type为sms_code）
 */
public class ReqSmsCedeLoginEntity {

    private String userCode;
    private String mobile;
    private String smsCode;
    private String grant_type = "sms_code";

    public ReqSmsCedeLoginEntity(String userCode, String mobile, String smsCode) {
        this.userCode = userCode;
        this.mobile = mobile;
        this.smsCode = smsCode;
    }

    public String getUserCode() {
        return userCode;
    }
}
