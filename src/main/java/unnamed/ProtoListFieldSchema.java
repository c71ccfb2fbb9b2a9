/*
 * Handles repeated fields stored as GrowableList objects at raw field offsets inside a message
 * object, read and written through UnsafeSupport.
 */
package unnamed;

import java.util.List;

public final class ProtoListFieldSchema extends MemoryAccessor {
    @Override
    public final void putObject(long j, Object obj) {
        BaseGrowableList baseList = (BaseGrowableList) ((GrowableList) UnsafeSupport.MEMORY.getObject(j, obj));
        if (baseList.isMutable) {
            baseList.isMutable = false;
        }
    }

    @Override
    public final void putObjectAtOffset(Object obj, long j, Object obj2) {
        UnsafeMemory memory = UnsafeSupport.MEMORY;
        GrowableList target = (GrowableList) memory.getObject(j, obj);
        GrowableList source = (GrowableList) memory.getObject(j, obj2);
        int size = target.size();
        int size2 = source.size();
        // When both lists are non-empty, a target whose isMutable is false is first replaced by a
        // copy sized to the combined length, then source is appended. When target is empty, the
        // source list object itself is stored, so both messages refer to the same list.
        if (size > 0 && size2 > 0) {
            if (!((BaseGrowableList) target).isMutable) {
                target = target.copyWithCapacity(size2 + size);
            }
            target.addAll(source);
        }
        UnsafeSupport.putObject(obj, j, size > 0 ? target : source);
    }

    @Override
    public final List getList(long j, Object obj) {
        GrowableList list = (GrowableList) UnsafeSupport.MEMORY.getObject(j, obj);
        // A list whose isMutable is false is replaced by a copy before being handed out. An empty
        // list gets capacity 10, and a list of size 4 gets 8.
        if (!((BaseGrowableList) list).isMutable) {
            int size = list.size();
            GrowableList copy = list.copyWithCapacity(size == 0 ? 10 : size * 2);
            UnsafeSupport.putObject(obj, j, copy);
            return copy;
        }
        return list;
    }
}
