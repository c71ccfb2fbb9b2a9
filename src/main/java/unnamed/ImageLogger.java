/*
 * Callback contract for image-loading logs: one method reports a loaded image with its URL,
 * controller and animatable; the others log exceptions, errors, warnings, debug messages and info
 * messages.
 */
package unnamed;

import android.graphics.drawable.Animatable;

public interface ImageLogger {
    void logImage(String url, Object controller, Animatable animatable);
    void logException(String message, Throwable exception);
    void logError(String message, Throwable error);
    void logWarning(String message);
    void logDebug(Object context, String message);
    void logInfo(Object context, String message);
}
