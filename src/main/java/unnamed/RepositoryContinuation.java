/*
 * Suspension state for WebSocketRequestManager.removePending. The fields keep the string and
 * source across suspensions. invokeSuspend saves the resumed value, sets the sign bit of
 * labelState and re-enters removePending with null and this object.
 */
package unnamed;

public final class RepositoryContinuation extends ContinuationBase {
    public String data;
    public ProviderHolder3 source;
    public Object result;
    public int labelState;
    public final WebSocketRequestManager repository;

    public RepositoryContinuation(WebSocketRequestManager webSocketRequestManager, ContinuationBase continuationBase) {
        super(continuationBase);
        this.repository = webSocketRequestManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelState |= Integer.MIN_VALUE;
        return this.repository.removePending(null, this);
    }
}
