/*
 * Runtime exception whose message-only constructor may also send an error report, and whose string
 * form is only its message.
 */
package unnamed;

import java.util.Random;

public class ReportableException extends RuntimeException {

    private static final int SPAM_REPORT_CHANCE_INT = 50;

    public ReportableException() {}

    public ReportableException(String message) {
        super(message);

        final Random random = new Random();

        // Reports only for a non-null message with reporting enabled, and only when the draw is 51
        // to 99, which is 49 of the 100 possible values.
        if (message != null
                && AppContexts.enabled.get()
                && random.nextInt(100) > SPAM_REPORT_CHANCE_INT) {
            FeatureChecker.check(new CallbackWrapper(18, message), Feature.ErrorReport);
        }
    }

    public ReportableException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReportableException(Throwable cause) {
        super(cause);
    }

    @Override
    public String toString() {
        final String message = getMessage();
        // A null message prints as an empty string instead of the class name.
        return message == null ? "" : message;
    }

}
