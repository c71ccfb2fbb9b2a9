/*
 * Ties a presenter's lifetime to a bottom-sheet dialog fragment through a lazily created
 * PresenterHolder. Creation restores the holder's state. Start and resume attach the view,
 * destroying the view detaches it, and saving state writes the holder into the bundle. The
 * savedState flag is set only by onSaveInstanceState and cleared by create, start and resume. It
 * lets onDestroy destroy the presenter only when the activity is finishing or this fragment or an
 * ancestor is being removed.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

abstract class MvpFragment<VIEW : Any, PRESENTER : MvpPresenter<in VIEW>> : BottomSheetDialogFragment() {

  /**
   * True from onSaveInstanceState until the next create, start, resume or destroy.
   */
  @JvmField
  var savedState = false

  val helper: PresenterHolder by lazy(LazyThreadSafetyMode.NONE) {
    PresenterHolder({ createView() }, { createPresenter() })
  }

  abstract fun createPresenter(): PRESENTER

  @Suppress("UNCHECKED_CAST")
  val presenter: PRESENTER?
    get() = helper.presenter as PRESENTER?

  abstract fun createView(): VIEW

  final override fun getContext(): Context? {
    val context = super.getContext()
    if (context != null) {
      return context
    }
    // A missing context is reported through Checks.fail before null is returned.
    Checks.fail()
    return null
  }

  @CallSuper
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    this.savedState = false
    this.helper.restoreState(savedInstanceState)
  }

  @CallSuper
  override fun onDestroy() {
    super.onDestroy()
    val activity = this.getActivity()
    if (activity != null && activity.isFinishing()) {
      this.helper.destroy()
    } else {
      // When state was saved and the activity is not finishing, the presenter is kept and only the
      // flag is reset.
      val localSavedState = this.savedState
      if (localSavedState) {
        this.savedState = false
      } else {
        var parentRemoving = false
        var parent: Fragment? = this.getParentFragment()
        // Stops at the first ancestor that reports isRemoving, because removing a parent also
        // removes this child.
        while (!parentRemoving && parent != null) {
          parentRemoving = parent.isRemoving()
          parent = parent.getParentFragment()
        }

        if (this.isRemoving() || parentRemoving) {
          this.helper.destroy()
        }
      }

    }
  }

  @CallSuper
  override fun onDestroyView() {
    super.onDestroyView()
    val holder = this.helper
    // The flag guard means repeated onDestroyView calls invoke onViewDetached at most once while
    // attached.
    if (holder.isViewAttached) {
      holder.isViewAttached = false
      holder.presenter?.onViewDetached()
    }
  }

  @CallSuper
  override fun onResume() {
    super.onResume()
    this.savedState = false
    this.helper.attachView()
  }

  @CallSuper
  final override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    this.savedState = true
    this.helper.saveState(outState)
  }

  @CallSuper
  override fun onStart() {
    super.onStart()
    this.savedState = false
    this.helper.attachView()
  }
}
