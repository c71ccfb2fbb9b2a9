/*
 * Callable that wraps one of its owner's two values in a new ValueResult on each call: primary for
 * index 0, secondary for any other index.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ValueFactory implements Callable {
    public final int index;
    public final ValueSource owner;

    public ValueFactory(ValueSource owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        switch (this.index) {
            case 0:
                return new ValueResult(owner.primary);
            default:
                return new ValueResult(owner.secondary);
        }
    }
}
