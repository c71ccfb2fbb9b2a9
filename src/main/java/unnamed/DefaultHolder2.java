/*
 * Holds a shared INSTANCE, a fixed default AppComponent2, and a changeable static currentConfig
 * that starts as null.
 */
package unnamed;

public final class DefaultHolder2 {
    public static final DefaultHolder2 INSTANCE = new DefaultHolder2();
    public static final AppComponent2 DEFAULT_CONFIG = new AppComponent2(null, null, null, 9);
    public static AppComponent2 currentConfig;
}
