/*
 * When resumed, stores the result, sets the top bit of label and re-enters
 * WebSocketRequestManager.sendResponse with this continuation.
 */
package unnamed;

public final class StateMachineContinuation3 extends ContinuationBase {
    public String key;
    public Object result;
    public final WebSocketRequestManager manager;
    public int label;

    public StateMachineContinuation3(WebSocketRequestManager webSocketRequestManager, ContinuationBase continuation) {
        super(continuation);
        this.manager = webSocketRequestManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.manager.sendResponse(null, this);
    }
}
