/*
 * Converts a parsed JsonValue into an object of the requested Type, given a ConversionContext.
 */
package unnamed;

import java.lang.reflect.Type;

public interface ObjectConverter {
    Object convert(JsonValue element, Type type, ConversionContext context);
}
