/*
 * Walks the slots of an f34 map and, per the kind fixed at construction, returns a d34 entry for
 * 0, the key from map.d for 1, or the value from map.e for any other kind. Each next call checks
 * the cursor d against map.r, advances it and records the returned slot in e. It calls b() before
 * reading and e() after advancing, and the constructor's own e() call comes before the first step.
 */
package unnamed;

import java.util.Iterator;

public final class ElementIterator extends e34 implements Iterator, x63 {

    public final int kind;

    public ElementIterator(f34 p, int i) {
        super(0);
        this.kind = i;
        this.p = p;
        // -1 marks that next has not yet returned a slot.
        this.e = -1;
        this.i = p.t;
        e();
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0: {
                b();
                int index = this.d;
                f34 map = (f34) this.p;
                if (index < map.r) {
                    this.d = index + 1;
                    this.e = index;
                    d34 entry = new d34(map, index);
                    e();
                    return entry;
                }
                // Past map.r no slot is read; st6.a() runs and null comes back.
                st6.a();
                return null;
            }
            case 1: {
                b();
                int index = this.d;
                f34 map = (f34) this.p;
                if (index < map.r) {
                    this.d = index + 1;
                    this.e = index;
                    Object key = map.d[index];
                    e();
                    return key;
                }
                st6.a();
                return null;
            }
            default: {
                b();
                int index = this.d;
                f34 map = (f34) this.p;
                if (index < map.r) {
                    this.d = index + 1;
                    this.e = index;
                    Object value = map.e[this.e];
                    e();
                    return value;
                }
                st6.a();
                return null;
            }
        }
    }
}
