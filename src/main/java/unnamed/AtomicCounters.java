/*
 * Shares a started flag and a counter between threads through atomic fields; defaultSlot is one
 * static Slot built with 2.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounters {
    public static final Slot defaultSlot = new Slot(2);
    public final AtomicBoolean started = new AtomicBoolean();
    public final AtomicInteger counter = new AtomicInteger();
}
