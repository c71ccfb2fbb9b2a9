/*
 * Builds one log line as prefix, UTC timestamp and message, separated by spaces and ending in a
 * newline. When a tag is given, the prefix is built by joining, with no separator, what each
 * bracket-pattern match in the tag maps to. The fixed "[android-logs-common]" prefix is kept when
 * the tag is null or that join comes out empty.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.text.Regex;

public final class LogLineFormatter {
    /**
     * Matches an opening bracket, any run of characters other than a closing bracket, then a
     * closing bracket, such as "[net]".
     */
    public static final Regex BRACKET_PATTERN = new Regex("\\[[^]]*]");
    /**
     * Timestamps are rendered in UTC whatever the device time zone is.
     */
    public final DateFormatHolder timestampFormat = new DateFormatHolder(Objects.requireNonNull(TimeZone.getTimeZone("UTC")));
    public final ConverterDispatcher tagCache = new ConverterDispatcher(11);

    public final String formatLogLine(int level, String tag, String message) {
        // A null message throws here, before any formatting work.
        message.getClass();
        String prefix = "[android-logs-common]";
        if (tag != null) {
            Regex regex = BRACKET_PATTERN;
            regex.getClass();
            if (tag.length() < 0) {
                throw new IndexOutOfBoundsException("Start index out of bounds: 0, input length: " + tag.length());
            }
            // join every bracketed part of the tag
            LambdaDispatcher lambdaDispatcher = new LambdaDispatcher(regex, 9, tag);
            MatchMapper matchMapper = MatchMapper.INSTANCE;
            String joined = ViewSequenceUtils.joinToString$default(new MappedSequence(new MappedSequence(lambdaDispatcher, matchMapper, 1), new FunctionDispatcher(2)), "");
            if (joined.length() > 0) {
                prefix = joined;
            }
        }
        ConverterDispatcher converterDispatcher = this.tagCache;
        converterDispatcher.getClass();
        // The timestamp is taken at the moment of the call, not when the message was created.
        long currentTimeMillis = System.currentTimeMillis();
        String format = ((SimpleDateFormat) this.timestampFormat.dateFormat).format(new Date(currentTimeMillis));
        format.getClass();
        return prefix + ' ' + format + ' ' + message + '\n';
    }
}
