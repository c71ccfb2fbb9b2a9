/*
 * Protobuf-style message with a status code, a name, an enabled flag and an item list, whose
 * presence bits are kept in bitField0: 1 for the status code, 2 for the name, 4 for enabled. One
 * default instance is created and registered with ProtoMessageBase through onInsetsChanged when
 * the class loads. dispatchMethod answers the base class's numbered requests for a new instance, a
 * builder, the default instance, the field layout and a shared parser that is created lazily.
 */
package unnamed;

public final class ProtoStatusMessage2 extends ProtoMessageBase {
    private static final ProtoStatusMessage2 DEFAULT_INSTANCE;
    private static volatile MessageParser parser;
    private int bitField0;
    private boolean enabled;
    private int statusCode;
    private String name;
    private IndexedList items;

    public ProtoStatusMessage2() {
        // A fresh message starts with an empty name and the shared empty list, so its getters
        // return no null before any parsing.
        this.name = "";
        this.items = EmptyProtobufList.EMPTY_LIST;
    }

    static {
        ProtoStatusMessage2 defaultInstance_ = new ProtoStatusMessage2();
        DEFAULT_INSTANCE = defaultInstance_;
        ProtoMessageBase.onInsetsChanged(ProtoStatusMessage2.class, defaultInstance_);
    }

    public static ProtoStatusMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getStatusNumber() {
        int done = 1;
        // Stored codes 0 to 6 map to 1 to 7. Any other code maps to 0, which is then returned as
        // 1, so 3 gives 4 and 9 gives 1.
        switch (this.statusCode) {
            case 0:
                done = 1;
                break;
            case 1:
                done = 2;
                break;
            case 2:
                done = 3;
                break;
            case 3:
                done = 4;
                break;
            case 4:
                done = 5;
                break;
            case 5:
                done = 6;
                break;
            case 6:
                done = 7;
                break;
            default:
                done = 0;
                break;
        }
        if (done == 0) {
            return 1;
        }
        return done;
    }

    public final boolean hasStatusCode() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasName() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final IndexedList getItems() {
        return this.items;
    }

    public final int getItemsCount() {
        return this.items.size();
    }

    @Override
    public final Object dispatchMethod(int i) {
        // Requests are numbered from 1: i of 1 gives the byte 1, 3 the field layout, 4 a new
        // message, 5 a builder, 6 the default instance and 7 the parser.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", StatusCodeVerifier.INSTANCE, "", "", ""};
                ProtoStatusMessage2 protoStatusMessage2 = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoStatusMessage2, "", objArr);
            case 3:
                return new ProtoStatusMessage2();
            case 4:
                return new StatusMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser = parser;
                // Double-checked locking on the volatile field means only one parser is created
                // for the class, even when threads race here.
                if (messageParser == null) {
                    synchronized (ProtoStatusMessage2.class) {
                        messageParser = parser;
                        if (messageParser == null) {
                            messageParser = new ProtoParserImpl(DEFAULT_INSTANCE);
                            parser = messageParser;
                        }
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}
