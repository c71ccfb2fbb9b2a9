/*
 * Marker subtype of Contract that declares no methods of its own.
 */
package unnamed;

public interface MarkableContract extends Contract {
}
