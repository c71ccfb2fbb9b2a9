/*
 * Renders one visitor tile for a promo list. When the visitor has no user, the badges are cleared
 * and the preview loads into a circular avatar. That avatar is covered by a blurring view, which
 * is redrawn when the image changes. When a user is present, AvatarUtils fills the avatar and
 * badges and the blur is hidden. onFinishInflate points the blur at the avatar container.
 */
package com.brirelor.wakiex.presentation.ui.widget.visitors

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.visitors.Visitor
import com.brirelor.wakiex.presentation.ui.widget.SupportBlurringView
import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.ui.widget.imageUrlForSize
import com.facebook.drawee.generic.RoundingParams
import kotterknife.bindView

class PromoVisitorItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    private val avatarContainerView: View by bindView(R.id.avatar_container)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val blurringView: SupportBlurringView by bindView(R.id.blurring_view)
    private val newBadgeView: View by bindView(R.id.new_badge)
    private val infoView: TextView by bindView(R.id.info)

    fun bindVisitor(visitor: Visitor, hideAvatar: Boolean) {
        newBadgeView.visibility = if (visitor.isNew) View.VISIBLE else View.GONE

        val visits = visitor.visits?.count
        // The visit count is shown only when hideAvatar is set and a count exists. For example,
        // visits = 3 picks the plural form for 3 and formats 3 into it.
        if (visits != null && hideAvatar) {
            infoView.visibility = View.VISIBLE
            infoView.text = resources.getQuantityString(R.plurals.visitor_promo_visits, visits, visits)
        } else {
            infoView.visibility = View.GONE
        }

        val user = visitor.user

        if (user == null) {
            // Clears any badges left from an earlier bind with a known user. The cast selects the
            // Uri overload.
            primaryBadgeView.setImageURI(null as Uri?)
            secondaryBadgeView.setImageURI(null as Uri?)

            blurringView.visibility = View.VISIBLE
            avatarView.hierarchy.setRoundingParams(RoundingParams.asCircle())
            // With no fade, the image is fully drawn when onFinalImageSet triggers the blur
            // redraw.
            avatarView.hierarchy.setFadeDuration(0)

            val preview = visitor.preview
            if (preview == null) {
                avatarView.setImageURI(null as Uri?)
            } else {
                val avatarUrl = imageUrlForSize(80, preview)

                // Passing the old controller lets Fresco reuse it. The listener redraws the blur
                // once the loaded image is in place; otherwise the blur would keep showing the
                // earlier content.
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
            // Redraws the blur right away, so it reflects the cleared or newly requested image
            // before loading finishes.
            blurringView.invalidate()
        } else {
            // Restores the 200 ms fade, since the anonymous branch sets it to 0 on an earlier
            // bind.
            avatarView.hierarchy.setFadeDuration(200)
            AvatarUtils.bindUserAvatar(avatarView, primaryBadgeView, secondaryBadgeView, user)
            blurringView.visibility = View.GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        blurringView.setBlurredView(avatarContainerView)
    }

}
