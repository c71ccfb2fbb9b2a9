package unnamed;

import com.brirelor.wakiex.data.model.IdParams;

/**
 * A single shared reference to IdParams.id. get throws ClassCastException for any object that is
 * not IdParams.
 */
public final class IdPropertyReference extends PropertyReference {
    public static final IdPropertyReference idProperty = new IdPropertyReference(IdParams.class, "id", "getId()Ljava/lang/String;");

    public IdPropertyReference(Class owner, String name, String signature) {
        super(owner, name, signature);
    }

    @Override
    public final Object get(Object obj) {
        return ((IdParams) obj).getId();
    }
}
