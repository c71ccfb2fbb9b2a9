/*
 * Message type with four tracked fields: count, name, kind and label, where both strings start
 * empty. Each static setter writes a field and sets its presence bit in bitField: count 1, name 2,
 * kind 4, label 8. dynamicMethod answers numbered requests with the shared default instance, a
 * builder on it, a fresh instance, schema info or a byte 1. The default instance is created and
 * registered with ScopeOwner when the class loads, and newBuilder starts from it.
 */
package unnamed;

public final class BasicProtoMessage extends ScopeOwner {
    private static final BasicProtoMessage DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    private int kind;
    private String name;
    private String label;

    static {
        BasicProtoMessage basicproto = new BasicProtoMessage();
        DEFAULT_INSTANCE = basicproto;
        ScopeOwner.registerDefaultInstance(BasicProtoMessage.class, basicproto);
    }

    public BasicProtoMessage() {
        this.name = "";
        this.label = "";
    }

    public static void setLabel(BasicProtoMessage basicproto, String l) {
        basicproto.bitField |= 8;
        basicproto.label = l;
    }

    public static void setName(BasicProtoMessage basicproto, String n) {
        // getClass() throws NullPointerException on a null name before bitField or name is
        // changed.
        n.getClass();
        basicproto.bitField |= 2;
        basicproto.name = n;
    }

    public static void setCount(BasicProtoMessage basicproto, int c) {
        basicproto.bitField |= 1;
        basicproto.count = c;
    }

    public static void setKind(BasicProtoMessage basicproto, int k) {
        // The stored kind is one less than the argument, e.g. setKind(m, 3) stores 2.
        k--;
        basicproto.kind = k;
        basicproto.bitField |= 4;
    }

    public static BasicProtoMessageBuilder newBuilder()
    {
        return (BasicProtoMessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(final int i)
    {
        // Requests are numbered from 1, so i=1 hits case 0 and i=6 returns DEFAULT_INSTANCE.
        // Unknown numbers give null.
        switch(i - 1) {
            default:
                return null;
            case 0:
                return Byte.valueOf(((byte) 1));
            case 4:
                return new BasicProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 2:
                Object[] objects = new Object[6];
                objects[0] = "";
                objects[1] = "";
                objects[2] = "";
                objects[3] = "";
                // The field table handed to ProtoSchemaInfo carries the kind verifier at index 4.
                objects[4] = EnumVerifiers.KIND_VERIFIER;
                objects[5] = "";
                return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new BasicProtoMessage();
        }
    }
}
