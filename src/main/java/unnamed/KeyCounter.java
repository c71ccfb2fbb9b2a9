/*
 * Counts how many source elements map to each key, keeping keys in first-seen order through a
 * LinkedHashMap. One mutable Counter per key is incremented during the pass, then each value is
 * swapped for its Integer count, so the returned map holds Integers.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class KeyCounter {

    public static Map countByKey(KeyGrouping foldable) {
        LinkedHashMap destination = new LinkedHashMap();
        Iterator<?> iterator = foldable.sourceIterator();
        while (iterator.hasNext()) {
            final Object element = iterator.next();
            final Object key = foldable.keyOf(element);

            Counter counter = (Counter) destination.get(key);
            if (counter == null && !destination.containsKey(key)) {
                counter = new Counter(0);
            }
            // For keys a, b, a the map ends as a=2, b=1.
            counter.count++;
            destination.put(key, counter);
        }
        // replace each counter with its final count
        Iterator iteratorAlias = destination.entrySet().iterator();
        while (iteratorAlias.hasNext()) {
            Map.Entry entry = (Map.Entry) iteratorAlias.next();
            entry.setValue(Integer.valueOf(((Counter) entry.getValue()).count));
        }
        return destination;
    }
}
