// Stand-in for pjsua2 (PJSIP's SWIG Java API over a native library; no artifact on any registry).
package org.pjsip.pjsua2;

public class MathStat {
    private int last = 0;

    public int getLast() {
        return last;
    }

    void setLast(int value) {
        this.last = value;
    }

    public void delete() {
    }
}
