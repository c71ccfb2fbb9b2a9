package com.brirelor.wakiex.presentation.foundation

import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.listener.BaseRequestListener
import com.facebook.imagepipeline.request.ImageRequest

/**
 * Listens to the low-res request of a large avatar: once the preview is loaded, the loading
 * image (the avatar colour's shimmer) is taken off the view, on the view's thread.
 */
class AvatarLargeRequestListener(private val avatarView: SimpleDraweeView) : BaseRequestListener() {

    override fun onRequestSuccess(request: ImageRequest, requestId: String, isPrefetch: Boolean) {
        avatarView.post { avatarView.hierarchy.setProgressBarImage(null) }
    }
}
