/*
 * Serializes a JsonObject as a map from keys to JSON elements, passing the work to a MapSerializer
 * that uses JsonElementSerializer for the values. Both directions first verify the decoder or
 * encoder through Await, so the checks run before any data is read or written.
 */
package unnamed;

import java.util.Map;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.json.JsonObject;

public final class JsonObjectSerializer implements KSerializer {
    /**
     * Shared instance; the class has no state of its own, and every call builds a fresh
     * MapSerializer.
     */
    public static final JsonObjectSerializer instance = new JsonObjectSerializer();
    public static final JsonObjectDescriptor descriptor = JsonObjectDescriptor.instance;

    @Override
    public final Object deserialize(Decoder decoder) {
        Await.verifyJsonDecoder(decoder);
        JsonElementSerializer jsonElementSerializer = JsonElementSerializer.instance;
        Map map = (Map) new MapSerializer(jsonElementSerializer).deserialize(decoder);
        // The decoded map is wrapped as is; no keys or values are checked beyond what the map
        // serializer itself does.
        return new JsonObject(map);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        JsonObject value2 = (JsonObject) value;
        Await.verifyJsonEncoder(encoder);
        JsonElementSerializer jsonElementSerializer = JsonElementSerializer.instance;
        new MapSerializer(jsonElementSerializer).serialize(encoder, value2);
    }
}
