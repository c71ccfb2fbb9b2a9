/*
 * Shows a banner offering to restore a cancelled subscription, worded for one paid feature.
 * bindSub hides the banner unless the subscription is cancelled. Otherwise it picks the button
 * text by trial status and builds the title from the time left until expiry. That same time also
 * decides the warning icon and the close button. onFinishInflate forwards taps on the three
 * controls to callbacks the owner sets, and a null callback ignores the tap.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.resub

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.ActiveSub
import com.brirelor.wakiex.domain.model.pay.FeatureName
import unnamed.SpanUtils.imageMarkup
import kotterknife.bindView

class RestoreSubBannerItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    var closeClicked: (() -> Unit)? = null
    var resubClicked: (() -> Unit)? = null
    var changePlanClicked: (() -> Unit)? = null

    private val warningIconView: View by bindView(R.id.restore_sub_icon)
    private val titleView: TextView by bindView(R.id.restore_sub_title)
    private val textView: TextView by bindView(R.id.restore_sub_text)
    private val resubBtn: MaterialButton by bindView(R.id.restore_sub_button)
    private val changePlanView: View by bindView(R.id.restore_sub_change_plan)
    private val closeBtn: View by bindView(R.id.restore_sub_close)

    /**
     * The countdown uses the clock only at call time, so the title does not update itself and
     * needs a rebind to refresh.
     */
    fun bindSub(name: FeatureName, sub: ActiveSub) {
        if (!sub.isCancelled) {
            // Only this view's visibility changes on this path, and child views keep what an
            // earlier bind set.
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE

        if (sub.isTrial) {
            resubBtn.setText(R.string.restore_sub_banner_button_trial)
            // Trials get no change-plan link, while paid subscriptions show it.
            changePlanView.visibility = View.GONE
        } else {
            resubBtn.setText(R.string.restore_sub_banner_button)
            changePlanView.visibility = View.VISIBLE
        }

        // Truncated whole seconds until expiry, which turn negative once expiry has passed.
        val expireSecondsLeft = ((sub.expire.toMillis(false) - System.currentTimeMillis()) / 1_000L).toInt()
        // More than a week left: plain title, otherwise a countdown title with a warning icon
        val title = if (expireSecondsLeft > 7 * 24 * 60 * 60) {
            context.getString(R.string.restore_sub_banner_title_new)

        } else {
            val hoursLeft = expireSecondsLeft / 60 / 60
            // Days round up via +1, so 50 hours gives 50/24+1 = 3 and exactly 72 hours gives 4.
            val daysLeft = (hoursLeft / 24) + 1
            // Below one hour, including an expired sub (-1800 s gives hoursLeft 0), the fixed
            // under-an-hour text is used. From 1 to 48 hours the hours plural is used, and from
            // there up to a week the days plural.
            val period = if (hoursLeft <= 0) {
                context.getString(R.string.restore_sub_expired_less_then_hour)
            } else if (hoursLeft <= 48) {
                resources.getQuantityString(R.plurals.restore_sub_expired_hours, hoursLeft, hoursLeft)
            } else {
                resources.getQuantityString(R.plurals.restore_sub_expired_days, daysLeft, daysLeft)
            }
            context.getString(R.string.restore_sub_banner_title_soon_new, period)
        }
        titleView.text = imageMarkup(context, title, R.drawable.ic_diamond, 0)

        // Uses the same 604800 s threshold as the title, so the warning icon shows only with the
        // countdown title.
        warningIconView.visibility = if (expireSecondsLeft > 7 * 24 * 60 * 60) View.GONE else View.VISIBLE
        // The banner can be dismissed only while more than a week remains, except PROFILE_DECOR,
        // which is always dismissible.
        closeBtn.visibility = if (expireSecondsLeft > 7 * 24 * 60 * 60 || name == FeatureName.PROFILE_DECOR) View.VISIBLE else View.GONE

        // Unlisted feature names keep the previous body text.
        when (name) {
            FeatureName.POLLS -> {
                textView.setText(R.string.restore_sub_banner_text_polls)
            }
            FeatureName.FILTER -> {
                textView.setText(R.string.restore_sub_banner_text_filter)
            }
            FeatureName.VISITORS -> {
                textView.setText(R.string.restore_sub_banner_text_visitors)
            }
            FeatureName.PROFILE_DECOR -> {
                textView.setText(R.string.restore_sub_banner_text_profile_decor)
            }
            else -> Unit
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        resubBtn.setOnClickListener {
            resubClicked?.invoke()
        }

        changePlanView.setOnClickListener {
            changePlanClicked?.invoke()
        }

        closeBtn.setOnClickListener {
            closeClicked?.invoke()
        }
    }

}
