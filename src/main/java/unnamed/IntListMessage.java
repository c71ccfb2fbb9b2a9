/*
 * Protobuf-style message holding a list of long values and an int count with a presence bit. New
 * instances, builders, the shared default instance and a lazily made parser are all obtained
 * through dynamicMethod. The static block registers the default instance with ProtoMessageBase,
 * and builder() relies on that instance.
 */
package unnamed;

import java.util.List;

public final class IntListMessage extends ProtoMessageBase {
    private static volatile MessageParser PARSER;
    private static final IntListMessage DEFAULT_INSTANCE;
    /**
     * Bit 0x1 records that setValueCount was called.
     */
    private int bitField0;
    private int valueCount;
    private ProtoList values;

    public static IntListBuilder builder() {
        return (IntListBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public IntListMessage() {
        // Starts on the shared empty list; addAllValues swaps in a copy before adding to it.
        this.values = LongListImpl.EMPTY;
    }

    public boolean hasValueCount() {
        return (this.bitField0 & 0x1) != 0;
    }

    public int getValueCount() {
        return this.valueCount;
    }

    public List getValues() {
        return this.values;
    }

    public int getValuesCount() {
        // The list must be a LongListImpl for this cast and the one in getValueAt.
        return ((LongListImpl) this.values).size();
    }

    public long getValueAt(final int index) {
        return ((LongListImpl) this.values).getLong(index);
    }

    public void setValueCount(final int value) {
        this.bitField0 |= 0x1;
        this.valueCount = value;
    }

    public void addAllValues(final List values) {
        final ProtoList current = this.values;
        // An immutable list is first copied with room for twice its size, e.g. 3 values give
        // capacity 6, and an empty list gives capacity 0.
        if (!((ProtoListBase) current).isMutable) {
            final LongListImpl list = (LongListImpl) current;
            final int size = list.size;
            this.values = list.copyWithCapacity(size + size);
        }
        ProtoLists.addAll(values, this.values);
    }

    @Override
    public final Object dynamicMethod(final int method) {
        // With method - 1 as the key, 1 returns byte 1, 3 message info, 4 a new instance, 5 a
        // builder, 6 the default and 7 the parser; 2 and any other code throw
        // NullPointerException.
        switch (method - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo(IntListMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 3: {
                return new IntListMessage();
            }
            case 4: {
                return new IntListBuilder(IntListMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return IntListMessage.DEFAULT_INSTANCE;
            }
            case 6: {
                MessageParser parser = IntListMessage.PARSER;
                // Double-checked locking on the volatile field, so concurrent first callers still
                // end up sharing a single parser.
                if (parser == null) {
                    synchronized (IntListMessage.class) {
                        parser = IntListMessage.PARSER;
                        if (parser == null) {
                            parser = new ProtoParserImpl(IntListMessage.DEFAULT_INSTANCE);
                            IntListMessage.PARSER = parser;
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
        DEFAULT_INSTANCE = new IntListMessage();
        ProtoMessageBase.registerDefaultInstance(IntListMessage.class, IntListMessage.DEFAULT_INSTANCE);
    }
}
