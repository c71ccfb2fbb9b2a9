/*
 * Holds one ValueHolder4 reference in a final field set by the constructor.
 */
package unnamed;

public final class ValueHolder {

	public final ValueHolder4 value;

	public ValueHolder(ValueHolder4 value) {
		this.value = value;
	}
}
