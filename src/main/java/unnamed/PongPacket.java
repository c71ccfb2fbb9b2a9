/*
 * Frame of type PONG carrying a payload; both constructor arguments must be non-null.
 */
package unnamed;

public final class PongPacket extends FrameType {

    public PongPacket(byte[] payload, ResourceReleaser releaser) {
        super(PacketType.PONG, payload);
        payload.getClass();
        releaser.getClass();
    }
}
