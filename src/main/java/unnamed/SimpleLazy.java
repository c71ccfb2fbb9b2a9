/*
 * Lazy whose value is already present: getValue returns the stored field, and isInitialized is
 * always true.
 */
package unnamed;

import java.io.Serializable;

import kotlin.Lazy;

public final class SimpleLazy implements Lazy, Serializable {
    public final int mode;
    public Object value;

    public SimpleLazy() {
        this.mode = 1;
    }

    public SimpleLazy(Object value) {
        this.mode = 0;
        this.value = value;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    public String toString() {
        // Only mode 0, set by the value constructor, prints the value, e.g. "42" or "null". The
        // no-argument constructor sets mode 1 and falls back to Object.toString.
        switch(this.mode) {
            case 0: {
                return String.valueOf(this.value);
            }
        }
        return super.toString();
    }
}
