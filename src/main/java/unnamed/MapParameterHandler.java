/*
 * Writes one map-typed request parameter into a FieldWriter as form fields (kind 0), headers (kind
 * 1) or query parameters (any other kind). Each map and each entry is checked, and a null map, key
 * or value raises parameterError naming the method and parameter index. The encoded flag chooses
 * the variant that treats keys and values as already encoded.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;

public final class MapParameterHandler extends CoroutineViewUtils {

    /**
     * For form fields, true selects FormBody.Builder.addEncoded, which takes input as already
     * percent-encoded; false selects add, which encodes it.
     */
    public final boolean encoded;
    public final Method method;
    /**
     * Parameter position reported in error messages together with method.
     */
    public final int parameterIndex;
    // 0: field map, 1: header map, otherwise: query map
    public final int kind;

    @Override
    public final void writeValue(FieldWriter fieldWriter, Object obj) {
        switch (this.kind) {
            case 0: {
                Map map = (Map) obj;
                // A null map is rejected before iteration; an empty map writes nothing.
                if (map == null) {
                    throw UserNameFormatter.parameterError(this.method, this.parameterIndex, "Field map was null.");
                }
                // Entries are written in the map's iteration order, so a LinkedHashMap keeps its
                // insertion order in the form body.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    if (key == null) {
                        throw UserNameFormatter.parameterError(this.method, this.parameterIndex, "Field map contained null key.");
                    }
                    Object value = entry.getValue();
                    if (value == null) {
                        // Example: a map holding key "name" with a null value fails with "Field
                        // map contained null value for key 'name'.".
                        throw UserNameFormatter.parameterError(this.method, this.parameterIndex, LogFormatter.format("Field map contained null value for key '", key, "'."));
                    }
                    // Values are converted with toString; a null result is rejected with the value
                    // and key in the message.
                    String string = value.toString();
                    if (string == null) {
                        throw UserNameFormatter.parameterError(this.method, this.parameterIndex, "Field map value '" + value + "' converted to null by " + MultiFunctionHelper.class.getName() + " for key '" + key + "'.");
                    }
                    FormBody.Builder formBody = fieldWriter.formBody;
                    if (this.encoded) {
                        formBody.addEncoded(key, string);
                    } else {
                        formBody.add(key, string);
                    }
                }
                return;
            }
            case 1: {
                Map map = (Map) obj;
                if (map == null) {
                    throw UserNameFormatter.parameterError(this.method, this.parameterIndex, "Header map was null.");
                }
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    if (key == null) {
                        throw UserNameFormatter.parameterError(this.method, this.parameterIndex, "Header map contained null key.");
                    }
                    Object value = entry.getValue();
                    if (value == null) {
                        throw UserNameFormatter.parameterError(this.method, this.parameterIndex, LogFormatter.format("Header map contained null value for key '", key, "'."));
                    }
                    // Header values go to addHeader as their toString result, with the encoded
                    // flag passed along.
                    fieldWriter.addHeader(key, value.toString(), this.encoded);
                }
                return;
            }
            // Example: kind 2 with page mapped to 3 calls addQueryParameter("page", "3", encoded).
            default: {
                Map map = (Map) obj;
                if (map == null) {
                    throw UserNameFormatter.parameterError(this.method, this.parameterIndex, "Query map was null");
                }
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    String key = (String) entry.getKey();
                    if (key == null) {
                        throw UserNameFormatter.parameterError(this.method, this.parameterIndex, "Query map contained null key.");
                    }
                    Object value = entry.getValue();
                    if (value == null) {
                        throw UserNameFormatter.parameterError(this.method, this.parameterIndex, LogFormatter.format("Query map contained null value for key '", key, "'."));
                    }
                    String string = value.toString();
                    if (string == null) {
                        throw UserNameFormatter.parameterError(this.method, this.parameterIndex, "Query map value '" + value + "' converted to null by " + MultiFunctionHelper.class.getName() + " for key '" + key + "'.");
                    }
                    fieldWriter.addQueryParameter(key, string, this.encoded);
                }
                return;
            }
        }
    }

    public MapParameterHandler(Method method, int parameterIndex, boolean encoded, int kind) {
        this.kind = kind;
        this.method = method;
        this.parameterIndex = parameterIndex;
        this.encoded = encoded;
    }
}
