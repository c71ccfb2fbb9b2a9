/*
 * Footer row for a featured-friend block: a LinearLayout that binds two TextViews, title and text,
 * from its inflated children by view id.
 */
package com.brirelor.wakiex.presentation.ui.widget.featuredfriend

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import com.brirelor.android.R

import kotterknife.bindView

class FeaturedFriendFooterItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Resolved lazily by kotterknife on first access, so it needs the child with this id to be
     * inflated by then.
     */
    private val titleView: TextView by bindView(R.id.title)

    private val textView: TextView by bindView(R.id.text)
}
