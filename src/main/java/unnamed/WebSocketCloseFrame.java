/*
 * Builds a CLOSE frame whose payload is the close code as two big-endian bytes followed by the
 * reason message.
 */
package unnamed;

public final class WebSocketCloseFrame extends WebSocketFrame {

    public WebSocketCloseFrame(final CloseReason closeReason) {
        closeReason.getClass();
        final SampleCounter sampleCounter = new SampleCounter();
        final short code = closeReason.code;
        final Segment segment = sampleCounter.writableSegment(2);
        final byte[] data = segment.data;
        final int limit = segment.limit;
        // Code 1000 is 0x03E8, written as 0x03 then 0xE8; size grows by 2 to match the advanced
        // segment limit.
        data[limit] = (byte)(code >>> 8 & 0xFF);
        data[limit + 1] = (byte)(code & 0xFF);
        segment.limit = limit + 2;
        sampleCounter.size += 2L;
        CoroutineLauncher.writeString(sampleCounter, closeReason.message);
        super(FrameOpcode.CLOSE, IoUtils.readExactly(sampleCounter, -1));
    }

    public WebSocketCloseFrame(final FrameOpcode opcode, final byte[] array) {
        super(opcode, array);
    }
}
