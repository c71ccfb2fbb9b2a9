/*
 * Holder whose create casts the stored value to a List and wraps it in a new ListWrapper on each
 * call.
 */
package unnamed;

import java.util.List;

public final class ListResultHolder extends PaidFeatureType {
    @Override
    public final ListWrapper create() {
        return new ListWrapper((List) this.value);
    }

    public ListResultHolder(int kind, Object value) {
        super(kind, value);
    }

}
