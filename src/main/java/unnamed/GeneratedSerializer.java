/*
 * Extends KSerializer with child serializers, and its type-parameter serializers default to a
 * shared empty array.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public interface GeneratedSerializer extends KSerializer {
    KSerializer[] childSerializers();

    default KSerializer[] typeParametersSerializers() {
        return SerializerArrays.EMPTY;
    }
}
