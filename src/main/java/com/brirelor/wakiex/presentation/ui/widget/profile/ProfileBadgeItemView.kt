/*
 * Shows one badge row through the profileBadge setter: a badge shows its image and title in
 * regular sans-serif, and null hides the image and shows a fixed no-badge label in medium weight.
 */
package com.brirelor.wakiex.presentation.ui.widget.profile

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.ProfileBadge
import kotterknife.bindView

class ProfileBadgeItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0

): LinearLayout(context, attrs, defStyleAttr) {

    private val badgeView: SimpleDraweeView by bindView(R.id.badge)
    private val titleView: TextView by bindView(R.id.title)

    /**
     * Setting this property is the only thing that updates the row, and each assignment redraws it
     * completely, so assigning the same badge again reloads its image.
     */
    var profileBadge: ProfileBadge? = null
        set(value) {
            field = value
            if (value == null) {
                badgeView.visibility = View.GONE
                titleView.setText(R.string.customize_profile_no_badge)
                // Both branches set the typeface because the same view can receive null and
                // non-null badges one after the other, and each state must undo the other's
                // weight.
                titleView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            } else {
                badgeView.visibility = View.VISIBLE
                val bgParam = "white"
                val sizeParam = "60"
                // The badge builds its own URL from the white background and size 60 arguments,
                // and the resulting string is parsed into a Uri for Fresco to load.
                badgeView.setImageURI(Uri.parse(value.formatUrl(bgParam, sizeParam)))
                titleView.text = value.title
                titleView.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            }
        }

}
