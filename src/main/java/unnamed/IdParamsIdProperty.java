/*
 * Kotlin property reference to IdParams.id. The constructor records the owner class, the name and
 * the JVM getter signature, and get reads the value through getId.
 */
package unnamed;

import com.brirelor.wakiex.data.model.IdParams;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class IdParamsIdProperty extends PropertyReference1Impl {
    public static final IdParamsIdProperty ID_PROPERTY = new IdParamsIdProperty(IdParams.class, "id", "getId()Ljava/lang/String;");

    @Override
    public final Object get(Object obj) {
        // The argument must be an IdParams, or the cast throws ClassCastException.
        return ((IdParams) obj).getId();
    }

    public IdParamsIdProperty(Class type, String name, String signature) {
        super(type, name, signature, 0);
    }
}
