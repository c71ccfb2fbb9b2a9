/*
 * Holds one shared static ThreadLocal, which keeps a separate value for each thread.
 */
package unnamed;

public abstract class ThreadLocalHolder {

    public static final ThreadLocal threadLocal = new ThreadLocal<>();

}
