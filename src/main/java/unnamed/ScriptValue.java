/*
 * Common interface for script interpreter values. Each value converts to a boolean, string or
 * number, lists its keys, yields a primitive form, and can be invoked by name with a context and
 * an argument list. The interface also holds shared instances for undefined, null, the continue,
 * break and return signals, true, false and the empty string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public interface ScriptValue {
    public static final UndefinedValue UNDEFINED = new UndefinedValue();
    public static final NullValue NULL = new NullValue();
    public static final ControlValue CONTINUE = new ControlValue("continue");
    public static final ControlValue BREAK = new ControlValue("break");
    public static final ControlValue RETURN = new ControlValue("return");
    public static final BooleanValue TRUE = new BooleanValue(Boolean.TRUE);
    public static final BooleanValue FALSE = new BooleanValue(Boolean.FALSE);
    public static final StringValue EMPTY_STRING = new StringValue("");

    Boolean asBoolean();

    String asString();

    Iterator getKeys();

    ScriptValue getPrimitive();

    ScriptValue invoke(String str, ScriptContext context, ArrayList list);

    Double asNumber();
}
