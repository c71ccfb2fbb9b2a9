/*
 * Binds a title, an avatar image drawn with a shape, and a badge image for one feature row. bind
 * first settles which image to show, then either picks a random shape id and badge id from the
 * foundation AvatarUtils lists or uses the given URLs, and last sets the caption on the inherited
 * textView.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.Gender
import com.brirelor.wakiex.domain.model.users.profile.Profile
import java.util.Random
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.AvatarUtils.AvatarSize
import unnamed.AvatarUtils as ProfileImageBinder
import kotterknife.bindView

class DecorFeatureItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseFeatureItemView(context, attrs, defStyle) {

    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar)
    private val badgeView by bindView<SimpleDraweeView>(R.id.badge)

    fun bind(title: String, profile: Profile, avatarUrl: String?, badgeUrl: String?, imageUrl: String?) {
        // The gender only picks the fallback drawable; any value other than FEMALE gets the male
        // one.
        val placeholder = if (profile.gender == Gender.FEMALE) R.drawable.avatar_f_large else R.drawable.avatar_m_large
        val image = imageUrl ?: profile.avatarLargeOrMedium ?: Uri.Builder()
            .scheme("android.resource")
            .authority(resources.getResourcePackageName(placeholder))
            .appendPath(resources.getResourceTypeName(placeholder))
            .appendPath(resources.getResourceEntryName(placeholder))
            .build()
            .toString()

        // The random preview runs only when both URLs are null; if just one is given, the else
        // branch runs and the missing one is passed on as null.
        if (avatarUrl == null && badgeUrl == null) {
            // Nothing chosen yet: preview a random decor and a random badge
            val avatarSize = AvatarSize.MEDIUM
            val decorNames = AvatarUtils.shapeIds
            // nextInt needs a positive bound, so shapeIds must not be empty; the same holds for
            // badgeIds below.
            val decor = decorNames[Random().nextInt(decorNames.size)]
            ProfileImageBinder.setImageWithShape(avatarView, image, decor, avatarSize)

            val badgeNames = AvatarUtils.badgeIds
            val badge = badgeNames[Random().nextInt(badgeNames.size)]
            // The badge drawable is found by name, badge_<name>_large, in the com.brirelor.android
            // package. getIdentifier gives 0 when no such drawable exists.
            badgeView.setActualImageResource(
                context.resources.getIdentifier(
                    "badge_${badge}_large",
                    "drawable",
                    "com.brirelor.android"
                )
            )
        } else {
            // avatarUrl goes in the shape argument of setImageWithShape, the slot the random
            // branch fills with a shape id.
            ProfileImageBinder.setImageWithShape(avatarView, image, avatarUrl, AvatarSize.MEDIUM)
            badgeView.setImageURI(if (badgeUrl != null) Uri.parse(badgeUrl) else null)
        }
        textView.text = title
    }

}
