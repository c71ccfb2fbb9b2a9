/*
 * Draws one feed tab: a title from a string resource, an optional wave animation and a count
 * badge. Setting any of the three properties redraws the whole tab.
 */
package com.brirelor.wakiex.presentation.ui.widget.feed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.airbnb.lottie.LottieAnimationView
import com.brirelor.android.R
import java.util.Locale
import kotterknife.bindView

class FeedTabView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Must name a real string before any property is set, because every setter calls refresh,
     * which loads this resource.
     */
    @get:StringRes
    var titleResId: Int = 0
        set(value) { field = value; refresh() }

    var newCount: Int = 0
        set(value) { field = value; refresh() }

    var showWave: Boolean = false
        set(value) { field = value; refresh() }

    private val tabWave: LottieAnimationView by bindView(R.id.tab_wave)
    private val titleView: TextView by bindView(R.id.tab_title)
    private val badgeView: TextView by bindView(R.id.tab_badge)

    fun refresh() {
        titleView.text = resources.getString(titleResId)

        tabWave.visibility = if (showWave) View.VISIBLE else View.GONE

        // A zero or negative count hides the badge; a count of 5 shows "5" in the default locale's
        // digits.
        if (newCount > 0) {
            badgeView.visibility = View.VISIBLE
            badgeView.text = String.format(Locale.getDefault(), "%d", newCount)
        } else {
            badgeView.visibility = View.GONE
        }
    }
}
