/*
 * Passes its constructor argument to ProtoBaseMessage and adds only the ProtoMessageContract
 * interface.
 */
package unnamed;

public final class ProtoMessageWrapper7 extends ProtoBaseMessage implements ProtoMessageContract {

    public ProtoMessageWrapper7(final com.google.protobuf.r messageLite) {
        super(messageLite);
    }

}
