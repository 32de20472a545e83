package cn.net.talnelin.ylog;

/**
 * 日志来源：模块名，以及写日志的一端（"mobile"）
 */
public class LogSource {
    private final String mobile = "Android";
    private final String module;

    public LogSource(String module) {
        this.module = module;
    }

    public String getMobile() {
        return mobile;
    }

    public String getModule() {
        return module;
    }
}
