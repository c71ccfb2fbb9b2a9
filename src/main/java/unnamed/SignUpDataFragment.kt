/*
 * Phone-confirmation step for sign-up data. It reads a token and user data from its arguments and
 * builds its presenter from them plus two providers over the view model component. It serves as
 * its own view.
 */
package unnamed

import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import dagger.internal.DoubleCheck

class SignUpDataFragment : ConfirmPhoneFragment<SignUpDataFragment, SignUpDataPresenter>() {

    /**
     * Computed once, on first access and without locking, from the auth snapshot's phone, which is
     * asserted non-null.
     */
    override val phoneNumber: String
            by lazy(LazyThreadSafetyMode.NONE) { viewModel!!.takeoffAuthManager.getAuthSnapshot().phone!! }

    override fun onInit(): SignUpDataPresenter {
        // Both arguments are required, and a missing one throws.
        val authToken = requireArguments().getString(ARG_TOKEN)!!
        val userData = requireArguments().getParcelable<SignUpUserData>(ARG_USER_DATA)!!
        val component = viewModel!!
        // Builds the presenter through a double-checked provider over the arguments and component providers
        return (DoubleCheck.provider(
            PresenterProvider(
                ArgumentHolder(userData, 20, authToken),
                ComponentProvider(component, 19),
                ComponentProvider(component, 20),
                21
            )
        ) as DoubleCheck).get() as SignUpDataPresenter
    }

    override fun createView(): SignUpDataFragment = this

    companion object {
        private const val ARG_TOKEN = "ARG_TOKEN"
        private const val ARG_USER_DATA = "ARG_USER_DATA"
    }
}
