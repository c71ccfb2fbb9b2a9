package com.brirelor.wakiex.presentation.push

import android.graphics.Bitmap
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

internal class NotificationImageSubscriber(private val callback: (Bitmap?) -> Unit) : BaseBitmapDataSubscriber() {

    /**
     * The bitmap is copied because the pipeline may release its own after this returns. The copy
     * is immutable.
     */
    override fun onNewResultImpl(bitmap: Bitmap?) {
        callback.invoke(bitmap?.copy(bitmap.config, false))
    }

    /**
     * On failure the callback still runs with null, so the notification is shown without an image.
     */
    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        callback.invoke(null)
    }
}
