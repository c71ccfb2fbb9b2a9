/*
 * Rebuilds a row of avatar images, one SimpleDraweeView per URL, each loading the address
 * imageUrlForSize returns for size 80.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import kotterknife.bindView
import com.brirelor.wakiex.presentation.ui.widget.imageUrlForSize
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild

class CarouselPromoOthersCardItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val avatarContainerView: ViewGroup by bindView(R.id.avatarContainer)

    fun setAvatars(avatarUrls: List<String>) {
        avatarContainerView.removeAllViews()
        // Walking the list backwards and inserting each view at index 0 keeps the input order: [a,
        // b, c] is added as c, b, a and ends as a, b, c. An empty list leaves the row empty.
        avatarUrls.reversed().forEach {
            (avatarContainerView.inflateChild<SimpleDraweeView>(R.layout.list_item_carousel_promo_other_avatar)).apply {
                setImageURI(Uri.parse(imageUrlForSize(80, it)))
                avatarContainerView.addView(this, 0)
            }
        }
    }

}
