/*
 * Static helpers over object and byte arrays: linear search, bounds-checked lookup, null
 * filtering, maximum search, joining to text, and conversion to lists and sets. indexOf is the one
 * search routine that contains builds on, and toSet fills its set through addAllTo. A null array
 * fails with NullPointerException, in most methods through a getClass() call made before any work.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public class ArrayUtils extends ByteArrays {

	public ArrayUtils() {
		super(0);
	}

	public static boolean contains(Object[] array, Object value) {
		// getClass() is called only to fail fast with NullPointerException on a null array.
		array.getClass();
		return indexOf(array, value) >= 0;
	}

	public static ArrayList filterNotNull(Object[] array) {
		final var arrayList = new ArrayList();
		for (final var obj : array) {
			if (obj != null) {
				arrayList.add(obj);
			}
		}
		return arrayList;
	}

	public static Object getOrNull(int index, Object[] arr) {
		arr.getClass();
		// Valid indices are 0..length-1: for a length-3 array, index 3 gives 3 > 2 and returns
		// null, as does -1. A stored null element also comes back as null.
		if (index < 0 || index > arr.length - 1) {
			return null;
		}
		return arr[index];
	}

	/**
	 * Joins the bytes with the separator. Flag bit 2 drops the "[" prefix, bit 4 drops the "]" postfix
	 * and bit 0x20 drops the default formatter.
	 */
	public static String joinBytesToString(byte[] byteArray, String separator, int flags) throws IOException {
		ByteFormatter formatter = ByteFormatter.DEFAULT;
		String postfix = "";
		final String prefix = (flags & 2) != 0 ? "" : "[";
		if ((flags & 4) == 0) {
			postfix = "]";
		}
		if ((flags & 0x20) != 0) {
			formatter = null;
		}
		byteArray.getClass();
		final StringBuilder sb = new StringBuilder();
		sb.append(prefix);
		int count = 0;
		for (final byte b : byteArray) {
			// count is incremented before the test, so a separator goes before every element
			// except the first.
			if (++count > 1) {
				sb.append(separator);
			}
			if (formatter != null) {
				sb.append((CharSequence) formatter.invoke(Byte.valueOf(b)));
			} else {
				// Example: bytes {1, -2}, separator "," and flags 0x26 drop both brackets and the
				// formatter, giving "1,-2".
				sb.append(String.valueOf(b));
			}
		}
		sb.append(postfix);
		return sb.toString();
	}

	/**
	 * Joins the elements with the separator. Flag bit 1 uses ", " as separator
	 * and bit 0x20 drops the transform.
	 */
	public static String joinToString(Object[] array, String separator, Function1 transform, int flags) {
		try {
			if ((flags & 1) != 0) {
				separator = ", ";
			}
			if ((flags & 0x20) != 0) {
				transform = null;
			}
			array.getClass();
			final StringBuilder sb = new StringBuilder();
			sb.append("");
			int count = 0;
			for (final Object element : array) {
				if (++count > 1) {
					sb.append(separator);
				}
				AppendableUtils.appendElement(sb, element, transform);
			}
			sb.append("");
			return sb.toString();
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static Comparable maxOf(Comparable[] arr) {
		int index;
		if (arr.length == 0) {
			return null;
		}
		Comparable comparable = arr[0];
		for (index = 1; index <= arr.length - 1; index++) {
			Comparable comparable2 = arr[index];
			// The strict < keeps the earliest of equal maxima, so for {3, 7, 7} the result is
			// arr[1]. An empty array yields null instead of an exception.
			if (comparable.compareTo(comparable2) < 0) {
				comparable = comparable2;
			}
		}
		return comparable;
	}

	public static final void addAllTo(Object[] array, HashSet set) {
		array.getClass();
		for (final var obj : array) {
			set.add(obj);
		}
	}

	public static List asList(Object[] array) {
		int size;
		array.getClass();
		size = array.length;
		final List list;
		// An empty array returns the shared EmptyListImpl.INSTANCE and one element goes to
		// kotlin.collections.a.b. Larger arrays are copied first, so the fixed-size list does not
		// write through to the caller's array.
		if (size != 0) {
			if (size != 1) {
				list = Arrays.asList(Arrays.copyOf(array, array.length));
				list.getClass();
				return list;
			}
			list = kotlin.collections.a.b(array[0]);
			return list;
		}
		list = EmptyListImpl.INSTANCE;
		return list;
	}

	public static Set toSet(Object[] array) {
		Set set;
		array.getClass();
		if (array.length != 0) {
			if (array.length != 1) {
				// LinkedHashSet keeps first-occurrence order and drops later duplicates, so {a, b,
				// a} becomes [a, b].
				set = new LinkedHashSet(MapUtils.mapCapacity(array.length));
				addAllTo(array, (LinkedHashSet) set);
			} else {
				set = SingletonSets.of(array[0]);
			}
		} else {
			set = EmptySetImpl.INSTANCE;
		}
		return set;
	}

	public static int indexOf(Object[] array, Object obj) {
		array.getClass();
		// null is matched by identity and other values by obj.equals, so the search value's equals
		// decides matches. The first match wins, and -1 means none.
		if (obj == null) {
			for (int i = 0; i < array.length; i++) {
				if (array[i] == null) {
					return i;
				}
			}
		} else {
			for (int i = 0; i < array.length; i++) {
				if (obj.equals(array[i])) {
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Rethrows the given throwable unchanged, including checked exceptions.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
