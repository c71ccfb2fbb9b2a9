/*
 * Fills a paywall feature row with visitor avatars drawn behind a blur, plus a headline built from
 * the visitor counts. onFinishInflate points the blurring view at the avatar container. bind then
 * loads each avatar through Fresco and chooses the plural text. The blur is redrawn after bind,
 * after each image finishes loading, and on window attach, so the blurred copy follows what the
 * container is showing. With no info or no avatars, a placeholder is shown instead of images.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.visitors.VisitorsInfo
import com.brirelor.wakiex.presentation.foundation.UserUtils
import com.brirelor.wakiex.presentation.ui.widget.BlurringView
import kotterknife.bindView
import kotterknife.bindViews

class VisitorsFeatureItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseFeatureItemView(context, attrs, defStyleAttr) {

    private val avatarContainerView: View by bindView(R.id.avatar_container)
    private val avatarsPlaceholder: View by bindView(R.id.avatars_placeholder)
    private val avatarImages: List<SimpleDraweeView> by bindViews(
            R.id.avatar_image1,
            R.id.avatar_image2,
            R.id.avatar_image3,
            R.id.avatar_image4,
            R.id.avatar_image5
    )
    private val blurringView: BlurringView by bindView(R.id.blurring_view)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Layout previews skip blur wiring and only get the base inflation.
        if (isInEditMode) return

        blurringView.setBlurredView(avatarContainerView)
    }

    fun bind(info: VisitorsInfo?) {
        val avatars = info?.avatars
        // A null info also lands here, because the safe call leaves avatars null.
        if (avatars.isNullOrEmpty()) {
            avatarsPlaceholder.visibility = View.VISIBLE
        } else {
            avatarsPlaceholder.visibility = View.GONE
            // Avatar i goes into slot i, and slots past the list's size are left as they were.
            // Reusing the old controller lets Fresco swap the image in place.
            avatars.forEachIndexed { i, avatar ->
                avatarImages[i].controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(UserUtils.getAvatarSmall(avatar))).build())
                        .setOldController(avatarImages[i].getController())
                        .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                                // Re-blur once the avatar image has actually loaded
                                blurringView.invalidate()
                            }
                        })
                        .build()
            }
        }
        // Redraws the blur right away so the placeholder or visibility change is reflected before
        // any image arrives.
        blurringView.invalidate()

        // For example, totalCount 7 and newCount 2 first format the total plural for 7. They then
        // pick the "new" plural for 2, and that total text fills its second argument. newCount 0
        // uses the no-new plural for the total alone.
        textView.text = when {
            info == null || info.totalCount == 0 -> resources.getString(R.string.visitors_pay_popup_title_empty)
            info.newCount == 0 -> resources.getQuantityString(R.plurals.visitors_pay_popup_title_no_new, info.totalCount, info.totalCount)
            else -> {
                val total = resources.getQuantityString(R.plurals.visitors_pay_popup_title_total, info.totalCount, info.totalCount)
                resources.getQuantityString(R.plurals.visitors_pay_popup_title_new, info.newCount, info.newCount, total)
            }
        }
    }

    /**
     * Redraws the blur once the view has a window, since earlier draws may have had nothing to
     * sample.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        blurringView.invalidate()
    }

}
