/*
 * Message type holding four repeated groups: the first two are primitive lists and the last two
 * are object lists. Each group starts as a shared immutable empty list. The addAll methods swap an
 * immutable list for a mutable copy before appending, and the clear methods put the shared empty
 * list back instead of emptying in place. invokeMethod answers the base class's numbered requests
 * with a flag byte, the field schema, new instances and builders, the default instance, and a
 * parser created once on first use.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FourGroupMessage extends ProtoMessageBase {
    /**
     * Built and registered in the static block; newBuilder and several invokeMethod cases read it.
     */
    private static final FourGroupMessage DEFAULT_INSTANCE;
    /**
     * Volatile so that a parser published by one thread is seen fully built by others in the check
     * outside the lock.
     */
    private static volatile MessageParser PARSER;
    private ViewModelContract firstGroup;
    private ViewModelContract secondGroup;
    private IndexedList thirdGroup;
    private IndexedList fourthGroup;

    /**
     * Both empty-list constants are shared between instances, so no group may be written to until
     * it has been replaced by a mutable copy.
     */
    public FourGroupMessage() {
        ViewModelContract emptyList = PrimitiveProtoList.EMPTY_LIST;
        this.firstGroup = emptyList;
        this.secondGroup = emptyList;
        EmptyProtobufList protobufList = EmptyProtobufList.EMPTY_LIST;
        this.thirdGroup = protobufList;
        this.fourthGroup = protobufList;
    }

    public static FourGroupMessageBuilder newBuilder() {
        return (FourGroupMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static FourGroupMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the size of the fourth group.
     */
    public final int getGroupCount() {
        return this.fourthGroup.size();
    }

    public final void addAllFirstGroup(Iterable iterable) {
        ViewModelContract viewModelContract = this.firstGroup;
        // Copy-on-write: a shared or frozen list is replaced before appending. The new capacity is
        // twice the current count, so 3 elements give room for 6; an empty list gets capacity 0.
        if (!((ProtoListBase) viewModelContract).isMutable) {
            PrimitiveProtoList list = (PrimitiveProtoList) viewModelContract;
            int i = list.count;
            this.firstGroup = list.mutableCopyWithCapacity(i + i);
        }
        ProtoCollections.addAll(iterable, this.firstGroup);
    }

    /**
     * Reassigning the shared empty list avoids mutating a list that another message may still
     * reference.
     */
    public final void clearFirstGroup() {
        this.firstGroup = PrimitiveProtoList.EMPTY_LIST;
    }

    public final void addAllSecondGroup(List list) {
        ViewModelContract viewModelContract = this.secondGroup;
        if (!((ProtoListBase) viewModelContract).isMutable) {
            PrimitiveProtoList primitiveList = (PrimitiveProtoList) viewModelContract;
            int i = primitiveList.count;
            this.secondGroup = primitiveList.mutableCopyWithCapacity(i + i);
        }
        ProtoCollections.addAll(list, this.secondGroup);
    }

    public final void clearSecondGroup() {
        this.secondGroup = PrimitiveProtoList.EMPTY_LIST;
    }

    public final void addAllThirdGroup(ArrayList arrayList) {
        IndexedList indexedList = this.thirdGroup;
        // Unlike the primitive groups, the object groups are copied through ListCopier, which
        // chooses the new capacity itself.
        if (!((ProtoListBase) indexedList).isMutable) {
            this.thirdGroup = ListCopier.mutableCopy(indexedList);
        }
        ProtoCollections.addAll(arrayList, this.thirdGroup);
    }

    public final void clearThirdGroup() {
        this.thirdGroup = EmptyProtobufList.EMPTY_LIST;
    }

    public final void addAllFourthGroup(Iterable iterable) {
        IndexedList indexedList = this.fourthGroup;
        if (!((ProtoListBase) indexedList).isMutable) {
            this.fourthGroup = ListCopier.mutableCopy(indexedList);
        }
        ProtoCollections.addAll(iterable, this.fourthGroup);
    }

    public final void clearFourthGroup() {
        this.fourthGroup = EmptyProtobufList.EMPTY_LIST;
    }

    // Dispatches the message operations by method code
    @Override
    public final Object invokeMethod(int i) {
        // Request codes are offset by one. Code 1 gives the byte 1, 3 the schema info, 4 a new
        // message, 5 a builder, 6 the default instance and 7 the parser; code 2 and any other code
        // fall to the default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", GroupEntryMessage.class, "", IntListMessage.class});
            case 3:
                return new FourGroupMessage();
            case 4:
                return new FourGroupMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            // Double-checked locking: the second read inside the lock keeps two racing threads
            // from each creating a parser.
            case 6:
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (FourGroupMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ProtoParserImpl(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                // Throwing null raises a NullPointerException for any code this switch does not
                // handle.
                throw null;
        }
    }

    public final List getFirstGroup() {
        return this.firstGroup;
    }

    public final int getFirstGroupCount() {
        return ((PrimitiveProtoList) this.firstGroup).size();
    }

    public final List getSecondGroup() {
        return this.secondGroup;
    }

    public final int getSecondGroupCount() {
        return ((PrimitiveProtoList) this.secondGroup).size();
    }

    public final IndexedList getThirdGroup() {
        return this.thirdGroup;
    }

    public final int getThirdGroupCount() {
        return this.thirdGroup.size();
    }

    public final IndexedList getFourthGroup() {
        return this.fourthGroup;
    }

    static {
        // Registering the instance lets the base class look up the default by class.
        FourGroupMessage message = new FourGroupMessage();
        DEFAULT_INSTANCE = message;
        ProtoMessageBase.registerDefaultInstance(FourGroupMessage.class, message);
    }
}
