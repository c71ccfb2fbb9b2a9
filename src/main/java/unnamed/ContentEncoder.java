/*
 * Writes a LogEvent's content into an EncoderContext under the "content" key; the casts throw if
 * the arguments have other types.
 */
package unnamed;

import java.io.IOException;

public final class ContentEncoder implements Encoder2 {
    public static final ContentEncoder INSTANCE = new ContentEncoder();
    public static final EncoderField CONTENT_KEY = EncoderField.of("content");

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        ((EncoderContext) obj2).add(CONTENT_KEY, ((LogEvent) ((LogData) obj)).content);
    }
}
