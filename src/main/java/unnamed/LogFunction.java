/*
 * Script builtin named "log" that evaluates its arguments in the calling script context and
 * forwards a message to the log dispatcher, with debug and verbose flags fixed at construction. A
 * single argument is logged at level 3. Otherwise the first argument is a numeric level, the
 * second the message, and up to three more become string properties. The call always returns
 * UNDEFINED.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends BuiltinFunction {
    public final LogSinkHolder logSink;
    public final boolean isDebug;
    public final boolean isVerbose;

    public LogFunction(LogSinkHolder logSink,
                                boolean isDebug,
                                boolean isVerbose) {
        super("log");
        this.logSink = logSink;
        this.isDebug = isDebug;
        this.isVerbose = isVerbose;
    }

    @Override
    public final ScriptValue call(EmojiMetadataRepo context, List arguments) {
        ScriptArgs.checkArity("log", 1, arguments);

        ScriptValue result = ScriptValue.UNDEFINED;
        LogSinkHolder logSink = this.logSink;
        if (arguments.size() == 1) {
            String message = ((ScriptContext) context.context).evaluate(context, (ScriptValue) arguments.get(0)).asString();
            ((LogDispatcher) logSink.deferred).dispatchLog(3, message, Collections.EMPTY_LIST, this.isDebug, this.isVerbose);
        } else {
            ScriptContext evaluator = (ScriptContext) context.context;
            int level = ScriptArgs.toInt(evaluator.evaluate(context, (ScriptValue) arguments.get(0)).asNumber());
            int pattern;
            // Script levels map to dispatcher levels as 2→4, 3→1, 5→5 and 6→2, and anything else,
            // 4 included, goes to 3; e.g. log(6, "x") is dispatched at 2.
            switch (level) {
                case 2:
                    pattern = 4;
                    break;
                case 3:
                    pattern = 1;
                    break;
                case 5:
                    pattern = 5;
                    break;
                case 6:
                    pattern = 2;
                    break;
                default:
                    pattern = 3;
                    break;
            }

            String message = evaluator.evaluate(context, (ScriptValue) arguments.get(1)).asString();
            if (arguments.size() == 2) {
                ((LogDispatcher) logSink.deferred).dispatchLog(pattern, message, Collections.EMPTY_LIST, this.isDebug, this.isVerbose);
            } else {
                ArrayList properties = new ArrayList();

                // Only arguments at indices 2 to 4 are evaluated; a sixth or later argument is
                // ignored and never evaluated.
                for (int index = 2; index < Math.min(arguments.size(), 5); ++index) {
                    properties.add(evaluator.evaluate(context, (ScriptValue) arguments.get(index)).asString());
                }

                ((LogDispatcher) logSink.deferred).dispatchLog(pattern, message, (List) properties, this.isDebug, this.isVerbose);
            }
        }

        return result;
    }
}
