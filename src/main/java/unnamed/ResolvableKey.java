/*
 * Serializable carrier of a name, a value and two flags that turns into a ResolvedKey when it is
 * deserialized.
 */
package unnamed;

import java.io.Serializable;

import org.json.JSONException;

public final class ResolvableKey implements Serializable {
    public final String name;
    public final String value;
    public final boolean decode;
    public final boolean secondFlag;

    public ResolvableKey(String name, String value, boolean decode, boolean secondFlag) {
        // A null name or value fails at once with a NullPointerException whose message names the
        // parameter.
        if (name == null) {
            throw new NullPointerException("name");
        }
        if (value == null) {
            throw new NullPointerException("value");
        }
        this.name = name;
        this.value = value;
        this.decode = decode;
        this.secondFlag = secondFlag;
    }

    /**
     * Java serialization calls readResolve after reading, so callers receive a ResolvedKey with
     * the same four fields in place of this object.
     */
    private final Object readResolve() throws JSONException {
        Object companion = ResolvedKey.COMPANION;
        boolean decode = this.decode;
        boolean secondFlag = this.secondFlag;
        String name = this.name;
        String value = this.value;
        return new ResolvedKey(name, value, decode, secondFlag);
    }
}
