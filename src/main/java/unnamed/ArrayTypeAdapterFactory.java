/*
 * Builds adapters for array types, whether a generic array type or an array Class; any other type
 * makes create return null, meaning this factory does not handle it. The element adapter is looked
 * up from the tracker and wrapped, together with the element's raw class, in an ArrayTypeAdapter.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(AnalyticsTracker tracker, TypeToken type) {
        final Type typeVar = type.getType();
        if (!(typeVar instanceof GenericArrayType) && !(typeVar instanceof Class<?> && ((Class<?>) typeVar).isArray()))
            return null;

        final Type componentType = typeVar instanceof GenericArrayType
                ? ((GenericArrayType) typeVar).getGenericComponentType()
                : ((Class<?>) typeVar).getComponentType();
        final TypeAdapter componentTypeAdapter = tracker.getAdapter(TypeToken.get(componentType));
        return new ArrayTypeAdapter(tracker, componentTypeAdapter, DelayUtils.getRawType(componentType));
    }
}
