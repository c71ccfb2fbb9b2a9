/*
 * A result subscription that delivers values and exposes its current value.
 */
package unnamed;

public interface ResultSubscription extends AutoCloseable {
    void onNext(Object result);

    @Override
    default void close() {
        unsubscribe();
    }

    void unsubscribe();

    Object getValue();
}
