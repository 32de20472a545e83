/*
 * Chains put calls over a HashMap; getMap returns that same live map, not a copy.
 */
package cn.net.talnelin.yto_net.f;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder<K, V> {
    private Map<K, V> map = new HashMap<>();

    public MapBuilder put(K k, V v) {
        map.put(k, v);
        return this;
    }

    public Map<K, V> getMap() {
        return map;
    }

}
