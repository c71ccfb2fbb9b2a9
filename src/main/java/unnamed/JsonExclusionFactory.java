/*
 * Type adapter factory that decides, per raw type, whether serialization or deserialization of
 * that type is skipped. create asks isExcluded once for each direction and returns null when
 * neither is skipped, otherwise an ExclusionTypeAdapter carrying both flags with the gson object
 * and type token. isExcluded returns true only for non-enum, non-static anonymous or local classes
 * on the deserialization side.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;

public final class JsonExclusionFactory implements TypeAdapterFactory, Cloneable {

    public static final JsonExclusionFactory DEFAULT = new JsonExclusionFactory();

    public int modifiers = 136;
    public List serializationStrategies;
    public List deserializationStrategies;

    /**
     * Both strategy lists start as the same shared immutable empty list.
     */
    public JsonExclusionFactory() {
        List list = Collections.EMPTY_LIST;
        serializationStrategies = list;
        deserializationStrategies = list;
    }

    @Override
    public final JsonAdapter create(final AnalyticsTracker gson, final TypeToken type) {
        Class rawType = type.getRawType();

        // Example: for a non-static anonymous non-enum class, skipSerialize is false and
        // skipDeserialize is true, so an adapter is built.
        boolean skipSerialize = isExcluded(rawType, true);
        boolean skipDeserialize = isExcluded(rawType, false);

        if (!skipSerialize && !skipDeserialize) {
            return null;
        }
        return new ExclusionTypeAdapter(this, skipDeserialize, skipSerialize, gson, type);
    }

    @Override
    public final JsonExclusionFactory clone() {
        try {
            return (JsonExclusionFactory) super.clone();
        } catch (CloneNotSupportedException e) {
            ErrorReporter.throwAssertion(e);
            return null;
        }
    }

    public final boolean isExcluded(Class c, boolean serialize) {
        // Enum types and every serialization check skip this test.
        if (!serialize && !Enum.class.isAssignableFrom(c)) {
            ReflectionAccessor accessor = ReflectionSupport.ACCESSOR;
            // Anonymous and non-static local classes are excluded
            if (!Modifier.isStatic(c.getModifiers()) && (c.isAnonymousClass() || c.isLocalClass())) {
                return true;
            }
        }

        List<ExclusionStrategy> list = serialize
                ? serializationStrategies
                : deserializationStrategies;
        for (ExclusionStrategy exclusionStrategy : list) {
            exclusionStrategy.getClass();
            c.getClass();
        }

        return false;
    }
}
