/*
 * LoggingPlatform subtype whose static initializer probes for Dalvik's VMStack and reads the build
 * fingerprint before creating the shared SdkHelper(17). stackClassName reports a class name from
 * VMStack, or null.
 */
package unnamed;

import android.os.Build;

import dalvik.system.VMStack;

public final class PlatformStackCheck extends LoggingPlatform {

    public static final SdkHelper helper;

    static {
        // The probe results are not kept; only the helper is initialised.
        try {
            Class<?> cls = Class.forName("dalvik.system.VMStack");
            cls.getMethod("getStackClass2", new Class[0]);
            String stackClassName = stackClassName();
            CallerAnchor.class.getName().equals(stackClassName);
        } catch (Throwable unused) {
        }
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint != null) {
            "robolectric".equals(fingerprint);
        }
        helper = new SdkHelper(17);
    }

    /**
     * Returns null instead of throwing when VMStack is unavailable or the call fails.
     */
    public static String stackClassName() {
        try {
            return VMStack.getStackClass2().getName();
        } catch (Throwable unused) {
            return null;
        }
    }
}
