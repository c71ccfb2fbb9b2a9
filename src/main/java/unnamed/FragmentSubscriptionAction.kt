/*
 * Implements a no-argument function whose result depends on the type code fixed at construction,
 * so each instance stands for one action or value lookup on a ProfileDecorFragment. Codes 0 and
 * any value outside 0..5 build views from the fragment context, 1 returns the edit panel's
 * measured height as a Float, and 2 returns a pixel spacing as an Int. Codes 3 to 5 act through
 * the fragment's ProfileCustomizePresenter and return Unit. When that presenter is null they
 * return Unit and change nothing.
 */
package unnamed

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.pay.ActiveSub
import com.brirelor.wakiex.domain.model.pay.FeatureName
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import com.brirelor.wakiex.presentation.model.SubscriptionAction
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.text.Charsets

/**
 * Because the return type is Any, a caller must know which type code it built to cast the result
 * correctly.
 */
class FragmentSubscriptionAction(@JvmField val fragment: ProfileDecorFragment, @JvmField val type: Int) :
    Function0<Any> {
    
    override fun invoke(): Any {
        
        when (type) {
            0 -> {
                ProfileDecorFragment.Companion
                return GifContainer(fragment.context)
            }
            
            /**
             * Measured height of the edit panel including its vertical margins
             */
            1 -> {
                ProfileDecorFragment.Companion
                val dp = fragment.getEditPanelView2()
                // The cast throws ClassCastException if the panel's layout params do not carry
                // margins.
                val layoutParams = dp.layoutParams as ViewGroup.MarginLayoutParams
                
                // Calculate the available width excluding margins
                val availableWidth = fragment.getResources().displayMetrics.widthPixels -
                        layoutParams.leftMargin - layoutParams.rightMargin
                
                // Create measure specs with exact width and at-most screen height
                val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    availableWidth, View.MeasureSpec.EXACTLY
                )
                // AT_MOST lets the panel take its content height, capped at the full screen
                // height.
                val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                    fragment.getResources().displayMetrics.heightPixels,
                    View.MeasureSpec.AT_MOST
                )
                
                // Measuring must happen first, since getMeasuredHeight only reflects the last
                // measure pass.
                dp.measure(widthMeasureSpec, heightMeasureSpec)
                
                // Calculate the total height including margins
                val measuredHeight = dp.getMeasuredHeight() + layoutParams.topMargin.toFloat() +
                        layoutParams.bottomMargin.toFloat()
                
                // The margins are converted to Float, so the sum is a Float: for example, a
                // measured 300 px with margins of 8 and 16 gives 324.0.
                return measuredHeight
            }
            
            /**
             * Normal spacing in pixels
             */
            2 -> {
                ProfileDecorFragment.Companion
                // getDimensionPixelSize converts the dimension to whole pixels and returns an Int.
                return fragment.getResources().getDimensionPixelSize(R.dimen.spacing_normal)
            }
            
            /**
             * Opens the plan change popup with restore promo parameters
             */
            3 -> {
                ProfileDecorFragment.Companion
                
                // A presenter of another type throws ClassCastException, while a null presenter
                // exits before any preference is written.
                val presenter = (fragment.getMvpDelegate().presenter as ProfileCustomizePresenter?) ?: return Unit
                
                val preferences = presenter.preferences
                var data1 = "{\"promo_channel\": \"client\", \"promo_scenario\": \"restore\"}"
                
                val charset = Charsets.UTF_8
                // Base64 flag 0 is Base64.DEFAULT, which inserts line terminators into the encoded
                // text stored below.
                var bytes: ByteArray? = data1.toByteArray(charset)
                // Store the Base64-encoded promo parameters
                preferences.setDeepLinkAnalyticsParams(String(Base64.encode(bytes, 0), charset))
                
                // This runs only after the preference write, so the promo params are already
                // stored when the popup opens.
                presenter.openPayPopup(SubscriptionAction.CHANGE_PLAN)
                
                return Unit
            }
            
            /**
             * Opens the resubscribe popup with restore promo parameters
             */
            4 -> {
                ProfileDecorFragment.Companion
                val presenter = (fragment.getMvpDelegate().presenter as ProfileCustomizePresenter?) ?: return Unit
                val preferences = presenter.preferences
                val features: PaidFeatures = presenter.paidFeatures
                
                var builder: StringBuilder = StringBuilder()
                // With no active subscription, the scenario falls back to "restore".
                val activeSub: ActiveSub? = features.getActiveSub()
                
                val prefix: String = "{\"promo_channel\": \"client\", \"promo_scenario\": \""
                
                // A trial subscription uses its own restore scenario
                var scenario = (if ((activeSub != null) && activeSub.isTrial()) "restore_trial" else "restore")
                
                var suffix = "\"}"
                // For a trial subscription the built text is {"promo_channel": "client",
                // "promo_scenario": "restore_trial"}.
                builder = builder.append(prefix).append(scenario).append(suffix)
                
                val charset = Charsets.UTF_8
                var bytes = builder.toString().toByteArray(charset)
                // Store the Base64-encoded promo parameters
                preferences.setDeepLinkAnalyticsParams(String(Base64.encode(bytes, 0), charset))
                
                presenter.openPayPopup(SubscriptionAction.RESUBSCRIBE)
                
                return Unit
            }
            
            /**
             * Closes the restore banner for profile decor
             */
            5 -> {
                ProfileDecorFragment.Companion
                val presenter = (fragment.getMvpDelegate().presenter as ProfileCustomizePresenter?) ?: return Unit
                // The flag and the closed-banner preference are set before updatePromoPopup, so
                // the refresh sees the dismissal.
                presenter.decorDismissed = true
                presenter.preferences.setRestoreBannerClosed(FeatureName.PROFILE_DECOR)
                
                presenter.updatePromoPopup()
                
                return Unit
            }
            
            else -> {
                ProfileDecorFragment.Companion
                // Every type code other than 0 to 5 ends here.
                return ContainerGradient(fragment.context)
            }
        }
    }
}
