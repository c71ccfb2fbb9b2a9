/*
 * Builds one shared metadata entry at class load, pairing the string type twice with empty values.
 */
package unnamed;

public abstract class EmptyStringPair {

    public static final EntryMetadata emptyPair;

    static {
        final ValueType stringType = DataType.STRING;
        emptyPair = new EntryMetadata(stringType, "", stringType, "");
    }

}
