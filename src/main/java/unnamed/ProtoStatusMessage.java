/*
 * A protobuf-lite style message with a status held as oneof case 3 and an integer code whose
 * presence is tracked in bitField0_. dispatchMethod answers framework requests by number, and the
 * static initializer registers DEFAULT_INSTANCE with ScopeOwner.
 */
package unnamed;

public final class ProtoStatusMessage extends ScopeOwner
{
    private static final ProtoStatusMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private int oneofCase_ = 0;
    private Object status_;
    private int statusCode_;
    
    public static void setStatus(final ProtoStatusMessage protoStatusMessage, final StatusPayload status) {
        // Sets only the oneof fields. bitField0_ is left unchanged.
        protoStatusMessage.status_ = status;
        protoStatusMessage.oneofCase_ = 3;
    }
    
    public static void setCode(final ProtoStatusMessage protoStatusMessage, final int code) {
        // Stores one less than the given number and marks the code as present. For example, code 1
        // is stored as 0.
        protoStatusMessage.statusCode_ = code - 1;
        protoStatusMessage.bitField0_ |= 0x1;
    }
    
    public static ProtoStatusMessageBuilder createBuilder() {
        return (ProtoStatusMessageBuilder) ProtoStatusMessage.DEFAULT_INSTANCE.newBuilder();
    }
    
    @Override
    public final Object dispatchMethod(final int method) {
        // After subtracting 1: 0 returns byte 1, 2 the schema info, 3 a new empty message, 4 a
        // builder, 5 the shared default instance. 1 and any other value return null.
        switch (method - 1) {
            default: {
                return null;
            }
            case 5: {
                return ProtoStatusMessage.DEFAULT_INSTANCE;
            }
            case 4: {
                return new ProtoStatusMessageBuilder(ProtoStatusMessage.DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoStatusMessage();
            }
            case 2: {
                return new MessageSchemaInfo(ProtoStatusMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "", "", CodeVerifier.VERIFIER, StatusDetail.class, StatusPayload.class, StatusExtra.class });
            }
            case 1: {
                return null;
            }
            case 0: {
                return (byte)1;
            }
        }
    }
    
    static {
        DEFAULT_INSTANCE = new ProtoStatusMessage();
        ScopeOwner.registerDefaultInstance(ProtoStatusMessage.class, ProtoStatusMessage.DEFAULT_INSTANCE);
    }
}
