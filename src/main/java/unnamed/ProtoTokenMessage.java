/*
 * Protobuf-style message holding a label, a flag, an enabled value and a count, with presence bits
 * in bitField0: 2 for the label, 4 for the flag, 8 for the count. Its default instance is built
 * and registered when the class loads. dispatchMethod answers the same numbered requests as the
 * other ProtoMessageBase messages and creates the parser lazily.
 */
package unnamed;

public final class ProtoTokenMessage extends ProtoMessageBase {
    private static final ProtoTokenMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER = null;
    private int bitField0;
    private boolean enabled;
    private boolean flag;
    private int value;
    private String label = "";

    static {
        ProtoTokenMessage defaultInstance_ = new ProtoTokenMessage();
        DEFAULT_INSTANCE = defaultInstance_;
        ProtoMessageBase.onInsetsChanged(ProtoTokenMessage.class, defaultInstance_);
    }



    public final void setLabel(String str) {
        // Throws NullPointerException on null before the presence bit or the field changes, so a
        // failed call leaves the message as it was.
        str.getClass();
        this.bitField0 |= 2;
        this.label = str;
    }



    public final String getLabel() {
        return this.label;
    }

    public final boolean hasLabel() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean isFlag() {
        return this.flag;
    }

    public final boolean hasFlag() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 8) != 0;
    }

    public final int getCount() {
        // Reads the value field; hasCount tells whether bit 8 was set.
        return this.value;
    }

    @Override
    public final Object dispatchMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                ProtoTokenMessage protoTokenMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoTokenMessage, "", objArr);
            case 3:
                return new ProtoTokenMessage();
            case 4:
                return new TokenMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = PARSER;
                if (messageParser == null) {
                    synchronized (ProtoTokenMessage.class) {
                        messageParser =  PARSER;
                        if (messageParser == null) {
                            messageParser = new ProtoParserImpl(DEFAULT_INSTANCE);
                            PARSER = messageParser;
                        }
                    }
                }
                // The parser is shared by the class and created only once, under the class lock.
                return messageParser;
            default:
                throw null;
        }
    }
}
