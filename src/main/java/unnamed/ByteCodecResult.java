/*
 * Holds a ByteCodec and its byte array by handing both to CodecResultBase.
 */
package unnamed;

public final class ByteCodecResult extends CodecResultBase {
    public ByteCodecResult(ByteCodec codec, byte[] bytes) {
        super(codec, bytes);
    }
}
