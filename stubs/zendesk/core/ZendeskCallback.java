// Stand-in for the Zendesk core SDK (com.zendesk:zendesk-core, not served here).
package zendesk.core;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse error);
}
