package unnamed

import android.graphics.drawable.Animatable
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.imagepipeline.image.ImageInfo
import com.brirelor.wakiex.presentation.ui.drawable.ContentLoaderDrawable

/**
 * Keeps the photo's progress indicator shown until the full-size image replaces the low-res one.
 */
class ProgressControllerListener(
        private val progressDrawable: ContentLoaderDrawable
) : BaseControllerListener<ImageInfo>() {

    override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        super.onFinalImageSet(id, imageInfo, animatable)
        progressDrawable.visible = false
    }
}
