/*
 * Turns a value into an OkHttp request body holding JSON. The adapter writes the value through a
 * JSON writer into an in-memory buffer as UTF-8. The buffered bytes then become the body, typed
 * application/json with UTF-8.
 */
package unnamed;

import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class JsonRequestBodyConverter implements BodyConverter {

    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final AnalyticsTracker jsonWriterFactory;
    public final TypeAdapter adapter;

    public JsonRequestBodyConverter(AnalyticsTracker jsonWriterFactory, TypeAdapter adapter) {
        this.jsonWriterFactory = jsonWriterFactory;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object value) {
        final Buffer2 buffer = new Buffer2();
        final OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), StandardCharsets.UTF_8);
        final JsonWriter2 jsonWriter = jsonWriterFactory.createJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the writer flushes pending output into the buffer. Reading before this could
        // leave bytes out.
        jsonWriter.close();
        // Reads every buffered byte.
        final ByteString content = buffer.readByteString(buffer.size);
        return RequestBody.create(JSON_MEDIA_TYPE, content);
    }

}
