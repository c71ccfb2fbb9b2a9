/*
 * When o runs, it creates three k6 values from the registry under the keys GALLERY_PICKER,
 * DOCUMENT_PICKER and TAKE_PICTURE. Each resulting Uri becomes an unsynced attached image with a
 * random UUID, which is saved through the host before onResult fires.
 */
package unnamed

import android.net.Uri
import java.util.UUID

/** Controller for various sources of pictures such as gallery, file manager and camera. */
class PictureSourceController(
    private val activityResultRegistry: l6,
    private val host: PictureHost,
    private val onResult: () -> Unit
) : mf1 {
    /**
     * Keeps the camera target Uri, because the TAKE_PICTURE result only carries a success flag.
     */
    private var pendingPictureUri: Uri? = null
    private lateinit var galleryLauncher: k6
    private lateinit var documentLauncher: k6
    private lateinit var takePicture: k6

    /**
     * Must only be called after o has run; until then the lateinit takePicture is unset and
     * throws.
     */
    fun takePicture(uri: Uri) {
        pendingPictureUri = uri
        takePicture.a(uri)
    }

    override fun o(owner: eb3) {
        fun setImageFromUri(uri: Uri) {
            host.setAndSaveImage(AttachedImage.Unsynced(
                savedFileUri = uri,
                uuid = UUID.randomUUID().toString(),
                remoteUri = null)
            )
            onResult()
        }

        galleryLauncher = activityResultRegistry.d(
            "GALLERY_PICKER",
            owner,
            b6()
        ) {
            // A null result is ignored, so nothing is saved and onResult isn't called.
            if (it != null) {
                setImageFromUri(it as Uri)
            }
        }

        documentLauncher = activityResultRegistry.d(
            "DOCUMENT_PICKER",
            owner,
            a6(1)
        ) {
            if (it != null) {
                setImageFromUri(it as Uri)
            }
        }

        takePicture = activityResultRegistry.d(
            "TAKE_PICTURE",
            owner,
            a6(7)
        ) { isSuccess ->
            if (isSuccess as Boolean) { setImageFromUri(pendingPictureUri as Uri) }
        }
    }

}
