/*
 * Property reference for IdParams.id: the shared idProperty instance reads the value by casting
 * its argument to IdParams and calling getId.
 */
package unnamed;

import com.brirelor.wakiex.data.model.IdParams;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class IdPropertyReference extends PropertyReference1Impl {
    public static final IdPropertyReference idProperty = new IdPropertyReference(IdParams.class, "id", "getId()Ljava/lang/String;");

    public IdPropertyReference(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }

    @Override
    public final Object get(Object obj) {
        // An argument that is not IdParams throws ClassCastException.
        return ((IdParams) obj).getId();
    }
}
