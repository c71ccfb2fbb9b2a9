/*
 * Marker interface that adds no members of its own to SupplierValue.
 */
package unnamed;

public interface ConfigMarker extends SupplierValue {
}
