/*
 * Holds a header parameter's name and value; equality passes both fields to kotlin.text.c.h with
 * the flag true, and the hash uses lowercase forms of both.
 */
package unnamed;

import java.util.Locale;

public final class HeaderParam {
    public final String name;
    public final String value;

    public HeaderParam(String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof HeaderParam)) {
            return false;
        }
        HeaderParam headerParam = (HeaderParam) obj;
        if (kotlin.text.c.h(headerParam.name, this.name, true) && kotlin.text.c.h(headerParam.value, this.value, true)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps lowercasing independent of the device locale; name and value must both
        // be non-null here, or hashCode throws.
        String str = this.name.toLowerCase(locale);
        int hashCode = str.hashCode();
        String lowerCase = this.value.toLowerCase(locale);
        // The sum equals the value hash plus 32 times the name hash, so a name hash of 1 and a
        // value hash of 2 give 34.
        return lowerCase.hashCode() + (hashCode * 31) + hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HeaderValueParam(name=");
        sb.append(this.name);
        sb.append(", value=");
        return StringUtils.buildString(sb, this.value, ", escapeValue=false)");
    }
}
