/*
 * Final request type that passes its name and handler unchanged to BaseNamedRequest.
 */
package unnamed;

public final class NamedRequest extends BaseNamedRequest {
    public NamedRequest(String name, RequestHandler handler) {
        super(name, handler);
    }
}
