/*
 * Shows five small avatar images in a fixed order next to a caption.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.presentation.ui.widget.imageUrlForSize
import com.brirelor.wakiex.presentation.foundation.AvatarUtils.AvatarSize
import unnamed.AvatarUtils
import kotterknife.bindViews

class PollFeatureItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseFeatureItemView(context, attrs, defStyle) {

    private val avatarViews by bindViews<SimpleDraweeView>(
            R.id.avatar1,
            R.id.avatar2,
            R.id.avatar3,
            R.id.avatar4,
            R.id.avatar5
    )

    fun bind(title: String, urls: List<String>) {
        // urls is read by position, so it needs at least five entries. Extras are ignored, and
        // unlike the gift view the order is not shuffled. Each URL goes through imageUrlForSize
        // with 80 and is drawn with a null shape at the SMALL size.
        avatarViews.forEachIndexed { index, view ->
            AvatarUtils.setImageWithShape(
                    view,
                    imageUrlForSize(80, urls[index]),
                    null,
                    AvatarSize.SMALL
            )
        }

        textView.text = title
    }

}
