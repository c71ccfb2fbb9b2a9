/*
 * Handles a broadcast in one of two ways chosen by mode. In mode 0 it reads a config package name
 * from the intent and drops names containing a parent-directory segment. For other names it
 * notifies that package's update listener through the shared static callback, which must be set
 * before broadcasts arrive or they are dropped with a warning.
 */
package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class PhenotypeUpdateReceiver(@JvmField val mode: Int) : BroadcastReceiver() {

    companion object {
        /**
         * Volatile so a callback set on another thread is visible when onReceive runs.
         */
        @JvmField
        @Volatile
        var phenotypeCallback: PhenotypeRegistry? = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (mode) {
            0 -> {
                val packageName = intent.getStringExtra("com.google.android.gms.phenotype.PACKAGE_NAME")
                if (packageName != null) {
                    // Names such as "a/../b" contain one of these segments, so they are logged and
                    // ignored.
                    if (packageName.contains("../") || packageName.contains("/..")) {
                        Log.w("PhUpdateBroadcastRecv",
                                "Got an invalid config package for P/H that includes '..': $packageName. Exiting.")
                    } else {
                        val callback = phenotypeCallback
                        if (callback == null) {
                            Log.w("PhUpdateBroadcastRecv",
                                    "No callback registered for P/H UPDATE broadcast. Exiting.")
                        } else {
                            // Looks up the holder for that exact package name; a package with no
                            // holder is ignored without a log.
                            val configHolder = (callback.target as ConfigMap).holdersByPackage[packageName] as ConfigHolder?
                            if (configHolder != null) {
                                configHolder.updateListener.onConfigUpdated()
                            }
                        }
                    }
                }
            }
            else -> {
                // The comparison result is not used.
                intent.getStringExtra("INTENT_ARG_TAB") == "CHATS"
            }
        }
    }

}
