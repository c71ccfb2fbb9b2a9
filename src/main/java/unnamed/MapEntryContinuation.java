/*
 * Suspension state for MapEntryOwner.b. The fields keep the maps, iterator, current source and key
 * across suspensions. invokeSuspend stores the resumed value, sets the sign bit of label and
 * re-enters b with this object.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryContinuation extends ContinuationBase {
    public Map entries;
    public Iterator iterator;
    public MonitoringSource current;
    public Map destination;
    public Object key;
    public Object result;
    public int label;
    public final MapEntryOwner this$0;

    public MapEntryContinuation(MapEntryOwner mapEntryOwner, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = mapEntryOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.b(this);
    }
}
