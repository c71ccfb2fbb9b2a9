/*
 * Holds one MessageRequestFactory, fixed at construction and read through a public field.
 */
package unnamed;

public final class ValueHolder4 {
    public final MessageRequestFactory requestFactory;

    public ValueHolder4(MessageRequestFactory messageRequestFactory) {
        this.requestFactory = messageRequestFactory;
    }
}
