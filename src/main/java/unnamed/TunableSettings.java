/*
 * Protobuf message with five integer settings and a bit field, dispatched through dynamicMethod. A
 * default instance is registered in a static block, and a parser is created lazily and shared.
 */
package unnamed;

public final class TunableSettings extends ProtoMessageBase {
    private static final TunableSettings defaultInstance;
    private static volatile MessageParser parser;

    static {
        // Registered before any field initializers run on later instances, so the registry always
        // holds this default.
        TunableSettings newInstance = new TunableSettings();
        defaultInstance = newInstance;
        ProtoMessageBase.registerDefaultInstance(TunableSettings.class, newInstance);
    }

    /**
     * A new instance starts with these values, not zero, so unset fields read as 14, 11, 60, 13
     * and 11.
     */
    private int retryLimit = 14;
    private int pageSize = 11;
    private int timeoutSeconds = 60;
    private int batchSize = 13;
    private int maxRetries = 11;
    private int bitField0;

    @Override
    public final Object dynamicMethod(int index) {
        // The index is shifted down by one. For example, index 7 becomes position 6 and returns
        // the parser; unhandled positions such as 1 fall through to the throw below.
        int position = index - 1;
        if (position == 2) {
            return new RawMessageInfo(
                    defaultInstance,
                    "",
                    new Object[]{"", "", "", "", "", ""}
            );
        }
        if (position == 0) {
            return (byte) 1;
        }
        if (position == 5) {
            return defaultInstance;
        }
        if (position == 4) {
            return new TunableSettingsBuilder(defaultInstance);
        }
        if (position == 3) {
            return new TunableSettings();
        }
        // Double-checked locking on the volatile field builds at most one parser, even when
        // several threads race.
        if (position == 6) {
            MessageParser parser = TunableSettings.parser;
            if (parser == null) {
                synchronized (TunableSettings.class) {
                    parser = TunableSettings.parser;
                    if (parser == null) {
                        parser = new ProtoParserImpl(defaultInstance);
                        TunableSettings.parser = parser;
                    }
                }
            }
            return parser;
        }
        // Throwing null raises NullPointerException for any index not handled above.
        throw null;
    }
}
