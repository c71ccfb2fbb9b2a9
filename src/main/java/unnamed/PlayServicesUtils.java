/*
 * Checks the Google Play services package on the device. isGmsPackageValid inspects the package's
 * signatures once, caches the verdict in static fields and also answers true on any build whose
 * type is not "user". isGmsInstalledOrEnabled looks first for a package-installer session for the
 * package, then falls back to the enabled flag of its application info.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PlayServicesUtils {
    public static final AtomicBoolean checkingInProgress = new AtomicBoolean();
    public static final int DEFAULT_FLAGS = 0;
    public static final AtomicBoolean installStateCache = new AtomicBoolean();
    public static boolean isChecked;
    public static boolean isValidPackage;

    public static boolean isGmsPackageValid(Context context) {
        // Only the first call does the lookup; isChecked is set in finally, so even a missing
        // package is never retried and isValidPackage keeps whatever value it already had.
        if (!isChecked) {
            try {
                // 134217792 requests signing certificates together with signatures
                PackageInfo info = PackageInfoProvider.get(context).getPackageInfo(134217792, "com.google.android.gms");
                SignatureChecker.init(context);
                // Valid only if the package info exists, fails the check with false and passes the
                // check with true; any other combination is invalid.
                if (info == null || SignatureChecker.matches(info, false) || !SignatureChecker.matches(info, true)) {
                    isValidPackage = false;
                } else {
                    isValidPackage = true;
                }
            }
            catch (PackageManager.NameNotFoundException nameNotFoundException) {
                Log.w("GooglePlayServicesUtil", "Cannot find Google Play services package name.", nameNotFoundException);
            }
            finally {
                isChecked = true;
            }
        }
        // On non-"user" builds such as "eng" this returns true whatever the signature check found.
        return isValidPackage || !"user".equals(Build.TYPE);
    }

    public static boolean isGmsInstalledOrEnabled(Context context) {
        List<PackageInstaller.SessionInfo> allSessions;
        try {
            allSessions = context.getPackageManager().getPackageInstaller().getAllSessions();
        }
        catch (Exception exception) {
            // Any failure while reading installer sessions is reported as not installed.
            return false;
        }
        // A session for the package counts as installed even before its application info exists.
        for (PackageInstaller.SessionInfo info : allSessions) {
            if ("com.google.android.gms".equals(info.getAppPackageName())) {
                return true;
            }
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            // 8192 also matches packages that are not fully installed
            return packageManager.getApplicationInfo("com.google.android.gms", 8192).enabled;
        }
        catch (PackageManager.NameNotFoundException nameNotFoundException) {
            // No such package, even among partly installed ones, means not installed.
            return false;
        }
    }
}
