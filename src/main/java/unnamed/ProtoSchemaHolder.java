/*
 * Builds, once at class load, a shared MessageSchema with a STRING key type and a MESSAGE value
 * type.
 */
package unnamed;

public abstract class ProtoSchemaHolder
{
    public static final MessageSchema SCHEMA;

    static {
        FieldType2 keyType;

        keyType = FieldType2.STRING;
        SCHEMA = new MessageSchema(keyType, FieldType2.MESSAGE, DescriptorPool.defaultInstance());
    }
}
