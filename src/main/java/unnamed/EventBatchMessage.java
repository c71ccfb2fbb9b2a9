/*
 * Protobuf-lite message with an enabled flag, a presence bit field and four repeated lists. The
 * framework reaches everything else through dynamicMethod: schema info, new instances, builders,
 * the default instance and a lazily created parser. The static block registers the default
 * instance under this class.
 */
package unnamed;

import java.util.List;

public final class EventBatchMessage extends ProtoMessageBase {
    private static final EventBatchMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField;
    private boolean enabled;
    /**
     * Field initializers run in order, so each later list reads the one before it; all four start
     * as the same EmptyProtobufList.EMPTY.
     */
    private IndexedList firstList = EmptyProtobufList.EMPTY;
    private IndexedList secondList = firstList;
    private IndexedList thirdList = secondList;
    private IndexedList fourthList = thirdList;

    static {
        EventBatchMessage eventBatchMessage = new EventBatchMessage();
        DEFAULT_INSTANCE = eventBatchMessage;
        ProtoMessageBase.registerDefaultInstance(EventBatchMessage.class, eventBatchMessage);
    }

    public static EventBatchMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final List getFirstList() {
        return this.firstList;
    }

    public final List getSecondList() {
        return this.secondList;
    }

    public final List getThirdList() {
        return this.thirdList;
    }

    /**
     * Bit 0 of bitField records whether the first optional field is set.
     */
    public final boolean hasFirstBit() {
        return (this.bitField & 1) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final Object dynamicMethod(int i) {
        // Shifts the index down by one: i=1 returns the byte 1, i=3 schema info, 4 a new message,
        // 5 a builder, 6 the default instance, 7 the parser; i=2 or any other value reaches throw
        // null, which throws a NullPointerException.
        int method = i - 1;
        if (method != 0) {
            if (method == 2) {
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", PrimaryItem.class, "", SecondaryItem.class, "", TertiaryItem.class, "", "", PrimaryItem.class});
            }
            if (method == 3) {
                return new EventBatchMessage();
            }
            if (method == 4) {
                return new EventBatchMessageBuilder(DEFAULT_INSTANCE);
            }
            if (method == 5) {
                return DEFAULT_INSTANCE;
            }
            if (method != 6) {
                throw null;
            }
            // Double-checked creation under the class lock builds at most one parser; the volatile
            // PARSER makes the stored parser visible to other threads.
            MessageParser messageParser = PARSER;
            if (messageParser == null) {
                synchronized (EventBatchMessage.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new ProtoParserImpl(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                    }
                }
            }
            return messageParser;
        }
        return (byte) 1;
    }

    public final IndexedList getFourthList() {
        return this.fourthList;
    }
}
