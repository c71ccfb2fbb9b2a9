/*
 * Log backend that accepts every level. It hands each record to LogSupport.log together with a
 * resolved logger name, the fixed Level.ALL field, and the default tag set and formatter from
 * LogSupport.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class ConsoleLogBackend extends LogBackend {

    public final Level level = Level.ALL;

    public final KeyState formatter;

    public final Set tags;

    public ConsoleLogBackend(String str) {
        super(str);
        this.tags = LogSupport.DEFAULT_TAGS;
        this.formatter = LogSupport.DEFAULT_FORMATTER;
    }


    // Every level is loggable.
    @Override
    public final boolean isLoggable(Level level) {
        return true;
    }

    /**
     * Logs under the class name from the metadata, else under the backend's name,
     * else under the outer class of the log site.
     */
    @Override
    public final void log(j78 logData) {
        String loggerClassName;
        String logSiteClassName;

        loggerClassName = (String) logData.d().u(LogMetadataKey.CLASS_NAME);
        if (loggerClassName == null) {
            loggerClassName = this.loggerName;
        }

        if (loggerClassName == null) {
            s78 logSite = logData.d;
            if (logSite == null) {
                // Without a log site there is no class name left to fall back on, so this state is
                // reported as illegal.
                ThrowingDispatcher.throwIllegalState("cannot request log site information prior to postProcess()");
                return;
            }

            logSiteClassName = logSite.a();
            int lastDot = logSiteClassName.lastIndexOf('.');
            // The search for '$' starts at the last dot, so only nested-class suffixes are cut:
            // "a.b.Outer$Inner" becomes "a.b.Outer", while a name without '$' is kept whole.
            int dollarSignPos = logSiteClassName.indexOf('$', lastDot);

            boolean hasValidDollar = dollarSignPos >= 0;
            loggerClassName = hasValidDollar ? logSiteClassName.substring(0, dollarSignPos) : logSiteClassName;
        }

        KeyState keyState = this.formatter;
        Set set = this.tags;

        logSiteClassName = FileProviderHelper.toLogName(loggerClassName);
        LogSupport.log(logData, logSiteClassName, level, set, keyState);
    }
}
