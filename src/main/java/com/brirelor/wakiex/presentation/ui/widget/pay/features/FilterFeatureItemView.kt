/*
 * Shows the flag of the profile's current country next to a caption in one feature row.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.Profile
import kotterknife.bindView

class FilterFeatureItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseFeatureItemView(context, attrs, defStyle) {

    private val flagView by bindView<SimpleDraweeView>(R.id.flag)

    fun bind(text: String, profile: Profile) {
        // The !! throws if profile.params is null, so callers must pass a profile whose params are
        // set.
        flagView.setImageURI(Uri.parse(profile.params!!.currentCountry.flag))
        textView.text = text
    }

}
