/*
 * Host side (tests only): Robolectric shadow for MMKV (com.tencent.mmkv), whose key-value store is
 * native code that does not load on the JVM. initialize/defaultMMKV/mmkvWithID hand out an MMKV
 * whose encode/decode calls read and write one in-memory map per store id; the maps are cleared
 * between tests. Its SharedPreferences face keeps strings in the same maps.
 */
package standin;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.HashMap;
import java.util.Map;

@Implements(value = MMKV.class, isInAndroidSdk = false)
public class MMKVShadow {

    private static final Map<String, Map<String, Object>> STORES = new HashMap<>();

    @RealObject
    private MMKV realObject;
    private String id;

    @Resetter
    public static void reset() {
        STORES.clear();
    }

    @Implementation
    protected static String initialize(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    @Implementation
    protected static MMKV defaultMMKV() {
        return open("mmkv.default");
    }

    @Implementation
    protected static MMKV mmkvWithID(String mmapID) {
        return open(mmapID);
    }

    @Implementation
    protected static MMKV mmkvWithID(String mmapID, int mode) {
        // The mode is ignored: each id maps to one in-memory store in this JVM whatever mode is
        // asked for, while MMKV uses the mode to decide whether other processes share the store.
        return open(mmapID);
    }

    private static MMKV open(String id) {
        MMKV kv = ReflectionHelpers.callConstructor(MMKV.class, ClassParameter.from(long.class, (long) id.hashCode()));
        MMKVShadow shadow = Shadow.extract(kv);
        shadow.id = id;
        return kv;
    }

    private boolean put(String key, Object value) {
        STORES.computeIfAbsent(id, k -> new HashMap<>()).put(key, value);
        return true;
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String key, T defaultValue) {
        Map<String, Object> values = STORES.computeIfAbsent(id, k -> new HashMap<>());
        return values.containsKey(key) ? (T) values.get(key) : defaultValue;
    }

    @Implementation
    protected boolean encode(String key, boolean value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, int value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, long value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, float value) {
        return put(key, value);
    }

    @Implementation
    protected boolean encode(String key, String value) {
        return put(key, value);
    }

    @Implementation
    protected boolean decodeBool(String key, boolean defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected int decodeInt(String key, int defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected long decodeLong(String key, long defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected float decodeFloat(String key, float defaultValue) {
        return get(key, defaultValue);
    }

    @Implementation
    protected String decodeString(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    // MMKV's SharedPreferences face (edit() is the store itself), as yto_net's ConfigStore uses it
    @Implementation
    protected SharedPreferences.Editor putString(String key, String value) {
        put(key, value);
        return realObject;
    }

    @Implementation
    protected String getString(String key, String defaultValue) {
        return get(key, defaultValue);
    }
}
