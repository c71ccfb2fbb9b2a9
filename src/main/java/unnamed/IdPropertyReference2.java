/*
 * Property reference for the id getter of IdParams. The shared ID instance reads a receiver's id
 * by casting it and calling getId, so any other receiver type throws ClassCastException.
 */
package unnamed;

import com.brirelor.wakiex.data.model.IdParams;

public final class IdPropertyReference2 extends PropertyGetterReference {
    public static final IdPropertyReference2 ID = new IdPropertyReference2(IdParams.class, "id", "getId()Ljava/lang/String;");

    public IdPropertyReference2(Class owner, String name, String signature) {
        super(owner, name, signature);
    }

    @Override
    public final Object get(Object receiver) {
        return ((IdParams) receiver).getId();
    }
}
