package unnamed

import android.net.Uri

/**
 * Input data for crop: the [Uri] to crop and the crop options.
 *
 * @param uri Uri for cropping.
 * @param options Crop options.
 * @constructor Create instance for [Uri] cropping.
 */
data class CropRequest(
    val uri: Uri?,
    val options: ImageLoadOptions
) {
    /**
     * Prints the names CropImageContractOptions and cropImageOptions rather than this class's and
     * field's names.
     */
    override fun toString(): String = "CropImageContractOptions(uri=$uri, cropImageOptions=$options)"
}
