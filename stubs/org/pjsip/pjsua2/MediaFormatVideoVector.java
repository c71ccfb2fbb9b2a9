// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

/**
 * Backed by a Java ArrayList rather than a native std::vector; delete() frees nothing.
 */
public class MediaFormatVideoVector extends AbstractList<MediaFormatVideo> implements RandomAccess {
    private final List<MediaFormatVideo> items = new ArrayList<>();

    @Override
    public MediaFormatVideo get(int index) {
        return items.get(index);
    }

    @Override
    public MediaFormatVideo set(int index, MediaFormatVideo element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, MediaFormatVideo element) {
        items.add(index, element);
    }

    @Override
    public MediaFormatVideo remove(int index) {
        return items.remove(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    public void delete() {
    }
}
