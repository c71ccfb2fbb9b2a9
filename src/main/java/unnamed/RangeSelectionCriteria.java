/*
 * Forwards each entry to the delegate, then filters final or flag-8 updates of valid PRIMARY
 * entries. Such an entry passes only when its scanned range end is greater than lastEnd. lastEnd
 * starts at 0 and is only raised, so the accepted ends form a rising sequence. createResult
 * reports the current range end.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class RangeSelectionCriteria extends BaseCriteria {
    public final RangeScanner range;
    public final SelectionFilter filter;

    public RangeSelectionCriteria(
            RequestDispatcher dispatcher,
            StatusConsumer request,
            RequestCallback callback,
            RangeScanner range,
            SelectionFilter filter,
            int flags
    ) {
        super(dispatcher, request, callback, flags);
        this.range = range;
        this.filter = filter;
        this.lastEnd = 0;
    }

    @Override
    public final int getStart(DataEntry entry) {
        return range.start;
    }

    @Override
    public final ResultInfo createResult() {
        int end = range.end;
        Object value = filter.value;
        // A negative end counts as not reached; for example, end -1 gives reached false and end 0
        // gives true.
        boolean closed = end >= 0;
        ResultInfo result = new ResultInfo();
        result.value = end;
        result.reached = closed;
        result.complete = false;
        return result;
    }

    /**
     * Synchronized because lastEnd is read and written here. delegate.update runs first, so its
     * effects take place even when the entry is then rejected.
     */
    @Override
    public final synchronized boolean accept(DataEntry entry, int flags) {
        if (entry == null) {
            return false;
        }

        boolean accepted = delegate.update(entry, flags);
        // Flag 4 and invalid entries skip range filtering and return the delegate's answer
        // unchanged.
        if ((StatusConsumer.isFinal(flags) || StatusConsumer.hasFlag(flags, 8)) && !StatusConsumer.hasFlag(flags, 4) && DataEntry.isValid(entry)) {
            entry.parseMetadata();
            if (entry.format == EntryFormat.PRIMARY) {
                if (!range.scan(entry)) {
                    return false;
                }

                int flagEnd = range.end;
                int flagStart = lastEnd;
                // An end not beyond lastEnd is rejected; for example, with lastEnd 5, an end of 5
                // returns false.
                if (flagEnd <= flagStart) {
                    return false;
                }

                boolean include = true;
                int refChangeId = Integer.MAX_VALUE;
                Object value = filter.value;
                int refChange = Integer.MAX_VALUE;
                // With the empty list, the next required end is lastEnd + 1; for example, lastEnd
                // 3 and end 5 give refChange 4, and since 5 >= 4 the entry is included.
                List list = Collections.EMPTY_LIST;
                if (list != null && !list.isEmpty()) {
                    for (int s = 0; s < list.size(); s++) {
                        int change = ((Integer) list.get(s)).intValue();
                        if (change > flagStart) {
                            refChangeId = change;
                            break;
                        }
                    }
                    refChange = refChangeId;
                } else {
                    refChange = flagStart + 1;
                }

                if (flagEnd >= refChange) {
                    include = true;
                } else {
                    include = range.done;
                }

                if (!include) {
                    return false;
                }

                // Records the accepted end, so later entries must go past it.
                lastEnd = flagEnd;
            }
        }

        return accepted;
    }
}
