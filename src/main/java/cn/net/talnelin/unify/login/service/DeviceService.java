package cn.net.talnelin.unify.login.service;

import cn.net.talnelin.unify.login.callback.ApiCallback;
import cn.net.talnelin.unify.login.entity.result.BaseResult;

import java.util.Map;

/**
 * 设备服务
 */
public interface DeviceService {

    /**
     * 设备校验，返回deviceId和certifyId
     */
    void checkDevice(ApiCallback<Map<String, String>> callback);

    /**
     * 设备绑定
     */
    void bind(ApiCallback<BaseResult> callback);
}
