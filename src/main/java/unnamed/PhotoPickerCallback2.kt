/*
 * Hands a picker result to the owner's host by kind: for kind 0 the result is a Boolean,
 * owner.onResult() is stored as the photo URI and is reported only if true; any other kind is
 * passed on as a URI list.
 */
package unnamed

import android.net.Uri

class PhotoPickerCallback2(
    private val owner: PictureSourceController,
    private val kind: Int
) : ResultConsumer {

    override fun accept(result: Any?) {
        when (kind) {
            0 -> {
                val taken = result as Boolean
                owner.inputUriPhotoTaken = owner.onResult()
                if (taken) {
                    owner.host.onPhotoTaken(owner.inputUriPhotoTaken)
                }
            }
            1 -> {
                owner.host.onMediaSelected(result as List<Uri>)
            }
            else -> {
                owner.host.onMediaSelected(result as List<Uri>)
            }
        }
    }
}
