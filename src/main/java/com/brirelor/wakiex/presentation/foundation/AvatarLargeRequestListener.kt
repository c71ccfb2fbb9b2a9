package com.brirelor.wakiex.presentation.foundation

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Listens to the low-res preview request of a large avatar. Once the preview has loaded, the
 * coloured loading circle is cleared so the preview shows until the full image replaces it. The
 * pipeline reports on a background thread, so the hierarchy is changed on the view's thread.
 */
class AvatarLargeRequestListener(private val avatarView: SimpleDraweeView) : BaseRequestListener() {

    override fun onRequestSuccess(request: ImageRequest, requestId: String, isPrefetch: Boolean) {
        avatarView.post { avatarView.hierarchy.setProgressBarImage(null) }
    }
}
