/*
 * Displays one poll option as read-only. The title always shows, and when results are shown the
 * row also fills a progress bar from the option's rate, shows the rate as a percentage and shows a
 * voted mark. Each bindOption call hides the loader, so setLoading(true) lasts only until the next
 * bind.
 */
package com.brirelor.wakiex.presentation.ui.widget.attachments

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.attachment.PollOption
import java.text.DecimalFormat
import kotterknife.bindView

class PollOptionItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private val progressBar: ProgressBar by bindView(R.id.poll_progress)
    private val titleView: TextView by bindView(R.id.option_title)
    private val valueView: TextView by bindView(R.id.option_value)
    private val votedMarkView: View by bindView(R.id.voted_mark)
    private val loaderView: View by bindView(R.id.loader)

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return
    }

    fun bindOption(option: PollOption, showResults: Boolean, isVoted: Boolean) {
        titleView.text = option.title

        if (showResults) {
            // toInt truncates, so a rate of 33.7 sets progress 33.
            progressBar.progress = option.rate.toInt()
            valueView.visibility = View.VISIBLE
            valueView.text = percentFormat.format(option.rate) + " %"
            votedMarkView.visibility = if (isVoted) View.VISIBLE else View.GONE
        } else {
            // These are reset explicitly so a reused view keeps nothing from an earlier bind that
            // showed results.
            progressBar.progress = 0
            valueView.visibility = View.GONE
            votedMarkView.visibility = View.GONE
        }

        setLoading(false)
    }

    fun setLoading(loading: Boolean) {
        loaderView.visibility = if (loading) View.VISIBLE else View.GONE
    }

    private companion object {
        /**
         * One formatter is shared by all instances. "#.##" keeps at most two decimals and drops
         * trailing zeros, so 33.333 gives "33.33" and 50.0 gives "50".
         */
        val percentFormat = DecimalFormat("#.##")
    }
}
