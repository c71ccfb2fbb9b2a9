package unnamed

import androidx.core.view.WindowInsetsCompat
import android.os.Bundle
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brirelor.wakiex.presentation.dagger.component.AppComponent

abstract class BaseMvpFragment<VIEW, PRESENTER> : BaseView<VIEW, PRESENTER>() {

  @JvmField
  var title: CharSequence? = null
  @JvmField
  var subtitle: CharSequence? = null
  var titlePending = false

  val showTitle: Boolean = true
  /**
   * NONE mode does no locking; reads from several threads could run an initializer more than once.
   */
  val lazyValue: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, FragmentLazyInitializer(this, 0))
  val componentLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE, FragmentLazyInitializer(this, 1))

  fun setTitle(title: CharSequence?) {
    this.title = title

    // The title is always stored but is only pushed to the action bar while visible;
    // setUserVisibleHint re-applies the stored title and subtitle later.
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

  fun setToolbarVisible(visible: Boolean) {
    (activity as? BaseToolbarActivity)?.setProgressVisible(visible)
  }

  open fun shouldShowTitle(): Boolean {
    return showTitle
  }

  open fun onVisibilityChanged(isVisible: Boolean) {}

  open fun onInitialized() {}

  open fun onReleased() {}

  open fun onProgressChanged(event: WindowInsetsCompat, progressValue: Float?) {}

  override fun onCreate(savedInstanceState: Bundle?) {
    val screenName = javaClass.simpleName
    // The key is set before super.onCreate, so a crash during creation is already tagged with this
    // screen's class name.
    FirebaseCrashlytics.getInstance().setCustomKey("current_screen", screenName)
    super.onCreate(savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val insetListener = InsetsListener(this, 1)
    view.onApplyWindowInsets(insetListener)
    view.onApplyWindowProgress(insetListener)
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // Reset cached view bindings so they are looked up again for the next view
    val lazies = ViewBindingRegistry.lazyMap[this]
    if (lazies != null) {
      for (item in lazies) {
        item.value = UninitializedMarker.VALUE
      }
    }
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)

    if (isVisibleToUser && shouldShowTitle()) {
      actionBar?.setTitle(title)
      actionBar?.setSubtitle(subtitle)
    }
  }

  val actionBar: SupportActionBar?
    get() = (activity as? SupportActionBarActivity)?.supportActionBar

  val component: AppComponent
    get() = componentLazy.value as AppComponent

  fun updateVisibility(isVisible: Boolean) {
    setToolbarVisible(isVisible)
    // onVisibilityChanged always receives the inverse of isVisible.
    onVisibilityChanged(!isVisible)
  }

}
