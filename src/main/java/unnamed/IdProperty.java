/*
 * A singleton property accessor that reads the id string from an IdParams object.
 */
package unnamed;

import com.brirelor.wakiex.data.model.IdParams;

public final class IdProperty extends PropertyAccessor {
    public static final IdProperty INSTANCE = new IdProperty(IdParams.class, "id", "getId()Ljava/lang/String;");

    public final Object get(Object obj) {
        return ((IdParams) obj).getId();
    }

    public IdProperty(Class owner, String name, String signature) {
        super(owner, name, signature);
    }
}
