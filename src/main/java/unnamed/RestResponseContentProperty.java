/*
 * Reads the content of a RestResponse through a shared CONTENT instance.
 */
package unnamed;

import com.brirelor.wakiex.data.model.retrofit.RestResponse;

public final class RestResponseContentProperty extends ReflectedProperty {

    public static final RestResponseContentProperty CONTENT = new RestResponseContentProperty(RestResponse.class, "content", "getContent()Ljava/lang/Object;");

    public RestResponseContentProperty(Class owner, String name, String signature) {
        super(owner, name, signature);
    }

    @Override
    public final Object get(Object t) {
        // The cast means any argument that is not a RestResponse throws ClassCastException.
        return ((RestResponse) t).getContent();
    }
}
