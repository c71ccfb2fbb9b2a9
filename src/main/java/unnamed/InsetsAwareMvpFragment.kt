/*
 * Base for MVP fragments that need window inset and keyboard animation updates. Before creation it
 * tags crash reports with the concrete screen class name. After the view is created, one callback
 * forwards both static inset changes and running keyboard animation frames to onPageScrolled,
 * which subclasses override. When the view is destroyed it resets view-bound lookups and sets
 * isViewDestroyed. When it becomes visible, it clears the hosting activity's action bar title and
 * subtitle.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import com.brirelor.wakiex.presentation.App
import kotterknife.KotterKnife
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.presentation.dagger.component.AppComponent
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

abstract class InsetsAwareMvpFragment<VIEW : Any, PRESENTER : MvpPresenter<in VIEW>> : MvpFragment<VIEW, PRESENTER>() {

    /**
     * The lazy is unsynchronized, so it must only be read from one thread. It also throws if the
     * activity is not an AppCompatActivity.
     */
    val actionBarLazy = lazy(LazyThreadSafetyMode.NONE) { (activity as AppCompatActivity).supportActionBar }
    /**
     * Reads the app-wide component on first use and reuses it; unsynchronized like actionBarLazy.
     */
    val componentLazy = lazy(LazyThreadSafetyMode.NONE) { App.get().component }

    var isViewDestroyed = false

    val shouldShowActionBar = true

    val component: AppComponent
        get() = componentLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        // The key is set before super.onCreate, so a crash inside the superclass's creation is
        // already tagged with this screen.
        FirebaseCrashlytics.getInstance().setCustomKey(
            "current_screen",
            javaClass.simpleName
        )
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // View-bound lazies of this fragment are reset so the next view is resolved again.
        KotterKnife.reset(this)

        // Set after super returns; nothing here sets it back to false.
        isViewDestroyed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One object serves as both insets listener and animation callback;
        // DISPATCH_MODE_CONTINUE_ON_SUBTREE lets child views also receive the animation events.
        val insetsListener = object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), OnApplyWindowInsetsListener {
            override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
                // A plain insets change carries no animation progress, so the fraction is null.
                onPageScrolled(insets, null)
                return insets
            }

            override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
                // Infix and binds tighter than !=, so this tests whether the mask includes the IME
                // bit; when only non-keyboard insets animate, the fraction passed on is null.
                val ime = runningAnimations.firstOrNull { it.typeMask and WindowInsetsCompat.Type.ime() != 0 }
                onPageScrolled(insets, ime?.interpolatedFraction)
                return insets
            }
        }
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener)
        ViewCompat.setWindowInsetsAnimationCallback(view, insetsListener)
    }

    final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // shouldShowActionBar is always true, so only visibility decides whether the action bar's
        // title and subtitle are cleared.
        if (isVisibleToUser && shouldShowActionBar) {
            (activity as? AppCompatActivity)?.supportActionBar?.setTitle(null as CharSequence?)
            (activity as? AppCompatActivity)?.supportActionBar?.setSubtitle(null as CharSequence?)
        }
    }

    /**
     * resultOffset is null for static insets, otherwise the keyboard animation's interpolated
     * fraction; the default does nothing.
     */
    open fun onPageScrolled(insets: WindowInsetsCompat, resultOffset: Float?) {
    }
}
