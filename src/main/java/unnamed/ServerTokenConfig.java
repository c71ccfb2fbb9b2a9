/*
 * Holds a static string flag named "__phenotype_server_token" with an empty-string default, built
 * in the static initializer from a shared flag context. getServerToken reads that flag's current
 * value.
 */
package unnamed;

public abstract class ServerTokenConfig {
    public static final zb6 tokenCodec;
    public static final d28 tokenFlag;
    /**
     * Starts as null and is volatile, so a value written by one thread is seen by other threads.
     */
    public static volatile String cachedToken;

    static {
        ValueConverter2 packageNameProvider = ValueConverter2.PACKAGE_NAME_PROVIDER;
        int i = gv2.i;
        p28 flagOptions = new p28(packageNameProvider, true, fd5.v);
        vi2 flagContext = new vi2();
        flagContext.a = flagOptions;
        tokenCodec = new zb6(9, flagContext);
        tokenFlag = new d28("__phenotype_server_token", flagContext, "");
        cachedToken = null;
    }

    public static String getServerToken() {
        return (String) tokenFlag.get();
    }
}
