/*
 * Base class for observers of item range changes. Only onItemRangeChanged must be overridden, and
 * the other hooks are empty except onPayloadChanged.
 */
package unnamed;

public abstract class DataObserver
{
    public abstract void onItemRangeChanged( int start, int count );

    public void onChanged() {}
    /**
     * By default a payload change falls back to onInvalidated, dropping the range and the payload.
     */
    public void onPayloadChanged( int start, int count, Object payload ) { onInvalidated(); }
    public void onItemRangeInserted( int start, int count ) {}
    public void onItemRangeRemoved( int start, int count ) {}
    public void onInvalidated() {}
	public void onStateChanged() {}
}
