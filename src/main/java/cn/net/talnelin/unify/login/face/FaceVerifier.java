/*
 * Wraps the Aliyun face verification SDK so the app still runs when that SDK is not packaged. The
 * constructor probes for the SDK class. If the class is found, it installs the SDK and builds the
 * message tables; if not, it sets the unavailable flag. getMetaInfo and startVerify check that
 * flag before any SDK call. startVerify runs one verification for a certify id and passes the SDK
 * response to the callback. Failures carry a message found by looking up the response code and
 * then the reason string.
 */
package cn.net.talnelin.unify.login.face;

import android.content.Context;

import cn.net.talnelin.unify.login.callback.FaceVerifyCallback;
import cn.net.talnelin.unify.login.entity.result.ErrorResult;
import cn.net.talnelin.unify.login.util.LogUtils;

import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;

import java.util.HashMap;

/**
 * 人脸识别
 */
public class FaceVerifier {

    /**
     * Used to install the SDK, to read meta info and to create a new engine for each verification.
     */
    private final Context context;
    /**
     * Set once in the constructor when the SDK class cannot be loaded; after that this instance
     * makes no SDK calls.
     */
    private boolean unavailable = false;

    public FaceVerifier(Context context) {
        this.context = context;
        try {
            // Loading by name lets a missing SDK surface as a caught ClassNotFoundException
            // instead of a crash.
            Class<?> clazz = Class.forName("com.aliyun.aliyunface.api.ZIMFacade");
            if (clazz == null) {
                unavailable = true;
            }
        } catch (ClassNotFoundException e) {
            unavailable = true;
            e.printStackTrace();
        }
        if (!unavailable) {
            // 初始化人脸认证SDK
            ZIMFacade.install(context);
            initReasonMaps();
        }
    }

    /**
     * Looks up a table by response code, then a message by reason string, and falls back to the
     * raw reason. For example, code 1003 with "Z1008" gives the user-exit message, while code 1003
     * with an unlisted reason returns that reason unchanged.
     */
    private String lookupReason(ZIMResponse response) {
        String reason = null;
        HashMap<String, String> reasons = reasonMaps.get(response.code);
        if (reasons != null) {
             reason = reasons.get(response.reason);
        }
        return reason == null ? response.reason : reason;
    }

    /**
     * Filled only by initReasonMaps, so it stays empty when the SDK is unavailable.
     */
    private HashMap<Integer, HashMap<String, String>> reasonMaps = new HashMap<>();
    /**
     * Each inner table is registered before its entries are added, which works because the outer
     * map holds the same table object.
     */
    private void initReasonMaps() {        // 1000 表示认证通过
        HashMap<String, String> r1000 = new HashMap<String, String>();
        reasonMaps.put(1000, r1000);
        r1000.put("Z5120", "刷脸成功，认证通过。可通过服务端查询接口获取认证详细资料信息。");

        // 异常
        HashMap<String, String> r1001 = new HashMap<String, String>();
        reasonMaps.put(1001, r1001);
        r1001.put("Z1000", "其他异常。");
        r1001.put("Z1001", "人脸识别算法初始化失败。");
        r1001.put("Z1003", "不支持的CPU架构。");
        r1001.put("Z1004", "Android系统版本过低。");
        r1001.put("Z1005", "刷脸超时(单次)。");
        r1001.put("Z1006", "多次刷脸超时。");
        r1001.put("Z1018", "无前置摄像头。");
        r1001.put("Z1019", "摄像头权限未赋予。");
        r1001.put("Z1020", "打开摄像头失败。");
        r1001.put("Z1024","SDK认证流程正在进行中，请等待本地认证流程完成后再发起新调用。");
        r1001.put("Z5112", "上传炫彩Meta信息失败。");
        r1001.put("Z5113", "上传炫彩视频失败。");
        r1001.put("Z5114", "认证视频上传失败");
        r1001.put("Z6001", "OCR识别次数超限");
        r1001.put("Z6002", "OCR图片上传网络超时");
        r1001.put("Z6003", "OSS Token过期");
        r1001.put("Z6004", "人脸照片处理失败");
        r1001.put("NET_RESPONSE_INVALID", "网络响应无效，请稍后重试！");

        // 1003 表示用户主动退出
        HashMap<String, String> r1003 = new HashMap<String, String>();
        reasonMaps.put(1003, r1003);
        r1003.put("Z1008", "用户主动退出认证。");

        // 网络错误
        HashMap<String, String> r2002 = new HashMap<String, String>();
        reasonMaps.put(2002, r2002);
        r2002.put("Z1011", "客户端初始化网络错误。");
        r2002.put("Z1012", "客户端网络访问异常");
        r2002.put("Z1025", "客户端初始化接口返回网络错误。");
        r2002.put("Z1026", "信息上传网络错误。");
        r2002.put("Z1027", "服务端认证接口网络错误。");

        // 设备时间错误
        HashMap<String, String> r2003 = new HashMap<String, String>();
        reasonMaps.put(2003, r2003);
        // This table uses the code itself as its reason key.
        r2003.put("2003", "客户端设备时间错误。");

        // 认证失败
        HashMap<String, String> r2006 = new HashMap<String, String>();
        reasonMaps.put(2006, r2006);
        r2006.put("Z5128", "刷脸失败，认证未通过。可通过服务端查询接口获取认证未通过具体原因。");
    }

    public String getMetaInfo() {
        // Callers must handle null here when the SDK is missing.
        if (unavailable) {
            return null;
        }
        String metaInfo = ZIMFacade.getMetaInfos(context);
        return metaInfo;
    }

    public void startVerify(String certifyId, FaceVerifyCallback callback) {
        if (unavailable) {
            // Reported through the callback rather than thrown, so callers use one failure path.
            callback.onFailure(new ErrorResult<>(-1001, "未引用阿里实名包"));
            return;
        }
        // A new engine is built for every call; none is kept between verifications.
        ZIMFacade engine = ZIMFacadeBuilder.create(context);
        engine.verify(certifyId, true, new ZIMCallback() {
            @Override
            public boolean response(ZIMResponse response) {
                // Only code 1000 counts as success; every other code, including user exit, goes to
                // onFailure with the looked-up message.
                if(response != null && 1000 == response.code){//1000表示认证成功
                    LogUtils.e("FaceVerified", "人脸实名认证成功:" + response);
                    callback.onSuccess(response);
                }else{
                    LogUtils.e("FaceVerified", "人脸实名认证失败：" + response.code + response.reason);
                    callback.onFailure(new ErrorResult<>(response.code, lookupReason(response)));
                }
                return true;
            }
        });
    }

}
