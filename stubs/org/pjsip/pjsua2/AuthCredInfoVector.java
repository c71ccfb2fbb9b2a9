// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public class AuthCredInfoVector extends AbstractList<AuthCredInfo> implements RandomAccess {
    private final List<AuthCredInfo> items = new ArrayList<>();

    @Override
    public AuthCredInfo get(int index) {
        return items.get(index);
    }

    @Override
    public AuthCredInfo set(int index, AuthCredInfo element) {
        return items.set(index, element);
    }

    @Override
    public void add(int index, AuthCredInfo element) {
        items.add(index, element);
    }

    @Override
    public AuthCredInfo remove(int index) {
        return items.remove(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /**
     * Frees nothing here, unlike the pjsua2 SWIG delete, which releases the native vector.
     */
    public void delete() {
    }
}
