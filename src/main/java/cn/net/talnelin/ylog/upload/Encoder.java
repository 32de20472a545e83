package cn.net.talnelin.ylog.upload;

import android.util.Base64;

/**
 * 签名编码（Base64）
 */
class Encoder {
    private static final Encoder instance = new Encoder();

    static Encoder getInstance() {
        return instance;
    }

    String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
