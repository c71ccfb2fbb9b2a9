/*
 * A message with a single repeated field, values, which starts as the shared ProtoArrayList.EMPTY.
 * addAllValues first swaps in a mutable copy, sizes the storage ahead when it can, and then
 * appends while rejecting nulls. A static block registers the default instance with ScopeOwner,
 * and dynamicMethod answers numbered requests for the schema, new instances, builders and that
 * default.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public final class ValueListMessage extends ScopeOwner {

    /**
     * Shared by newBuilder and dynamicMethod. It is registered with ScopeOwner, which
     * getMessageInfo uses when it looks up the schema.
     */
    private static final ValueListMessage DEFAULT_INSTANCE;

    /**
     * A list that is not mutable is replaced with a mutable copy of twice its size, so 3 elements
     * give a capacity of 6. An IntArrayList is added in one addAll. A Collection first gets enough
     * capacity reserved, and then the elements are added one by one.
     */
    public static void addAllValues(ValueListMessage valueListMessage, Iterable values) {
        ProtoList current = valueListMessage.values;
        if (!((AbstractProtoList) current).isMutable) {
            int size = current.size();
            valueListMessage.values = current.mutableCopyWithCapacity(size + size);
        }

        List list = valueListMessage.values;
        Charset charset = ProtoInternal.CHARSET;
        // A null iterable throws NullPointerException here, before anything is added.
        values.getClass();

        if (values instanceof IntArrayList) {
            list.addAll((Collection) values);
        } else {
            if (values instanceof Collection) {
                int size2 = ((Collection) values).size();
                if (list instanceof ArrayList) {
                    ((ArrayList) list).ensureCapacity(list.size() + size2);
                }

                if (list instanceof ProtoArrayList) {
                    ProtoArrayList arrayList = (ProtoArrayList) list;
                    int i = arrayList.elementCount;
                    int i2 = size2 + i;
                    Object[] objArr = arrayList.elements;
                    int length = objArr.length;
                    // Growth happens only when the new count exceeds the array length. Empty
                    // storage goes straight to max(needed, 10), so adding 4 elements allocates 10.
                    // Otherwise growCapacity repeats until the length reaches the needed count.
                    if (i2 > length) {
                        if (length != 0) {
                            while (true) {
                                if (length >= i2) {
                                    break;
                                }

                                length = StringFormat.growCapacity(length, 3, 2, 1, 10);
                            }

                            arrayList.elements = Arrays.copyOf(arrayList.elements, length);
                        } else {
                            arrayList.elements = new Object[Math.max(i2, 10)];
                        }
                    }
                }
            }

            int size3 = list.size();
            // A random-access List is walked by index, and anything else is walked with an
            // iterator.
            if (!(values instanceof List) || !(values instanceof RandomAccess)) {
                for (Object obj : values) {
                    if (obj == null) {
                        // On a null element, handleNullElement receives the size from before the
                        // append and then null is thrown. Elements added before the null remain in
                        // the list.
                        ScopeBase.handleNullElement(size3, list);
                        throw null;
                    }
                    list.add(obj);
                }
            } else {
                List list2 = (List) values;
                int size4 = list2.size();
                for(int k = 0; k < size4; k++) {
                    Object obj = list2.get(k);
                    if (obj == null) {
                        ScopeBase.handleNullElement(size3, list);
                        throw null;
                    }
                    list.add(obj);
                }
            }
        }
    }

    /**
     * Builds a builder from the default instance through createBuilder.
     */
    public static ValueListMessageBuilder newBuilder() {
        return (ValueListMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    static {
        // The instance is registered before it is stored in DEFAULT_INSTANCE.
        ValueListMessage newInstance = new ValueListMessage();

        ScopeOwner.registerDefaultInstance(ValueListMessage.class, newInstance);
        DEFAULT_INSTANCE = newInstance;
    }

    /**
     * This starts as the shared EMPTY list, which is why addAllValues must copy it before the
     * first change.
     */
    private ProtoList values = ProtoArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = new Object[]{"", ValueItem.class};
                ValueListMessage valueListMessage = DEFAULT_INSTANCE;
                return new MessageSchemaInfo(valueListMessage, "", objArr);
            case 3:
                return new ValueListMessage();
            case 4:
                return new ValueListMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
