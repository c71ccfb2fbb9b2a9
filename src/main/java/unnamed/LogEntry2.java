/*
 * Formats one log line from timestamp, level, tag, thread, message and stack trace, separated by
 * spaces and ended with CRLF. clone gives the copy its own stack trace field.
 */
package unnamed;

public final class LogEntry2 extends LogEntry3 {
    public String level;
    public String message;
    public String tag;
    public String thread;
    public String timestamp;
    public QuotedField stackTrace;

    @Override // unnamed.FieldBase
    public final String encode() {
        QuotedField quotedField = this.stackTrace;
        String trace;
        if (quotedField != null) {
            trace = quotedField.encode();
            // Strips one pair of surrounding quotes from the encoded trace so it appears unquoted
            // in the line; when stackTrace is null, null is passed on to concat.
            if (QuotedField.isQuoted(trace)) {
                trace = trace.substring(1, trace.length() - 1);
            }
        } else {
            trace = null;
        }
        StringBuilder sb = new StringBuilder("").append(this.timestamp).append(" ").append(this.level).append(" ")
                .append(this.tag).append(" ").append(this.thread).append(" ");
        return LogFormatter.concat(sb, this.message, " ", trace, "\r\n");
    }

    @Override // unnamed.FieldBase, java.lang.Object
    public final Object clone() {
        LogEntry2 logEntry2 = (LogEntry2) super.clone();
        FieldBase fieldBase = this.stackTrace;
        if (fieldBase != null) {
            // Clones stackTrace so the copy and this entry do not share the same field object.
            logEntry2.stackTrace = (QuotedField) fieldBase.clone();
        }
        return logEntry2;
    }
}
