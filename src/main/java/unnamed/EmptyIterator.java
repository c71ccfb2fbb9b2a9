/*
 * Walks one of two set views by index, chosen by type: 0 walks an ArraySegment between its start
 * and end, and any other value walks the backing ListHolder of a MapEntrySetView up to its size.
 * remove is unsupported in both modes.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

public final class EmptyIterator implements Iterator<Object> {
  public final AbstractSet source;
  public final int type;
  public int index;

  public EmptyIterator(AbstractSet source, int type) {
    this.type = type;
    this.source = source;
    index = 0;
  }

  @Override
  public final boolean hasNext() {
    boolean hasNext = false;
    switch (type) {
      case 0: {
        int index = this.index;
        ArraySegment segment = (ArraySegment) source;
        // The segment length is end minus start; for example, start 3 and end 7 allow indexes 0 to
        // 3.
        if (index < segment.end() - segment.start()) {
          hasNext = true;
        }
        break;
      }
      default: {
        ListHolder holder = (ListHolder) ((MapEntrySetView) source).backing;
        if (index < holder.size) {
          hasNext = true;
        }
        break;
      }
    }
    return hasNext;
  }

  @Override
  public final Object next() {
    Object result;
    switch (type) {
      case 0: {
        int index2 = index;
        ArraySegment segment = (ArraySegment) source;
        if (index2 < segment.end() - segment.start()) {
          // The relative index is offset by start into the shared array, so index 0 reads
          // items[start].
          result = segment.array.items[segment.start() + index2];
          index = index2 + 1;
        } else {
          ResponseDispatcher.throwNoSuchElement();
          result = null;
        }
        break;
      }
      default: {
        // Callers must check hasNext first, because this branch advances the index and reads
        // values without a bound check. The lookup key is the low five bits of the stored value;
        // for example, 0x25 & 0x1f gives 5.
        int index4 = index;
        index++;
        ListHolder holder = (ListHolder) ((MapEntrySetView) source).backing;
        result = holder.lookup(holder.values[index4] & 0x1f);
        break;
      }
    }
    return result;
  }

  @Override
  public final void remove() {
    switch (type) {
      case 0:
        throw new UnsupportedOperationException();
      default:
        throw new UnsupportedOperationException();
    }
  }
}
