/*
 * Immutable holder for one MessageRequestFactory reference.
 */
package unnamed;

public final class ValueHolder3 {
    public final MessageRequestFactory value;

    public ValueHolder3(MessageRequestFactory messageRequestFactory) {
        this.value = messageRequestFactory;
    }
}
