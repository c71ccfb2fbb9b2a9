package unnamed;

/**
 * Single-method callback that is handed one untyped result.
 */
public interface Callback2 {
    void onResult(Object result);
}
