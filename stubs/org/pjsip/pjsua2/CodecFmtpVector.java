// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public class CodecFmtpVector extends AbstractList<CodecFmtp> implements RandomAccess {
    private final List<CodecFmtp> items = new ArrayList<>();

    @Override
    public CodecFmtp get(int index) {
        return items.get(index);
    }

    @Override
    public CodecFmtp set(int index, CodecFmtp element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, CodecFmtp element) {
        items.add(index, element);
    }

    @Override
    public CodecFmtp remove(int index) {
        return items.remove(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Releases nothing here, whereas the pjsua2 SWIG delete frees the native vector.
     */
    public void delete() {
    }
}
