/*
 * Holds the outcome of loading one image from a Uri: the bitmap if one was loaded, the sample size
 * and rotation or flips applied, and any exception raised.
 */
package unnamed

import android.graphics.Bitmap
import android.net.Uri

data class ImageLoadResult(val uri: Uri,
                           val bitmap: Bitmap?,
                           val loadSampleSize: Int,
                           val degreesRotated: Int,
                           val flipHorizontally: Boolean,
                           val flipVertically: Boolean,
                           val error: Exception?) {

    override fun toString(): String =
            "Result(uri=$uri, bitmap=$bitmap, loadSampleSize=$loadSampleSize, degreesRotated=$degreesRotated, " +
                    "flipHorizontally=$flipHorizontally, flipVertically=$flipVertically, error=$error)"
}
