/*
 * Holds an Android app's package, version and process details, plus the device manufacturer, and
 * builds its hash and text form from all six values.
 */
package unnamed

import android.os.Build
import java.util.ArrayList

data class AndroidApplicationInfo(
    val packageName: String,
    val versionName: String,
    val appBuildVersion: String,
    val currentProcessDetails: ProcessDetails,
    val appProcessDetails: ArrayList<ProcessDetails>,
) {

    /**
     * Read from Build.MANUFACTURER when each instance is built; it is not a constructor parameter,
     * so copy() and the generated equals and componentN functions leave it out.
     */
    private val deviceManufacturer: String = Build.MANUFACTURER

    /**
     * Folds the fields in declaration order with the multiply-by-31 scheme; after two steps result
     * is 31 * packageHash + versionHash.
     */
    override fun hashCode(): Int {
        var result = packageName.hashCode()
        result = 31 * result + versionName.hashCode()
        result = 31 * result + appBuildVersion.hashCode()
        result = 31 * result + deviceManufacturer.hashCode()
        result = 31 * result + currentProcessDetails.hashCode()
        result = 31 * result + appProcessDetails.hashCode()
        return result
    }

    override fun toString(): String =
        "AndroidApplicationInfo(packageName=" + packageName + ", versionName=" + versionName +
            ", appBuildVersion=" + appBuildVersion + ", deviceManufacturer=" + deviceManufacturer +
            ", currentProcessDetails=" + currentProcessDetails + ", appProcessDetails=" + appProcessDetails + ")"
}
