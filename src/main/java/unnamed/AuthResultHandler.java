/*
 * Handles the result of a sign-up call made through SignUpPresenter, and the branch value decides
 * how the single invoke argument is read. Branch 0 reads it as an AuthResponse, calls
 * updateVisibility(false) on the presenter's view, hands the response to the hosting
 * InputUserInfoActivity and then moves that activity to its next fragment. Any other branch reads
 * the argument as a Throwable, resets visibility the same way and may toast a server message. Both
 * paths return Unit.INSTANCE.
 */
package unnamed;

import android.widget.Toast;

import com.brirelor.wakiex.domain.model.AuthResponse;
import com.brirelor.wakiex.domain.model.errors.ApiErrorException;
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AuthResultHandler implements Function1 {
    public final int branch;
    public final SignUpPresenter owner;

    public AuthResultHandler(SignUpPresenter owner, int branch) {
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object result) {
        switch (branch) {
            case 0:
                AuthResponse authResponse = (AuthResponse) result;
                // getClass() on the cast value throws a NullPointerException for a null result, so
                // this happens before any view is touched.
                authResponse.getClass();
                // viewState can be null when no view is attached. Each use is guarded, so in that
                // case the branch does nothing visible.
                BaseMvpFragment view = (InputUserInfoView) owner.viewState;
                if (view != null) {
                    view.updateVisibility(false);
                }
                androidx.fragment.app.o inputView = (InputUserInfoView) owner.viewState;
                if (inputView != null) {
                    androidx.fragment.app.t activity = inputView.getActivity();
                    // The activity is cast to InputUserInfoActivity, so a fragment hosted by any
                    // other activity fails here with a ClassCastException. The response is tagged
                    // with the string "phone" before the activity advances.
                    activity.getClass();
                    ((InputUserInfoActivity) activity).handleAuthResponse(authResponse, "phone");
                    // The activity is fetched and null-checked again before advanceFragment, after
                    // handleAuthResponse has run.
                    activity = inputView.getActivity();
                    activity.getClass();
                    ((InputUserInfoActivity) activity).advanceFragment();
                }
                return Unit.INSTANCE;
            default:
                Throwable error = (Throwable) result;
                // After resetting visibility, a server message is toasted; a network error carries none.
                error.getClass();
                BaseMvpFragment view2 = (InputUserInfoView) owner.viewState;
                if (view2 != null) {
                    view2.updateVisibility(false);
                    String message = error instanceof ApiErrorException ? ((ApiErrorException) error).getApiError().getMessage() : null;
                    if (message != null) {
                        // The toast needs the view's context, so it sits inside the null check on
                        // the view.
                        Toast.makeText(view2.getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }
                return Unit.INSTANCE;
        }

    }
}
