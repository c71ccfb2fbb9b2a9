/*
 * Protobuf-style message with two string fields that start empty. dynamicMethod answers runtime
 * requests by number: a byte value, message schema info, new instances, a builder factory, the
 * shared default instance and a lazily created parser.
 */
package unnamed;

public final class ReferrerMessage extends ProtoMessageBase {
    private static final ReferrerMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private String firstText = "";
    private String secondText = "";

    @Override
    public final Object dynamicMethod(int method) {
        // The request number is shifted down by one: 1 returns byte 1, 3 schema info, 4 a new
        // message, 5 a factory, 6 the default instance and 7 the parser; any other number,
        // including 2, throws a NullPointerException through throw null.
        int i = method - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i == 3) {
            return new ReferrerMessage();
        }
        if (i == 4) {
            return new ProtoMessageFactory(DEFAULT_INSTANCE);
        }
        if (i == 5) {
            return DEFAULT_INSTANCE;
        }
        if (i != 6) {
            throw null;
        }
        // PARSER is volatile and is checked again inside the lock, so threads that race here share
        // one parser instance.
        MessageParser messageParser = PARSER;
        if (messageParser != null) {
            return messageParser;
        }
        synchronized (ReferrerMessage.class) {
            messageParser = PARSER;
            if (messageParser == null) {
                messageParser = new ProtoParserImpl(DEFAULT_INSTANCE);
                PARSER = messageParser;
            }
        }
        return messageParser;
    }

    public final String getFirstText() {
        return this.firstText;
    }

    public final String getSecondText() {
        return this.secondText;
    }

    static {
        // The default instance is created and registered once, when the class loads, before any
        // dynamicMethod call can return it.
        ReferrerMessage referrerMessage = new ReferrerMessage();
        DEFAULT_INSTANCE = referrerMessage;
        ProtoMessageBase.registerDefaultInstance(ReferrerMessage.class, referrerMessage);
    }
}
