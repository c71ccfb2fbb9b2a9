/*
 * Adds a value to a multipart request as a MultipartBody.Part on the FieldWriter's builder; the
 * shared instance skips null values.
 */
package unnamed;

import okhttp3.MultipartBody;

public final class MultipartPartAppender extends CoroutineViewUtils {
    public static final MultipartPartAppender instance = new MultipartPartAppender();

    @Override
    public final void writeValue(FieldWriter fieldWriter, Object obj) {
        MultipartBody.Part multipartBodyPart = (MultipartBody.Part) obj;
        if (multipartBodyPart != null) {
            fieldWriter.builder.addPart(multipartBodyPart);
        }
    }
}
