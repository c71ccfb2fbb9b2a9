/*
 * Marker interface adding no members to those inherited from Contract.
 */
package unnamed;

public interface Marker extends Contract {
}
