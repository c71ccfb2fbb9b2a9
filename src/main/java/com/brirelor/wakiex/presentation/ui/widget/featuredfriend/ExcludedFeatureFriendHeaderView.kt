/*
 * Header above the excluded featured friends list. It shows a title and an add button that
 * forwards taps to the listener type shared with the item rows.
 */
package com.brirelor.wakiex.presentation.ui.widget.featuredfriend

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.brirelor.android.R

import com.brirelor.wakiex.presentation.ui.widget.featuredfriend.ExcludedFeatureFriendItemView.ExcludedFeatureFriendActionsListener
import kotterknife.bindView

class ExcludedFeatureFriendHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView by bindView(R.id.title)
    private val addBtn: View by bindView(R.id.add)

    var excludedFeatureFriendActionsListener: ExcludedFeatureFriendActionsListener? = null

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (isInEditMode) return

        // Set once after inflation; taps made before a listener is assigned are ignored.
        addBtn.setOnClickListener { excludedFeatureFriendActionsListener?.addClicked() }
    }

    /**
     * hasItems picks between two title strings: true shows the plain header, false the
     * actions-unavailable variant.
     */
    fun updateTitle(hasItems: Boolean) {
        titleView.setText(
            if (hasItems) R.string.setting_title_excluded_featured_friend_header
            else R.string.setting_title_excluded_featured_friend_header_actions_unavailable
        )
    }
}
