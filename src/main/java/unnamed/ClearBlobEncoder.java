/*
 * Writes a BlobIds value into an EncoderContext as two named fields, clearBlob then encryptedBlob,
 * through the shared stateless INSTANCE.
 */
package unnamed;

import java.io.IOException;

public final class ClearBlobEncoder implements Encoder2 {
    public static final ClearBlobEncoder INSTANCE = new ClearBlobEncoder();
    public static final EncoderField CLEAR_BLOB_KEY = EncoderField.of("clearBlob");
    public static final EncoderField ENCRYPTED_BLOB_KEY = EncoderField.of("encryptedBlob");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // These casts throw ClassCastException unless obj is a BlobIds and obj2 an EncoderContext.
        BlobIdsSource blobIds = (BlobIdsSource) obj;
        EncoderContext encoderContext = (EncoderContext) obj2;
        encoderContext.add(CLEAR_BLOB_KEY, ((BlobIds) blobIds).clearBlob);
        encoderContext.add(ENCRYPTED_BLOB_KEY, ((BlobIds) blobIds).encryptedBlob);
    }
}
