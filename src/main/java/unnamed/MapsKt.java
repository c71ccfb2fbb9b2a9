/*
 * Map helpers: builders that fill a map from Pair arguments in argument order, a lookup that tells
 * a missing key apart from a null value, and copy helpers. The builders that may return a small
 * map choose by size: the shared EmptyMap instance, a singleton map, or a LinkedHashMap sized
 * through MapUtils.mapCapacity. Duplicate keys keep the last pair's value, because each pair is
 * put in turn.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Pair;

public class MapsKt extends MapUtils {
    public MapsKt() {
        super(0);
    }

    /**
     * 返回给定[key]的值,如果没有这样的key抛出[NoSuchElementException]
     */
    public static Object getOrThrow(Map $this$getOrThrow, Object key) {
        // Both calls throw NullPointerException on a null map before any lookup.
        $this$getOrThrow.getClass();
        $this$getOrThrow.getClass();
        Object value = $this$getOrThrow.get(key);
        // containsKey is checked only when get returns null. For {a=null}, key a returns null,
        // while an absent key b throws.
        if (value == null && !$this$getOrThrow.containsKey(key)) {
            throw new NoSuchElementException("Key " + key + " is missing in the map.");
        } else {
            return value;
        }
    }

    /**
     * 返回一个新的标准Java[java.util.HashMap] 从给定的参数创建中对提供
     */
    public static HashMap hashMapOf(Pair... pairs) {
        HashMap map = new HashMap(MapUtils.mapCapacity(pairs.length));
        putAllPairs(map, pairs);
        return map;
    }

    /**
     * 返回一个新的从只读字典给定的参数对创建
     */
    public static Map mapOf(Pair... pairs) {
        // With no pairs the shared EmptyMap instance is returned, not a new map.
        if (pairs.length > 0) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(MapUtils.mapCapacity(pairs.length));
            putAllPairs(linkedHashMap, pairs);
            return linkedHashMap;
        } else {
            return EmptyMap.INSTANCE;
        }
    }

    /**
     * 返回一个新的标准Java[java.util.LinkedHashMap] 从给定的参数对进行初始化，将元素保持在列表的指定顺序
     */
    public static LinkedHashMap linkedMapOf(Pair... pairs) {
        LinkedHashMap result = new LinkedHashMap(MapUtils.mapCapacity(pairs.length));
        putAllPairs(result, pairs);
        return result;
    }

    public static final void putAllPairs(HashMap $this$putAllPairs, Pair[] pairs) {
        for (Pair pair : pairs) {
            // Pairs are put in array order, so for (k,1),(k,2) the map ends with k=2.
            $this$putAllPairs.put(pair.getFirst(), pair.getSecond());
        }

    }


    /**
     * 将 Pair 列表转换为字典，key 为 pair 的第一个元素，value 为第二个元素，
     * 如果两个 pair 的 key 相同，后者覆盖前者
    */
    public static Map pairsToMap(ArrayList pairs) {
        // Sizes 0 and 1 get the shared empty map and MapUtils.singletonMapOf. Two or more pairs
        // get a LinkedHashMap that keeps list order, with later duplicates overwriting earlier
        // ones.
        int size = pairs.size();
        if (size != 0) {
            if (size != 1) {
                Map toMap = new LinkedHashMap(MapUtils.mapCapacity(pairs.size()));
                int count = pairs.size();
                int index = 0;
                while (index < count) {
                    Object element = pairs.get(index);
                    index++;
                    Pair pair = (Pair) element;
                    toMap.put(pair.getFirst(), pair.getSecond());
                }
                return toMap;
            } else {
                Pair p0 = (Pair) pairs.get(0);
                return MapUtils.singletonMapOf(p0);
            }
        } else {
            return EmptyMap.INSTANCE;
        }
    }

    /**
     * 将字典复制为只读字典，保留迭代顺序
     */
    public static Map copyToMap(Map $this$toMap) {
        $this$toMap.getClass();
        // The size picks the result. 0 gives EmptyMap, 1 gives Collections.singletonMap holding
        // the only entry, and larger maps are copied into a new LinkedHashMap in the source's
        // iteration order.
        switch ($this$toMap.size()) {
            case 0:
                Map empty = EmptyMap.INSTANCE;
                empty.getClass();
                return empty;
            case 1:
                Map.Entry entry = (Map.Entry) $this$toMap.entrySet().iterator().next();
                Map singleton = Collections.singletonMap(entry.getKey(), entry.getValue());
                singleton.getClass();
                return singleton;
            default:
                return new LinkedHashMap($this$toMap);
        }
    }

    /**
     * 复制到新创建的 [LinkedHashMap] 给定的映射
     */
    public static LinkedHashMap toLinkedMap(Map $this$toMap) {
        $this$toMap.getClass();
        // The result is always a new copy, even for an empty or one-entry map, so changes to it do
        // not touch the source.
        return new LinkedHashMap($this$toMap);
    }
}
