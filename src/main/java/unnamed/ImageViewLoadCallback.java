/*
 * Reports how a load ended: onSuccess when it completes, or onError with the exception when it
 * fails.
 */
package unnamed;

public interface ImageViewLoadCallback {
    void onError(Exception exc);

    void onSuccess();
}
