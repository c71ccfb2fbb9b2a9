package unnamed

import android.content.res.Resources

/** This many dp in px, by the system display density. */
val Int.dpFloat: Float
    get() = this * Resources.getSystem().displayMetrics.density
