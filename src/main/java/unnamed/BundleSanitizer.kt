/*
 * Strips every key of a Bundle that is not in an allow-set and then marks the bundle with "pm" =
 * "1", while loadAllowedKeys fills that allow-set from the app settings or, failing that, from a
 * lazily built default set. sanitize does nothing until enabled is true and allowedKeys is
 * non-null, so loadAllowedKeys has to run first. isSanitized reads the marker back. Each method
 * first asks CrashShieldHandler whether the object is flagged as crashing and then returns with no
 * effect, and any Throwable is passed to handleThrowable instead of reaching the caller.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.os.Bundle
import org.json.JSONArray
import java.util.HashSet

object BundleSanitizer {
    @JvmField
    var enabled = false
    @JvmField
    var allowedKeys: HashSet<String>? = null
    private val defaultKeys: HashSet<String> by lazy(SanitizerDefaults.INITIALIZER)

    @JvmStatic
    fun sanitize(bundle: Bundle?) {
        if (!CrashShieldHandler.isObjectCrashing(BundleSanitizer::class.java)) {
            try {
                if (enabled && bundle != null && !bundle.isEmpty && allowedKeys != null) {
                    // Keys are gathered into a separate list before any removal so the bundle's
                    // key set is not changed while it is being read; e.g. keys {a, b, c} with
                    // allowed {a} removes b and c.
                    val toRemove = bundle.keySet().filter { !allowedKeys!!.contains(it) }
                    for (removeKey in toRemove) {
                        bundle.remove(removeKey)
                    }
                    // The marker is written after filtering, so "pm" is present even when it is
                    // not in the allowed set, and an existing "pm" is overwritten.
                    bundle.putString("pm", "1")
                }
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, BundleSanitizer::class.java)
            }
        }
    }

    fun loadAllowedKeys() {
        if (!CrashShieldHandler.isObjectCrashing(this)) {
            try {
                val settings = AppSettingsManager.getAppSettings(AppContexts.getAppId(), false)
                if (settings != null) {
                    val keys: JSONArray? = settings.sanitizerKeys
                    var allowed: HashSet<String>? = if (!CrashShieldHandler.isObjectCrashing(this) && keys != null) {
                        try {
                            // An empty array is treated like a missing one and yields null, which
                            // sends control to the default keys below.
                            if (keys.length() == 0) null
                            else {
                                val set = HashSet<String>()
                                val size = keys.length()
                                for (i in 0 until size) {
                                    val key = keys.getString(i)
                                    set.add(key)
                                }
                                set
                            }
                        } catch (t: Throwable) {
                            CrashShieldHandler.handleThrowable(t, this)
                            null
                        }
                    } else null
                    if (allowed == null) {
                        if (!CrashShieldHandler.isObjectCrashing(this)) {
                            try {
                                // First access runs the lazy initializer; a Throwable from it is
                                // caught here and leaves allowed null.
                                allowed = defaultKeys
                            } catch (t: Throwable) {
                                CrashShieldHandler.handleThrowable(t, this)
                            }
                        } else allowed = null
                    }
                    // Reached only when settings exist; with null settings the previous
                    // allowedKeys is kept.
                    allowedKeys = allowed
                }
            } catch (t: Throwable) {
                CrashShieldHandler.handleThrowable(t, this)
            }
        }
    }

    fun isSanitized(bundle: Bundle?): Boolean {
        if (CrashShieldHandler.isObjectCrashing(this)) return false
        if (bundle == null) return false
        try {
            // Only the String "1" passes, so a "pm" entry of another type or value reads as not
            // sanitized.
            return bundle.containsKey("pm") && bundle.get("pm") == "1"
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, this)
        }
        return false
    }
}
