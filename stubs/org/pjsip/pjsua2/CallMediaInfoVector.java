// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public class CallMediaInfoVector extends AbstractList<CallMediaInfo> implements RandomAccess {
    private final List<CallMediaInfo> items = new ArrayList<>();

    @Override
    public CallMediaInfo get(int index) {
        return items.get(index);
    }

    @Override
    public CallMediaInfo set(int index, CallMediaInfo element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, CallMediaInfo element) {
        items.add(index, element);
    }

    @Override
    public CallMediaInfo remove(int index) {
        return items.remove(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Empty here; in pjsua2 the SWIG delete frees the native vector behind this list.
     */
    public void delete() {
    }
}
