/*
 * Passes its constructor argument to ProtoBaseMessage and adds only the Contract interface.
 */
package unnamed;

public final class ProtoMessageWrapperB2 extends ProtoBaseMessage implements Contract {

    public ProtoMessageWrapperB2(final com.google.protobuf.r messageLite) {
        super(messageLite);
    }

}
