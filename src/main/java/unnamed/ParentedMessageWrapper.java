/*
 * ParentedMessage subclass that only passes its parent to the base constructor.
 */
package unnamed;

public final class ParentedMessageWrapper extends ParentedMessage {
    public ParentedMessageWrapper(MessageParent parent) {
        super(parent);
    }
}
