/*
 * Base callback with one abstract hook for a failed request and one for a successful result.
 */
package unnamed;

public abstract class ZendeskCallback {
    public abstract void onError(RequestError erroredRequest);

    public abstract void onSuccess(Object result);
}
