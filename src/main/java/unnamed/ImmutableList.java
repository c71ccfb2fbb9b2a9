/*
 * A read-only, random-access List base built on s67, in which every query is derived from size()
 * and get(int). The searches, iteration, equality and hashing all follow the List contract, and
 * every mutator throws UnsupportedOperationException. Empty results share the rn7.t instance;
 * iterators are am7 objects, reversed views are cm7 objects and sub-ranges are em7 objects, each
 * wrapping this list.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends s67 implements List, RandomAccess {
	/**
	 * One iterator over the empty rn7.t; listIterator hands this same object back for any empty
	 * list instead of building a new one.
	 */
	public static final am7 EMPTY_LIST;

	static {
		rn7 empty = rn7.t;
		EMPTY_LIST = new am7(empty, 0);
	}

	public ImmutableList(int value) {
		super(value);
	}

	@Override
	public int indexOf(Object o) {
		// A null argument returns -1 at once, without scanning, so a null element can never be
		// found.
		int index;
		if (o == null) {
			index = -1;
		} else {
			int i;
			// Scans forward and returns the first match, so with duplicates the lowest index wins.
			for (i = 0; i < size(); ++i) {
				if (o.equals(get(i))) {
					return i;
				}
			}

			index = -1;
		}

		return index;
	}

	@Override
	public final Iterator iterator() {
		return listIterator(0);
	}

	@Override
	public int lastIndexOf(Object o) {
		// Scans from the end, so with duplicates the highest index wins; a null argument returns
		// -1 as in indexOf.
		int i;
		if (o == null) {
			i = -1;
		} else {
			for (i = size() - 1; i >= 0; --i) {
				if (o.equals(get(i))) {
					return i;
				}
			}

			i = -1;
		}

		return i;
	}

	@Override
	public final ListIterator listIterator() {
		return listIterator(0);
	}

	@Override
	public final am7 listIterator(int index) {
		ce2.z(index, size());
		// ce2.z is called with the index and size before the empty check.
		return isEmpty() ? EMPTY_LIST : new am7(this, index);
	}

	public ImmutableList asReversed() {
		// A list of zero or one elements reads the same both ways, so it is returned as is.
		return size() <= 1 ? this : new cm7(this);
	}

	@Override
	public ImmutableList subList(int fromIndex, int toIndex) {
		ce2.A(fromIndex, toIndex, size());
		// From here toIndex holds the length of the range. For example, with size 5, subList(0, 5)
		// gives length 5 and returns this, subList(2, 2) gives 0 and returns the empty rn7.t, and
		// subList(1, 4) gives em7(this, 1, 3).
		toIndex -= fromIndex;
		if (toIndex == size()) {
			return this;
		} else if (toIndex == 0) {
			return rn7.t;
		} else {
			return new em7(this, fromIndex, toIndex);
		}
	}

	@Override
	public final void add(int index, Object element) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final boolean addAll(int index, Collection elements) {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean contains(Object o) {
		boolean found;
		// Delegates to indexOf, so contains(null) is always false.
		if (indexOf(o) >= 0) {
			found = true;
		} else {
			found = false;
		}

		return found;
	}

	@Override
	public final boolean equals(Object o) {
		boolean result;
		if (o == this) {
			result = true;
		} else {
			notEqual:
			{
				// Only another List whose size matches can be equal; every other case breaks out
				// to false.
				if (o instanceof List) {
					List other = (List) o;
					int size = size();
					int otherSize = other.size();
					if (size == otherSize) {
						// With random access, elements are compared by index. Two nulls match by
						// reference, but a null against a non-null does not.
						if (other instanceof RandomAccess) {
							for (int i = 0; i < size; ++i) {
								Object element = get(i);
								Object otherElement = other.get(i);
								if (element != otherElement) {
									if (element == null || !element.equals(otherElement)) {
										break notEqual;
									}
								}
							}
						} else {
							// Otherwise both lists are walked with iterators in step, and the
							// result is true only if both run out together.
							am7 iterator = listIterator(0);
							Iterator otherIterator = other.iterator();

							while (true) {
								if (!iterator.hasNext()) {
									result = otherIterator.hasNext();
									result = true ^ result;
									break;
								}

								if (!otherIterator.hasNext()) {
									result = false;
									break;
								}

								Object element = iterator.next();
								Object otherElement = otherIterator.next();
								if (element != otherElement) {
									boolean same;
									if (element != null) {
										same = element.equals(otherElement);
									} else {
										same = false;
									}

									if (!same) {
										break notEqual;
									}
								}
							}

							return result;
						}

						result = true;
						return result;
					}
				}
			}

			result = false;
		}

		return result;
	}

	@Override
	public int f(Object[] target) {
		// Copies every element into target from index 0 and returns the count, so target must hold
		// at least size() slots.
		int size = size();

		for (int i = 0; i < size; ++i) {
			target[i] = get(i);
		}

		return size;
	}

	@Override
	public final int hashCode() {
		int size = size();
		// Uses the standard List formula. For element hashes 2 and 3, the hash is 1*31+2=33, then
		// 33*31+3=1026.
		int hash = 1;

		for (int i = 0; i < size; ++i) {
			hash = hash * 31 + get(i).hashCode();
		}

		return hash;
	}

	@Override
	public final Object remove(int index) {
		throw new UnsupportedOperationException();
	}

	@Override
	public final Object set(int index, Object element) {
		throw new UnsupportedOperationException();
	}

	public static rn7 copyOf(int size, Object[] elements) {
		// A zero size returns the shared empty rn7.t, and elements is not used in that case.
		return size == 0 ? rn7.t : new rn7(size, elements);
	}
}
