/*
 * Builds, once and at class load, a single LogSink key named "BodyTypeAttributeKey" that holds a
 * TypeInfo for TypeInfo itself. The TypeInfo pairs the Kotlin class reference with a type
 * reference when one can be obtained.
 */
package unnamed;

public abstract class BodyTypeAttributeKeys
{
    public static final LogSink BODY_TYPE_ATTRIBUTE_KEY;

    static {
        KClassRef kClassRef =
                ReflectionHelper.getKotlinClass(TypeInfo.class);
        // Stays null if the lookup throws, and TypeInfo is then built with the class reference
        // alone.
        TypeReference typeReference = null;
        try {
            typeReference = ReflectionHelper.getTypeReference(TypeInfo.class);
        } catch (Throwable throwable) {
            // the type reference is optional; fall back to none
        }
        TypeInfo typeInfo =
                new TypeInfo(kClassRef, typeReference);
        BODY_TYPE_ATTRIBUTE_KEY =
                new LogSink("BodyTypeAttributeKey", typeInfo);
    }
}
