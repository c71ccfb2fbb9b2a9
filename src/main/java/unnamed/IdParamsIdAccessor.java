/*
 * A property reference for IdParams.id. The one shared instance carries the owner class, the
 * property name and the JVM getter signature. get casts the receiver to IdParams and calls getId.
 */
package unnamed;

import com.brirelor.wakiex.data.model.IdParams;

public final class IdParamsIdAccessor extends PropertyGetterReference {
    public static final IdParamsIdAccessor INSTANCE = new IdParamsIdAccessor(IdParams.class, "id", "getId()Ljava/lang/String;");

    @Override
    public final Object get(Object receiver) {
        // A receiver that is not an IdParams throws ClassCastException here.
        return ((IdParams) receiver).getId();
    }

    public IdParamsIdAccessor(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
