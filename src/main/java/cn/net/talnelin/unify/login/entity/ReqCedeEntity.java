package cn.net.talnelin.unify.login.entity;

/**
 * 获取短信验证码请求体：工号和手机号
 */
public class ReqCedeEntity {

    private String userCode;
    private String mobile;

    public ReqCedeEntity(String userCode, String mobile) {
        this.userCode = userCode;
        this.mobile = mobile;
    }
}
