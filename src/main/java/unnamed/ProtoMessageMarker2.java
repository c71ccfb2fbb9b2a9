/*
 * Empty interface extending Contract; it adds no methods, so implementing it only marks a type as
 * a Contract subtype.
 */
package unnamed;

public interface ProtoMessageMarker2 extends Contract {
}
