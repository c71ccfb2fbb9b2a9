/*
 * Fragment whose presenter comes from a factory given the phone number and the "ARG_TOKEN"
 * argument, resolved through ScopedProvider and cast to ClubRequestTask.
 */
package unnamed

import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter

class ConfirmPhoneTokenFragment : ConfirmPhoneFragment<ConfirmPhoneTokenFragment, ClubRequestTask>() {

  private val tokenLazy: String by lazy(LazyMode.NONE) { token() }

  companion object {

    val DEFAULT_VALUE = 0
  }

  override fun createPresenter(): MvpPresenter<*> {
    // The !! throws if "ARG_TOKEN" is absent, so the fragment's arguments must carry it before the
    // presenter is created.
    val token = requireArguments().getString("ARG_TOKEN")!!

    val component = appComponent()
    return ScopedProvider.provider(
        TokenPresenterFactory(
            TokenModule(getPhoneNumber(), token, 4),
            ComponentProvider(component, 27),
            ComponentProvider(component, 26),
            5))
        .get() as ClubRequestTask
  }

  override fun getMvpView(): Any = this

  override fun getPhoneNumber(): String = tokenLazy
}
