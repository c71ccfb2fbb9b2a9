/*
 * Logging formatter that returns only the record's raw message, with no level, time or parameter
 * substitution; a null message throws NullPointerException.
 */
package unnamed;

import java.util.logging.Formatter;
import java.util.logging.LogRecord;

public final class MessageOnlyFormatter extends Formatter {
    @Override // java.util.logging.Formatter
    public final String format(LogRecord record) {
        record.getClass();
        String message = record.getMessage();
        message.getClass();
        return message;
    }
}
