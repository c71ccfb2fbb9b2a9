/*
 * Writes a log entry either to standard output or to the Android log, depending on the mode fixed
 * at construction. Any nonzero mode prints one line to System.out with a UTC timestamp, a priority
 * label and the tag, followed by the stack trace if there is one. Mode 0 uses Log.println. It cuts
 * the tag to 23 characters, splits long messages into chunks, and adds a UTC time line when the
 * level is 5 and the tag ends in Provider or Service.
 */
package unnamed;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class LogPrinter
{
    public final int mode;

    public LogPrinter(int mode) {
        this.mode = mode;
    }

    public final void log(String tag, int level, String msg, Throwable tr) {
        switch (this.mode) {
            case 0:
                break;
            default:
                StringBuilder sb = new StringBuilder(100);
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                dateFormat.setTimeZone(TimeZones.UTC);
                sb.append('[').append(dateFormat.format(new Date())).append("] ");
                // A zero level defaults to priority 4 (INFO); any other level is converted by
                // LogLevels.toPriority.
                if (level == 0) {
                    level = 4;
                } else {
                    level = LogLevels.toPriority(level);
                }
                sb.append(PriorityNames.label(level)).append('/');
                sb.append(StringUtils2.hasLength(tag) ? tag : "UNKNOWN").append(": ").append(msg);
                System.out.println(sb.toString());
                if (tr != null) {
                    tr.printStackTrace(System.out);
                }
                return;
        }
        String LIMITED_TAG;
        if (!StringUtils2.isEmpty(tag)) {
            // Longer tags are cut to their first 23 characters, so a 30-character tag loses its
            // last 7; an empty tag gets a fixed default.
            if (tag.length() > 23) {
                LIMITED_TAG = tag.substring(0, 23);
            } else {
                LIMITED_TAG = tag;
            }
        } else {
            LIMITED_TAG = "Zendesk";
        }
        if (StringUtils2.hasLength(tag) && (tag.endsWith("Provider") || tag.endsWith("Service")) && 5 == level) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            dateFormat.setTimeZone(TimeZones.UTC);
            // Priority 6 is ERROR in Android's scale, so the timestamp line shows up even when
            // lower levels are filtered.
            Log.println(6, LIMITED_TAG, "Time in UTC: " + dateFormat.format(new Date()));
        }

        String messageAndStacktrace;
        if (tr != null) {
            messageAndStacktrace = StringUtils.builderOf(msg).append(StringUtils2.NEWLINE).append(Log.getStackTraceString(tr)).toString();
        } else {
            messageAndStacktrace = msg;
        }
        // Split the message into chunks of at most 4000 characters, breaking at line separators.
        final List<String> messageAsList = new ArrayList<>();
        if (StringUtils2.hasLength(messageAndStacktrace)) {
            if (messageAndStacktrace.length() < 4000) {
                messageAsList.add(messageAndStacktrace);
            } else {
                int length = messageAndStacktrace.length();
                // For each line, emits pieces of at most 4000 characters up to the next separator.
                // A 9000-character message with no separator yields pieces of 4000, 4000 and 1000.
                // After the inner loop, i sits at the separator, and the for-increment moves one
                // past it.
                for (int i = 0; i < length; i++) {
                    int crpos = messageAndStacktrace.indexOf(StringUtils2.NEWLINE, i);
                    crpos = (crpos == -1) ? length : crpos;
                    while (true) {
                        int end = Math.min(crpos, i + 4000);
                        String part = messageAndStacktrace.substring(i, end);
                        messageAsList.add(part);
                        i = end;
                        if (i >= crpos) break;
                    }
                }
            }
        } else {
            // A message with no length still logs one empty line.
            messageAsList.add("");
        }
        int logPriority;
        // The stdout branch returned earlier, so the raw level is converted here; zero maps to
        // Log.INFO.
        if (level != 0) {
            logPriority = LogLevels.toPriority(level);
        } else {
            logPriority = Log.INFO;
        }
        for (String part : messageAsList) {
            Log.println(logPriority, LIMITED_TAG, part);
        }
    }
}
