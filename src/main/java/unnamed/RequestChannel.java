/*
 * A store session that can also open channels and report a failure.
 */
package unnamed;

public interface RequestChannel extends StoreSession {
    ChannelHandle openChannel(String channelId, ChannelType channelType, boolean disposable, ChannelStream stream);

    Exception getFailure();
}
