/*
 * Keeps the MessageRequestFactory it is given in a public final field.
 */
package unnamed;

public final class ClubChatMessagesDataSource {
    public final MessageRequestFactory config;

    public ClubChatMessagesDataSource(MessageRequestFactory config) {
        this.config = config;
    }
}
