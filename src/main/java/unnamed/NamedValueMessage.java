/*
 * Protobuf-style message with a string name and a long value; new instances, a builder, the
 * default instance and a lazily created parser all come from dynamicMethod.
 */
package unnamed;

public final class NamedValueMessage extends ProtoMessageBase
{
    private static volatile MessageParser PARSER;
    private static final NamedValueMessage DEFAULT_INSTANCE;
    private int    bitField0;
    private String name;
    private long value;
    
    public NamedValueMessage() {
        // The name field is non-null from construction on.
        this.name = "";
    }
    
    @Override
    public final Object dynamicMethod(final int method) {
        // Same code mapping as IntListMessage: 1 gives byte 1, 3 message info, 4 a new instance, 5
        // a builder, 6 the default, 7 the parser, and anything else throws.
        switch (method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                return new RawMessageInfo(NamedValueMessage.DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            }
            case 3: {
                return new NamedValueMessage();
            }
            case 4: {
                return new NamedValueBuilder(NamedValueMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return NamedValueMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser = NamedValueMessage.PARSER;
                // Rechecked under the class lock so concurrent first callers share one parser.
                if (parser == null) {
                    synchronized (NamedValueMessage.class) {
                        parser = NamedValueMessage.PARSER;
                        if (parser == null) {
                            parser = new ProtoParserImpl(NamedValueMessage.DEFAULT_INSTANCE);
                            NamedValueMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            default: {
                throw null;
            }
        }
    }
    
    static {
        // Registered at class load so the base class can find the default instance for this type.
        DEFAULT_INSTANCE = new NamedValueMessage();
        ProtoMessageBase.registerDefaultInstance(NamedValueMessage.class, NamedValueMessage.DEFAULT_INSTANCE);
    }
}
