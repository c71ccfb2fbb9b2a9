/*
 * Exposes IdParams.getId as a Kotlin property reference through a shared static instance; get
 * casts its argument to IdParams, so any other type throws ClassCastException.
 */
package unnamed;

import com.brirelor.wakiex.data.model.IdParams;
import kotlin.jvm.internal.PropertyReference1Impl;

/** Property reference to the id of an {@link IdParams}. */
public final class IdGetter extends PropertyReference1Impl {
    public static final IdGetter ID_GETTER = new IdGetter(IdParams.class, "", "getId()Ljava/lang/String;");

    @Override
    public final Object get(Object obj) {
        return ((IdParams) obj).getId();
    }

    public IdGetter(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
