/*
 * Concrete ProtoStreamBase whose constructor only hands the initial message to the superclass.
 */
package unnamed;

public final class ProtoStreamWrapper2 extends ProtoStreamBase {
    public ProtoStreamWrapper2(ProtoMessageBase initial) {
        super(initial);
    }
}
