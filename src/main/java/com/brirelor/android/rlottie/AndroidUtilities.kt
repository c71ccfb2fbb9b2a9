package com.brirelor.android.rlottie

import com.brirelor.wakiex.presentation.App
import java.io.File

/**
 * App-wide values the animation loader needs without a context at hand.
 */
object AndroidUtilities {

    @JvmStatic
    fun getCacheDir(): File = App.get().cacheDir
}
