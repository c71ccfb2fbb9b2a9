/*
 * RelativeLayout header whose pay avatar image and title text views are looked up lazily by id on
 * first access, so they resolve only after the layout's children exist.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.headers

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import kotterknife.bindView

class TopicActionSubFeatureHeaderView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val payAvatarView: SimpleDraweeView by bindView(R.id.pay_avatar_image)
    private val payTitleView: TextView by bindView(R.id.pay_title)

}
