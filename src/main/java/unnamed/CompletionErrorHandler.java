/*
 * Result handler that completes its ResultCallback4 with the result's value when the status code
 * is 3, 4 or 5, reports every other code as unhandled, and never takes exceptions.
 */
package unnamed;

public final class CompletionErrorHandler implements ResultHandler {
    public final ResultCallback4 completer;

    public CompletionErrorHandler(ResultCallback4 resultCallback4) {
        this.completer = resultCallback4;
    }

    @Override
    public final boolean handleResult(StatusResult statusResult) {
        int i = statusResult.code;
        if (i == 3 || i == 4 || i == 5) {
            this.completer.setResult(statusResult.value);
            return true;
        }
        return false;
    }

    @Override
    public final boolean shouldHandleException(Exception exc) {
        return false;
    }
}
