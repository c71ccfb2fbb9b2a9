/*
 * Shared base for visitor feature rows that show a blurred strip of visitor avatars beside a
 * title. After inflation the blurring view is pointed at the avatar container. bind then loads
 * each avatar into its image view through Fresco, hides or shows the placeholder, and picks the
 * title text from the visitor counts. The blur is redrawn when an image finishes loading, after
 * binding and on attach, since it only reflects the container as last drawn.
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

abstract class BaseVisitorsFeatureItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : BaseFeatureItemView(context, attrs, defStyle) {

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
        // In layout preview this returns early, so the blur is never wired to the avatar
        // container.
        if (isInEditMode) return

        blurringView.setBlurredView(avatarContainerView)
    }

    protected open fun bind(info: VisitorsInfo?) {
        if (info != null && info.avatars.isNotEmpty()) {
            avatarsPlaceholder.visibility = View.GONE
            // Avatar i is loaded into the i-th image view. Passing the old controller lets Fresco
            // reuse it instead of building a new one.
            info.avatars.forEachIndexed { index, avatar ->
                avatarImages[index].controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(UserUtils.getAvatarSmall(avatar)))
                                .build())
                        .setOldController(avatarImages[index].controller)
                        .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                                // Images arrive asynchronously, so the blur is refreshed once each
                                // one is set.
                                blurringView.invalidate()
                            }
                        })
                        .build()
            }

        } else {
            // Null info and info with an empty avatar list both show the placeholder.
            avatarsPlaceholder.visibility = View.VISIBLE
        }
        blurringView.invalidate()

        // Example: with totalCount 12 and newCount 3, the code first builds the total plural for
        // 12. It then passes that string as the second argument of the new-visitors plural, chosen
        // by 3. Null info or a zero total gives the empty title.
        textView.text =
                if (info == null || info.totalCount == 0) {
                    resources.getString(R.string.visitors_pay_popup_title_empty)

                } else if (info.newCount == 0) {
                    resources.getQuantityString(
                            R.plurals.visitors_pay_popup_title_no_new,
                            info.totalCount,
                            info.totalCount)
                } else {
                    val totalCountString = resources.getQuantityString(
                            R.plurals.visitors_pay_popup_title_total,
                            info.totalCount,
                            info.totalCount)
                    resources.getQuantityString(
                            R.plurals.visitors_pay_popup_title_new,
                            info.newCount,
                            info.newCount,
                            totalCountString)
                }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Redraws the blur once the view is in a window.
        blurringView.invalidate()
    }
}
