// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public class CodecInfoVector2 extends AbstractList<CodecInfo> implements RandomAccess {
    private final List<CodecInfo> items = new ArrayList<>();

    @Override
    public CodecInfo get(int index) {
        return items.get(index);
    }

    @Override
    public CodecInfo set(int index, CodecInfo element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, CodecInfo element) {
        items.add(index, element);
    }

    @Override
    public CodecInfo remove(int index) {
        return items.remove(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Empty here, unlike the pjsua2 SWIG delete, which releases the native vector.
     */
    public void delete() {
    }
}
