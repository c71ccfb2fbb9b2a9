/*
 * Handles the two outcomes of a sign-up request, chosen by kind: kind 0 receives the error, and
 * any other kind receives the token on success. A phone_confirm API error starts phone
 * confirmation with a kind 1 callback, so a confirmed phone also ends on the name screen. A
 * success opens InputNameFragment with the token and the user data.
 */
package unnamed

import android.os.Bundle
import android.widget.Toast
import com.brirelor.wakiex.domain.model.helpers.SignUpUserData
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.domain.model.errors.ApiErrorException as ApiException

class SignUpCallback(private val presenter: SignUpPresenter, private val userData: SignUpUserData, private val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(t: Any?) {
        when (kind) {
            0 -> {
        val error = t as Throwable
        val view = (presenter).view
        if (view != null) {
            // Progress is hidden before the error is inspected.
            view.updateVisibility(false)
        }
        val exception = error as? ApiException
        val apiError = exception?.apiError?.error
        when (apiError) {
            "phone_confirm" -> {
                subscribeTo(
                        presenter.phoneConfirmationUseCase.execute(userData.phone, false, false),
                        SignUpCallback(presenter, userData, 1),
                        SignUpErrorCallback(presenter, 1)
                )
            }
            else -> {
                // Other API errors show their message as a short toast; errors that are not API
                // errors show nothing.
                exception?.apiError?.message?.let {
                    val messageView = (presenter).view
                    if (messageView != null) {
                        Toast.makeText(messageView.context, it, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
            }
            else -> {
        val token = t as String
        val view = (presenter).view

        if (view != null) {
            // The unchecked cast throws if the view belongs to another activity.
            val activity = view.activity as InputUserInfoActivity
            val arg = Bundle().apply {
                putString("ARG_TOKEN", token)
                putParcelable("ARG_USER_DATA", userData)
            }
            activity.showFragment(InputNameFragment().apply {
                arguments = arg
            }, true)
        }
            }
        }
    }
}
