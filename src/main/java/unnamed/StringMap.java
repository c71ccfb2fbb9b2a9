/*
 * HashMap subclass that copies another map. Its static helpers build read-only maps holding one or
 * two string pairs.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringMap extends HashMap {

    public StringMap(Map map) {
        super(map);
    }

    public static Map singletonMap(String key, String value) {
        HashMap map = new HashMap(1);
        map.put(key, value);
        // The result is unmodifiable, so put on it throws UnsupportedOperationException.
        return Collections.unmodifiableMap(map);
    }

    public static Map mapOfPairs(String key1, String value1, String key2, String value2) {
        HashMap map = new HashMap(2);
        map.put(key1, value1);
        // If key2 equals key1, value2 replaces value1 and the map holds one entry.
        map.put(key2, value2);
        return Collections.unmodifiableMap(map);
    }
}
