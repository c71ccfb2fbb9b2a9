/*
 * Keeps the saved stream, length, result and resume label of a suspended log file append, and
 * resuming it calls the append again with this object as its state.
 */
package unnamed;

import java.io.FileOutputStream;
import java.io.IOException;

public final class LogFileContinuation extends ContinuationBase {
    public FileOutputStream outputStream;
    public long length;
    public Object result;
    public int label;
    public LogFileContinuation(CoroutineContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        // Sets the label's sign bit before re-entering appendToLogFile with this continuation.
        this.label |= Integer.MIN_VALUE;
        return WizdomLogFileRotation.appendToLogFile(null, this);
    }
}
