package com.brirelor.android.events;

/**
 * Event posted when new community messages are available on the server.
 */
public class CommunityNewMessagesEvent extends Event {
    public final int messageCount;

    /**
     * messageCount defaults to 0 when no count is supplied by the caller.
     */
    public CommunityNewMessagesEvent(boolean cached) {
        this(cached, 0);
    }

    public CommunityNewMessagesEvent(boolean cached, int count) {
        super(cached);

        this.messageCount = count;
    }
}
