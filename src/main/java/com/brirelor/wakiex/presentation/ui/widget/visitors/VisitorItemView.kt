/*
 * Renders one visitor row with an avatar, a name and two info lines. The last visit time and the
 * visit text are computed up front. An anonymous visitor gets a blurred circular preview, with the
 * time in the name slot and the visit text on the first info line. A known user gets a regular
 * avatar and their formatted name, with the time on the first line and the visit text on the
 * second. New visitors are marked through the activated state.
 */
package com.brirelor.wakiex.presentation.ui.widget.visitors

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.presentation.ui.widget.SupportBlurringView
import com.brirelor.wakiex.presentation.foundation.DateUtils
import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.ui.widget.imageUrlForSize
import com.facebook.drawee.generic.RoundingParams
import kotterknife.bindView

class VisitorItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val avatarContainerView: View by bindView(R.id.avatar_container)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val blurringView: SupportBlurringView by bindView(R.id.blurring_view)
    private val nameView: TextView by bindView(R.id.name)
    private val infoPrimaryView: TextView by bindView(R.id.info_primary)
    private val infoSecondaryView: TextView by bindView(R.id.info_secondary)

    fun bindVisitor(visitor: Visitor) {
        val lastVisitTimeString = DateUtils.formatMessageDateTime(context, visitor.lastVisit)
        // This is null when the visitor has no visits data, and any info line meant to hold it is
        // then hidden.
        val visitsString = visitor.visits?.text

        // Activated is set on both the row and the avatar container, so state-based drawables on
        // either one can highlight a new visitor.
        isActivated = visitor.isNew
        avatarContainerView.isActivated = visitor.isNew

        val user = visitor.user

        if (user == null) {
            // Clears any badges left from an earlier bind with a known user.
            primaryBadgeView.setImageURI(null as Uri?)
            secondaryBadgeView.setImageURI(null as Uri?)

            blurringView.visibility = View.VISIBLE
            avatarView.hierarchy.setRoundingParams(RoundingParams.asCircle())
            avatarView.hierarchy.setFadeDuration(0)

            val preview = visitor.preview
            if (preview == null) {
                avatarView.setImageURI(null as Uri?)
            } else {
                val avatarUrl = imageUrlForSize(80, preview)

                // Loads the same way as the promo tile: the old controller is reused and the blur
                // is redrawn when the final image is set.
                avatarView.controller = Fresco.newDraweeControllerBuilder()
                        .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse(avatarUrl)).build())
                        .setOldController(avatarView.controller)
                        .setControllerListener(object : BaseControllerListener<ImageInfo>() {
                            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                                blurringView.invalidate()
                            }
                        })
                        .build()
            }
            blurringView.invalidate()

            nameView.text = lastVisitTimeString
            infoPrimaryView.visibility = if (visitsString != null) View.VISIBLE else View.GONE
            // The text is assigned even when null, which clears any text from an earlier bind.
            infoPrimaryView.text = visitsString
            infoSecondaryView.visibility = View.GONE

        } else {
            // Restores the fade to 200 ms, since the anonymous branch sets it to 0.
            avatarView.hierarchy.setFadeDuration(200)
            AvatarUtils.bindUserAvatar(avatarView, primaryBadgeView, secondaryBadgeView, user)
            blurringView.visibility = View.GONE

            nameView.text = user.getFormattedName(context)
            infoPrimaryView.visibility = View.VISIBLE
            infoPrimaryView.text = lastVisitTimeString
            infoSecondaryView.visibility = if (visitsString != null) View.VISIBLE else View.GONE
            infoSecondaryView.text = visitsString
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        // Points the blur at the avatar container once after inflation, outside the layout editor.
        blurringView.setBlurredView(avatarContainerView)
    }

}
