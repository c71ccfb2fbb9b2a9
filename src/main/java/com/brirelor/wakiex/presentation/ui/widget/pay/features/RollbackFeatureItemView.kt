/*
 * Shows the user's avatar with an animated ring background and a caption. onFinishInflate creates
 * the NimbusDrawable and sets it as the nimbus view's background. The listener handed out by
 * nimbusAnimatorListener then pushes each animated scale into that drawable.
 */
package com.brirelor.wakiex.presentation.ui.widget.pay.features

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.presentation.ui.drawable.NimbusDrawable
import unnamed.AvatarUtils
import com.brirelor.wakiex.presentation.helper.NimbusAnimator
import kotterknife.bindView

class RollbackFeatureItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseFeatureItemView(context, attrs, defStyle) {

    /**
     * Stays null until onFinishInflate, and for good in edit mode, so the listener's updates are
     * dropped until then.
     */
    private var nimbusDrawable: NimbusDrawable? = null

    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar)
    private val nimbusView by bindView<View>(R.id.nimbus)

    /**
     * LazyThreadSafetyMode.NONE skips locking; the first access creates the one instance that
     * every later read returns.
     */
    private val nimbusListener by lazy(LazyThreadSafetyMode.NONE) {
        object : NimbusAnimator.Listener {
            override fun onNewValue(value: NimbusAnimator.Value) {
                nimbusDrawable?.setNewAnimatedValue(value.scale)
            }
        }
    }

    /**
     * Hands out the same listener instance, typed as NimbusAnimator.Listener, for attaching to a
     * nimbus animator.
     */
    val nimbusAnimatorListener: NimbusAnimator.Listener
        get() = nimbusListener

    fun bind(user: User, text: String) {
        AvatarUtils.setMediumUserImage(avatarView, user, false)
        textView.text = text
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (isInEditMode) return

        // The radius passed is half the inner-radius dimension, by integer division: 41 px gives
        // 20.
        nimbusDrawable =
            NimbusDrawable(context.resources.getDimensionPixelSize(R.dimen.rollback_feature_nimbus_inner_radius) / 2, context.resources.getColor(R.color.orange))

        nimbusView.background = nimbusDrawable
    }

}
