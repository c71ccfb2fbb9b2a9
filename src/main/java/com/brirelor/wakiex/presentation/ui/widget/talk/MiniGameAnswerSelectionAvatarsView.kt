/*
 * Linear layout exposing two avatar images, one for the user and one for the partner, plus spacing
 * sizes and a direction flag read lazily from resources.
 */
package com.brirelor.wakiex.presentation.ui.widget.talk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import kotterknife.bindView

class MiniGameAnswerSelectionAvatarsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val smallMargin by fastLazy { resources.getDimensionPixelSize(R.dimen.spacing_small) }
    private val avatarSize by fastLazy { resources.getDimensionPixelSize(R.dimen.spacing_xxlarge) }

    /**
     * Direction comes from the resources' configuration, not from this view's resolved layout
     * direction.
     */
    private val isRtl by fastLazy {
        resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    /**
     * bindView finds these by id among the view's children, so they must exist by the time they
     * are first read.
     */
    val userAvatarView: SimpleDraweeView by bindView(R.id.avatarUser)
    val avatarPartnerView: SimpleDraweeView by bindView(R.id.avatarPartner)

}
