/*
 * Holds the caller's RequestInterceptor array by reference, so later writes to that array show
 * through here.
 */
package unnamed;

public final class InterceptorChain implements InterceptorGroup {
    public final RequestInterceptor[] interceptors;

    public InterceptorChain(RequestInterceptor[] requestInterceptors) {
        this.interceptors = requestInterceptors;
    }
}
