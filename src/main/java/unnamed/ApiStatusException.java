/*
 * Wraps a Status from the common API as a StatusCodeException by passing it straight to the
 * superclass constructor.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public final class ApiStatusException extends StatusCodeException {
    public ApiStatusException(Status status) {
        super(status);
    }
}
