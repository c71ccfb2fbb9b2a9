/*
 * Parses the java.version system property once, at class load, into a major version number, using
 * 6 when no number can be read.
 */
package unnamed;

public abstract class JavaVersion {
    public static final int MAJOR_VERSION;

    static {
        String property = System.getProperty("java.version");
        int version = -1;
        try {
            // "1.8.0_292" splits into "1", "8", "0_292", and a leading 1 means the legacy 1.x
            // form, so the result is 8; "17.0.2" gives 17.
            String[] parts = property.split("[._]", 3);
            int parsed = Integer.parseInt(parts[0]);
            if (parsed == 1 && parts.length > 1) {
                parsed = Integer.parseInt(parts[1]);
            }
            version = parsed;
        } catch (NumberFormatException e) {
            // falls back to the leading digits below
        }
        // The fallback keeps only leading digits: "21-ea" fails Integer.parseInt as a whole but
        // yields "21" here, giving 21.
        if (version == -1) {
            try {
                StringBuilder digits = new StringBuilder();
                int index = 0;
                while (true) {
                    if (index >= property.length()) {
                        break;
                    }
                    char ch = property.charAt(index);
                    if (!Character.isDigit(ch)) {
                        break;
                    } else {
                        digits.append(ch);
                    }
                    index++;
                }
                // With no leading digits the string is empty, parseInt throws, and version stays
                // -1.
                version = Integer.parseInt(digits.toString());
            } catch (NumberFormatException e2) {
                // no leading digits; the default is used
            }
        }
        MAJOR_VERSION = version == -1 ? 6 : version;
    }
}
