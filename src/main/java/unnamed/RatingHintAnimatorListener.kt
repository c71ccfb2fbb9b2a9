package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileBaseInfoView

/**
 * Listener of the rating hint fade animators. kind 0 hides the hint once the fade out ends; the
 * other kinds (1 on the fade out, 2 on the fade in) leave the hint as the animation left it.
 */
class RatingHintAnimatorListener(
    @JvmField val view: ProfileBaseInfoView,
    @JvmField val kind: Int
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 0) {
            view.ratingHintView.visibility = View.GONE
        }
    }
}
