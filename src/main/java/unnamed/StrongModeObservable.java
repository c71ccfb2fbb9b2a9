/*
 * An Observable that keeps the single value it was created with and can rebuild a new Observable
 * around that value for a given scheduler-like object.
 */
package unnamed;

import rx.Observable;

public final class StrongModeObservable extends Observable {
    /**
     * Read once at class load from a system property and false when the property is unset.
     */
    public static final boolean STRONG_MODE = Boolean.valueOf(System.getProperty("rx.just.strong-mode", "false"));

    public final Object value;

    public StrongModeObservable(Object value) {
        super(new ResultWrapper2(5, value));
        // getClass makes this throw NullPointerException if the registry returns no hook.
        PluginRegistry.instance.getHook().getClass();
        this.value = value;
    }

    public final Observable liftOperator(GeneralUtils lifty) {
        ConsumerCallback wrapped;
        // Pooled schedulers get their own dispatch path
        if (lifty instanceof PooledScheduler) {
            PooledScheduler pooled = (PooledScheduler) lifty;
            wrapped = new MultiDelegate(25, pooled);
        } else {
            wrapped = new Dispatcher3(25, lifty);
        }
        // The stored value is paired with the chosen wrapper, so the new Observable carries the
        // same value.
        ScheduledValueSource source = new ScheduledValueSource(value, wrapped, 4);
        return Observable.create(source);
    }
}
