/*
 * Adapter set up with one view type and three delegates added in a fixed order.
 */
package unnamed;

public final class ComposedAdapter extends AdapterBase {
    public ComposedAdapter() {
        setViewTypes(1);
        addDelegate(new TypedDelegate(2));
        addDelegate(new DefaultDelegate());
        addDelegate(new TypedDelegate(1));
    }
}
