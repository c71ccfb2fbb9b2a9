/*
 * Wraps another callback and forwards success and error results to it only while a delegate is
 * present and the cancelled flag is false. Otherwise it logs a warning for a dropped success, or
 * logs the error itself, under a fixed tag.
 */
package unnamed;

public final class SafeZendeskCallback extends ZendeskCallback {

    public final ZendeskCallback delegate;
    public boolean cancelled;

    public SafeZendeskCallback(ZendeskCallback delegate) {
        this.delegate = delegate;
        this.cancelled = false;
    }

    @Override
    public final void onSuccess(Object object) {
        if(!this.cancelled && this.delegate != null)
            this.delegate.onSuccess(object);
        else
            TimeZones.logWarning("SafeZendeskCallback", "Operation was a success but callback is null or was cancelled");
    }

    @Override
    public final void onError(CallbackError error) {
        if(!this.cancelled && this.delegate != null)
            this.delegate.onError(error);
        else
            TimeZones.logError("SafeZendeskCallback", error);
    }
}
