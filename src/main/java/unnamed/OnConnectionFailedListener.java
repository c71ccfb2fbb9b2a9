/*
 * A single-method callback that receives a LoadState2 result.
 */
package unnamed;

public interface OnConnectionFailedListener {
    void onResult(LoadState2 result);
}
