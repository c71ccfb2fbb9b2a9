/*
 * A protobuf-lite style message with count, flags, a repeated items list and a name, whose
 * generated behavior is served through dynamicMethod. A shared default instance is created and
 * registered with ScopeOwner when the class loads.
 */
package unnamed;

public final class ProtoMessage extends ScopeOwner {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private int count;
    private int flags;
    private ProtoList items = ProtoArrayList.EMPTY;
    private String name = "";

    static {
        ProtoMessage protoMessage = new ProtoMessage();
        DEFAULT_INSTANCE = protoMessage;
        ScopeOwner.registerDefaultInstance(ProtoMessage.class, protoMessage);
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Request numbers start at 1: 1 returns byte 1, 3 returns schema info, 4 a new message, 5
        // a builder on the default instance, and 6 the default instance itself. Request 2 and any
        // other value return null.
        int ordinal = i - 1;
        if (ordinal != 0) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        if (ordinal != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ProtoBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessage();
            }
            Object[] objArr = {"", "", "", ""};
            ProtoMessage message = DEFAULT_INSTANCE;
            return new ProtoSchemaInfo(message, "", objArr);
        }
        return (byte) 1;
    }
}
