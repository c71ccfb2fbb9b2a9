/*
 * Reads and writes List fields of messages by field offset through UnsafeSupport. getList makes
 * the field mutable with room for ten more elements, putObject freezes it, and putObjectAtOffset
 * appends one message's list to another's. reserveList is the shared step that swaps empty or
 * immutable lists for mutable ones and writes them back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoListHelper extends MemoryAccessor {

    public static final Class unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

    @Override
    public final List getList(long fieldOffset, Object message) {
        return reserveList(10, fieldOffset, message);
    }

    @Override
    public final void putObject(long fieldOffset, Object message) {
        Object finalList;
        List arrayList = (List) (UnsafeSupport.UNSAFE.getObject(fieldOffset, message));
        // String lists are replaced by their unmodifiable view, and a list already wrapped by
        // Collections.unmodifiableList is left alone.
        if (arrayList instanceof StringListInterface) {
            finalList = ((StringListInterface) arrayList).asUnmodifiableView();
        } else if (unmodifiableListClass.isAssignableFrom(arrayList.getClass())) {
            return;
        } else if (arrayList instanceof ProtoList && arrayList instanceof ProtoArrayList) {
            ProtoList protoList = (ProtoList) arrayList;
            // Proto array lists are frozen in place by clearing their mutable flag, with no new
            // list written.
            if (((ProtoAbstractList) (protoList)).mutable) {
                ((ProtoAbstractList) (protoList)).mutable = false;
            }
            return;
        } else {
            finalList = Collections.unmodifiableList(arrayList);
        }
        UnsafeSupport.putObject(message, fieldOffset, finalList);
    }

    public static List reserveList(int capacity, long fieldOffset, Object message) {
        List list1 = (List) (UnsafeSupport.UNSAFE.getObject(fieldOffset, message));
        // An empty field gets a fresh list of the requested capacity and a matching type, whatever
        // its mutability.
        if (list1.isEmpty()) {
            List list2;
            if (list1 instanceof StringListInterface) {
                list2 = new w93(capacity);
            } else if (list1 instanceof ProtoList && list1 instanceof ProtoArrayList) {
                list2 = ((ProtoArrayList) list1).mutableCopyWithCapacity(capacity);
            } else {
                list2 = new ArrayList(capacity);
            }
            UnsafeSupport.putObject(message, fieldOffset, list2);
            return (List) list2;
        }
        Object list2;
        if (unmodifiableListClass.isAssignableFrom(list1.getClass())) {
            // Immutable lists are copied with room to spare: three elements with capacity 10 give
            // an ArrayList sized for 13.
            list2 = new ArrayList(list1.size() + capacity);
            ((List) list2).addAll(list1);
            UnsafeSupport.putObject(message, fieldOffset, list2);
        } else if (list1 instanceof StringListView) {
            list2 = new w93(list1.size() + capacity);
            ((w93) list2).addAll((StringListView) list1);
            UnsafeSupport.putObject(message, fieldOffset, list2);
        } else if (!(list1 instanceof ProtoList) || !(list1 instanceof ProtoArrayList) || ((ProtoAbstractList) list1).mutable) {
            return list1;
        } else {
            list2 = ((ProtoArrayList) list1).mutableCopyWithCapacity(list1.size() + capacity);
            UnsafeSupport.putObject(message, fieldOffset, list2);
        }
        return (List) list2;
    }

    @Override
    public final void putObjectAtOffset(Object obj, long offset, Object object2) {
        List finalList;
        List normalizedList = (List) (UnsafeSupport.UNSAFE.getObject(offset, object2));
        List reservedList = reserveList(normalizedList.size(), offset, obj);
        int reservedSize = reservedList.size();
        int normalizedSize = normalizedList.size();

        // Example: a target [x] and a source [a, b] leave the target as [x, a, b]. When the target
        // is empty, reserveList returns a fresh empty list, so the target field is set to the
        // source's list object itself.
        if (reservedSize > 0 && normalizedSize > 0) {
            reservedList.addAll(normalizedList);
        }

        if (reservedSize > 0) {
            finalList = reservedList;
        } else {
            finalList = normalizedList;
        }

        UnsafeSupport.putObject(obj, offset, finalList);
    }
}
