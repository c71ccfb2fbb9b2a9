/*
 * Holds a java.util.logging Level, a set of names and a LogSink handler, all fixed at
 * construction, with no checks on them.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class LogConfig3 {
    public final Level level;
    public final Set names;
    public final LogSink handler;

    public LogConfig3(Level level, Set names, LogSink handler) {
        this.level = level;
        this.names = names;
        this.handler = handler;
    }
}
