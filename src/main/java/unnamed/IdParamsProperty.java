/*
 * Provides a reusable property reference to the id of IdParams. get casts its argument to IdParams
 * and returns getId(), so any other type throws ClassCastException.
 */
package unnamed;

import com.brirelor.wakiex.data.model.IdParams;
import kotlin.jvm.internal.PropertyReference1Impl;

public final class IdParamsProperty extends PropertyReference1Impl {
    public static final IdParamsProperty ID_PROPERTY = new IdParamsProperty(IdParams.class, "id", "getId()Ljava/lang/String;");

    @Override
    public final Object get(Object obj) {
        return ((IdParams) obj).getId();
    }

    public IdParamsProperty(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
