/*
 * Two-way static lookup between EventPriority values and the integers 0 to 2. The forward HashMap
 * is filled first, and the reverse SparseArray is built from it. A lookup by priority logs and
 * falls back to 0 when the key is missing. A lookup by value reports an illegal argument when the
 * value is unknown.
 */
package unnamed;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * Mapping between event priorities and their values.
 */
public abstract class PriorityMapping {

  public static final SparseArray valueToPriority;
  public static final HashMap priorityToValue;

  static {
    valueToPriority = new SparseArray();
    priorityToValue = new HashMap();

    priorityToValue.put(EventPriority.DEFAULT, 0);
    priorityToValue.put(EventPriority.VERY_LOW, 1);
    priorityToValue.put(EventPriority.HIGHEST, 2);

    for (Object priorityObj : priorityToValue.keySet()) {
      EventPriority priority = (EventPriority) priorityObj;

      Integer value = (Integer) priorityToValue.get(priority);

      // HashMap order is unspecified, but SparseArray.append still keeps keys sorted when they
      // arrive out of order.
      valueToPriority.append(value, priority);
    }
  }

  public static int getPriorityValue(EventPriority priority) {
    Integer value = (Integer) priorityToValue.get(priority);
    if (value != null) {
      return value;
    } else {
      // An unmapped or null priority is logged and treated as 0, the same value as DEFAULT.
      DebugLog.report(priority, "PriorityMapping is missing known Priority value ");
      return 0;
    }
  }

  public static EventPriority getPriority(int value) {
    EventPriority priority = (EventPriority) valueToPriority.get(value);
    if (priority != null) {
      return priority;
    } else {
      // Only values 0 to 2 resolve; the null return is reached only if the throw helper returns.
      ErrorThrowingAdapter.throwIllegalArgument(StringFormat.concat(value, "Unknown Priority for value "));
      return null;
    }
  }
}
