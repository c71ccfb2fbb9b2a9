/*
 * Message type with a count and a name field, where the name starts empty. dynamicMethod answers
 * numbered requests: 1 gives byte 1, 3 schema info built with COUNT_VERIFIER, 4 a new instance, 5
 * a builder on the shared default, 6 the default itself, and anything else null.
 */
package unnamed;

public final class ProtoMessageCounter extends ScopeOwner {
    private static final ProtoMessageCounter DEFAULT_INSTANCE = new ProtoMessageCounter();
    private int bitField;
    private int count;
    private String name;

    static {
        // The field initializer above runs before this block in textual order, so DEFAULT_INSTANCE
        // is already set when it is registered.
        ScopeOwner.registerDefaultInstance(ProtoMessageCounter.class, DEFAULT_INSTANCE);
    }

    public ProtoMessageCounter() {
        this.name = "";
    }

    @Override
    public final Object dynamicMethod(final int methodToInvoke) {
        // Shifting to zero-based keeps the checks aligned with the numbering, e.g. methodToInvoke
        // 6 gives i=5 and returns DEFAULT_INSTANCE.
        final int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            Object[] countMessage = new Object[4];
            countMessage[0] = "";
            countMessage[1] = "";
            countMessage[2] = EnumVerifiers.COUNT_VERIFIER;
            countMessage[3] = "";
            return new ProtoSchemaInfo(DEFAULT_INSTANCE, "", countMessage);
        }
        if (i == 3) {
            return new ProtoMessageCounter();
        }
        if (i == 4) {
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
        }
        if (i != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }
}
