/*
 * Passes a given model straight to MessageBuilderBase and adds the Contract type.
 */
package unnamed;

public final class ProtoMessageWrapper6 extends MessageBuilderBase implements Contract {

    public ProtoMessageWrapper6(final com.google.protobuf.r model) {
        super(model);
    }
}
