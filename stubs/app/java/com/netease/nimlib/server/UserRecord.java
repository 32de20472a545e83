// Stand-in for NetEase's IM SDK (nimlib), the client of a hosted messaging service: an account kept by
// the in-process service, with its card.
package com.netease.nimlib.server;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONObject;

public class UserRecord implements NimUserInfo, Serializable {
    final String account;
    String token;
    String name;
    String avatar;
    String mobile;
    String extension;

    UserRecord(String account) {
        this.account = account;
    }

    @Override
    public String getAccount() {
        return account;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAvatar() {
        return avatar;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getExtension() {
        return extension;
    }

    @Override
    public Map<String, Object> getExtensionMap() {
        Map<String, Object> map = new HashMap<>();
        if (extension == null || extension.isEmpty()) {
            return map;
        }
        try {
            JSONObject json = new JSONObject(extension);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.get(key));
            }
        } catch (Exception ignored) {
            // an extension that is not JSON has no keys
        }
        return map;
    }
}
