package unnamed;

/**
 * Single-method callback that receives one untyped result object.
 */
public interface ResultCallback8 {
    void onResult(Object result);
}
