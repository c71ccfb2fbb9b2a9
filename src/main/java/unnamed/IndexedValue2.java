/*
 * Pairs an int index with an arbitrary value in two final fields.
 */
package unnamed;

public final class IndexedValue2 {
	public final int index;
	public final Object value;

	public IndexedValue2(int index, Object value) {
		this.index = index;
		this.value = value;
	}
}
