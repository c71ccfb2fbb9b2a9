/*
 * Pairs a message with its completion handle and gives the pair value-based equality.
 */
package unnamed;

public final class SendRequest {
    public final TextValue message;
    public final DeferredCompletion result;

    public SendRequest(TextValue textValue, DeferredCompletion deferredCompletion) {
        this.message = textValue;
        this.result = deferredCompletion;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof SendRequest) {
            SendRequest sendRequest = (SendRequest) object;
            // The message is compared by value but the result by identity, so two requests with
            // equal messages and different completion objects are unequal.
            if (this.message.equals(sendRequest.message)) {
                DeferredCompletion otherResult = sendRequest.result;
                DeferredCompletion ownResult = this.result;
                return ownResult == otherResult;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as result hash plus 31 times message hash; a null message or
        // result throws NullPointerException here.
        return this.result.hashCode() + this.message.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "SendRequest(message=" + this.message + ", result=" + this.result + ")";
    }
}
