/*
 * Base fragment that stores an action-bar title and subtitle and applies them only while the
 * fragment is user-visible and allowed to show a title. It re-applies them whenever it becomes
 * visible. It also tags Crashlytics with the fragment's class name, forwards inset changes and
 * keyboard animation progress to onProgressChanged, and resets kotterknife bindings when the view
 * goes away.
 */
package unnamed

import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import com.brirelor.wakiex.presentation.App
import kotterknife.KotterKnife
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.presentation.dagger.component.AppComponent

abstract class BaseMvpFragment<VIEW, PRESENTER> : BaseView<VIEW, PRESENTER>() {

  @JvmField
  var title: CharSequence? = null
  @JvmField
  var subtitle: CharSequence? = null
  var titlePending = false

  val showTitle: Boolean = true
  val lazyValue: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { (activity as AppCompatActivity).supportActionBar }
  val componentLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) { App.get().component }

  /**
   * Stores the title even while hidden so setUserVisibleHint can apply it later; applyTitle runs
   * at once only when already visible.
   */
  fun setTitle(title: CharSequence?) {
    this.title = title

    if (userVisibleHint && shouldShowTitle()) {
      applyTitle(title)
    }
  }

  open fun applyTitle(title: CharSequence?) {
    actionBar?.setTitle(title)
  }

  fun setSubtitle(subtitle: CharSequence?) {
    this.subtitle = subtitle

    if (userVisibleHint && shouldShowTitle()) {
      applySubtitle(subtitle)
    }
  }

  open fun applySubtitle(subtitle: CharSequence?) {
    actionBar?.setSubtitle(subtitle)
  }

  /**
   * Forwards to setProgressVisible only when hosted by a BaseToolbarActivity; in any other
   * activity it does nothing.
   */
  fun setToolbarVisible(visible: Boolean) {
    (activity as? BaseToolbarActivity)?.setProgressVisible(visible)
  }

  /**
   * Returns showTitle, which is always true, so titles are shown unless a subclass overrides this.
   */
  open fun shouldShowTitle(): Boolean {
    return showTitle
  }

  open fun onVisibilityChanged(isVisible: Boolean) {}

  open fun onInitialized() {}

  open fun onReleased() {}

  open fun onProgressChanged(event: WindowInsetsCompat, progressValue: Float?) {}

  override fun onCreate(savedInstanceState: Bundle?) {
    val screenName = javaClass.simpleName
    // The key is set before super.onCreate so anything logged during creation already carries this
    // screen's class name.
    FirebaseCrashlytics.getInstance().setCustomKey("current_screen", screenName)
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // One listener serves both inset changes (no progress) and keyboard animation frames (the
    // ime animation's interpolated fraction).
    val insetListener = object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_CONTINUE_ON_SUBTREE), OnApplyWindowInsetsListener {
      override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        onProgressChanged(insets, null)
        return insets
      }

      override fun onProgress(insets: WindowInsetsCompat, runningAnimations: MutableList<WindowInsetsAnimationCompat>): WindowInsetsCompat {
        // Picks the first running animation whose type mask includes the ime bit; with none
        // running, progress is reported as null, as for a plain inset change.
        val ime = runningAnimations.firstOrNull { it.typeMask and WindowInsetsCompat.Type.ime() != 0 }
        onProgressChanged(insets, ime?.interpolatedFraction)
        return insets
      }
    }
    ViewCompat.setOnApplyWindowInsetsListener(view, insetListener)
    ViewCompat.setWindowInsetsAnimationCallback(view, insetListener)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Reset cached view bindings so they are looked up again for the next view
    KotterKnife.reset(this)
  }

  /**
   * On becoming visible the stored title and subtitle go to the action bar directly, without
   * passing through applyTitle or applySubtitle.
   */
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)

    if (isVisibleToUser && shouldShowTitle()) {
      actionBar?.setTitle(title)
      actionBar?.setSubtitle(subtitle)
    }
  }

  /**
   * Null when not attached or when the activity is not an AppCompatActivity.
   */
  val actionBar: ActionBar?
    get() = (activity as? AppCompatActivity)?.supportActionBar

  /**
   * Resolved from App on first read; the lazy takes no lock, so first access belongs on one
   * thread.
   */
  val component: AppComponent
    get() = componentLazy.value as AppComponent

  /**
   * The presenter its holder keeps, or null until one is created.
   */
  @Suppress("UNCHECKED_CAST")
  val presenter: PRESENTER?
    get() = presenterHolder.presenter as PRESENTER?

  fun updateVisibility(isVisible: Boolean) {
    setToolbarVisible(isVisible)
    onVisibilityChanged(!isVisible)
  }

}
