/*
 * Lifecycle callbacks for start, pause and stop, plus LifecycleListener registration.
 */
package unnamed;

public interface LifecycleAware {
    void addListener(LifecycleListener listener);

    void onStart();

    void onStop();

    void removeListener(LifecycleListener listener);

    void onPause();
}
