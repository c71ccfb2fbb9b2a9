/*
 * Value object holding one string. Equality and hash come only from value, and toString gives
 * Text(value=...).
 */
package unnamed;

public final class TextValue extends UserNameFormatter {

    public final String value;

    public TextValue(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TextValue)) {
                return false;
            }
            TextValue textValue = (TextValue) other;
            // value must not be null: a null value throws NullPointerException here when the other
            // object is distinct, and in hashCode.
            if (!this.value.equals(textValue.value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtil.concat("Text(value=", this.value, ")");
    }
}
