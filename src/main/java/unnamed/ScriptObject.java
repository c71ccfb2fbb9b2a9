/*
 * Script object value backed by a HashMap from property names to ScriptValue. Properties are read,
 * set and removed through the map, and equality and hashCode depend on its contents alone. As a
 * primitive it is true, NaN as a number and "[object Object]" as a string. getPrimitive builds a
 * deep copy that shares function values. invoke answers "toString" itself and hands every other
 * method name to ScriptFunction.callMethod.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ScriptObject implements ScriptValue, ScriptFunction {
    /**
     * Holds no null values through setProperty, since a null value removes the key instead.
     */
    public final HashMap properties = new HashMap();

    @Override
    public final Iterator getKeys() {
        return new StringIterator(this.properties.keySet().iterator());
    }

    @Override
    public final Boolean asBoolean() {
        return true;
    }

    @Override
    public final String asString() {
        return "[object Object]";
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScriptObject)) {
            return false;
        }
        object = (ScriptObject)object;
        // Two distinct objects with equal property maps are equal, which matches hashCode being
        // the map's hash.
        return this.properties.equals(((ScriptObject)object).properties);
    }

    @Override
    public ScriptValue invoke(String string, ScriptContext scriptContext, ArrayList arrayList) {
        if ("toString".equals(string)) {
            // Returns the brace rendering from toString, not the "[object Object]" text of
            // asString.
            return new JsonString(this.toString());
        }
        return ScriptFunction.callMethod(this, new JsonString(string), scriptContext, arrayList);
    }

    @Override
    public final ScriptValue getProperty(String string) {
        HashMap hashMap = this.properties;
        if (hashMap.containsKey(string)) {
            return (ScriptValue)hashMap.get(string);
        }
        // A missing key yields UNDEFINED, never null.
        return ScriptValue.UNDEFINED;
    }

    @Override
    public final int hashCode() {
        return this.properties.hashCode();
    }

    @Override
    public final boolean hasProperty(String string) {
        return this.properties.containsKey(string);
    }

    @Override
    public final void setProperty(String string, ScriptValue scriptValue) {
        HashMap hashMap = this.properties;
        if (scriptValue == null) {
            hashMap.remove(string);
            return;
        }
        hashMap.put(string, scriptValue);
    }

    @Override
    public final ScriptValue getPrimitive() {
        ScriptObject scriptObject = new ScriptObject();
        for (Map.Entry entry : (Set<Map.Entry>) this.properties.entrySet()) {
            // Functions are shared, every other value is copied
            if (entry.getValue() instanceof ScriptFunction) {
                scriptObject.properties.put((String)entry.getKey(), (ScriptValue)entry.getValue());
                continue;
            }
            // Recurses into each non-function value, so nested objects are copied all the way
            // down.
            scriptObject.properties.put((String)entry.getKey(), ((ScriptValue)entry.getValue()).getPrimitive());
        }
        return scriptObject;
    }

    @Override
    public final Double asNumber() {
        return Double.NaN;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("{");
        HashMap hashMap = this.properties;
        if (!hashMap.isEmpty()) {
            // Order follows HashMap iteration, not insertion; values are printed through their own
            // toString.
            for (Object key : hashMap.keySet()) {
                builder.append(String.format("%s: %s,", (String)key, hashMap.get(key)));
            }
            // Drops the trailing comma: with keys a=1 and b=2 the text "{a: 1,b: 2," becomes "{a:
            // 1,b: 2}"; an empty map skips this and gives "{}".
            builder.deleteCharAt(builder.lastIndexOf(","));
        }
        return builder.append("}").toString();
    }
}
