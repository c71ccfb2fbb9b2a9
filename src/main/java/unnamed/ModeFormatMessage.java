/*
 * A message type with two enum-like fields, mode and format, kept zero-based internally and
 * exposed one-based. The setters subtract one and set a presence bit in bitField0_. The getters
 * add one back and map any unrecognized stored value to 1. dynamicMethod answers the runtime by
 * index, from schema info to a lazily built shared parser.
 */
package unnamed;

public final class ModeFormatMessage extends LiteProtoMessage {
    private static final ModeFormatMessage DEFAULT_INSTANCE = new ModeFormatMessage();
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private int format_;
    private int mode_;

    static {
        // This runs once at class load, after DEFAULT_INSTANCE is built, because static
        // initializers run in textual order.
        LiteProtoMessage.registerDefaultInstance(ModeFormatMessage.class, DEFAULT_INSTANCE);
    }

    public static ModeFormatBuilder newBuilder() {
        return (ModeFormatBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Cases are one below the argument, so dynamicMethod(1) returns 1 and dynamicMethod(4)
        // returns a new instance. An argument with no case, such as 2, reaches throw null, which
        // throws NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", EnumVerifiers.MODE_VERIFIER, "", EnumVerifiers.FORMAT_VERIFIER};
                ModeFormatMessage modeFormatMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(modeFormatMessage, "", objArr);
            case 3:
                return new ModeFormatMessage();
            case 4:
                return new ModeFormatBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The volatile field is read again under the class lock, so concurrent first
                // callers end up sharing one parser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ModeFormatMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw null;
        }
    }

    /** Returns the stored mode as 1..5, falling back to 1 for unknown values. */
    public final int getMode() {
        int value;
        int i = this.mode_;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            // Stored values outside 0..4 land here, so mode_ 7, or the -1 stored
                            // by setMode(0), reads back as 1.
                            value = 0;
                        } else {
                            value = 5;
                        }
                    } else {
                        value = 4;
                    }
                } else {
                    value = 3;
                }
            } else {
                value = 2;
            }
        } else {
            value = 1;
        }
        return value == 0 ? 1 : value;
    }

    /** Returns the stored format as 1..3, falling back to 1 for unknown values. */
    public final int getFormat() {
        int value;
        int i = this.format_;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    // Stored 0, 1 and 2 read back as 1, 2 and 3; any other value falls through to
                    // 1.
                    value = 0;
                } else {
                    value = 3;
                }
            } else {
                value = 2;
            }
        } else {
            value = 1;
        }
        return value == 0 ? 1 : value;
    }

    public final void setMode(int mode) {
        // setMode(5) stores 4, and bit 1 records that mode was set; nothing here ever clears the
        // bit.
        this.mode_ = mode - 1;
        this.bitField0_ |= 1;
    }

    public final void setFormat(int format) {
        this.format_ = format - 1;
        // Bit 2 marks format as set, and setFormat(3) stores 2.
        this.bitField0_ |= 2;
    }
}
