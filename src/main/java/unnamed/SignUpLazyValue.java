/*
 * Computes one of two values for the sign-up screen when invoked, chosen by kind: the theme's
 * action bar height in pixels, or a SavedTokenCallbacks built around the activity.
 */
package unnamed;

import android.util.TypedValue;

import com.brirelor.wakiex.presentation.ui.activity.auth.NoAuthSignUpActivity;

import kotlin.jvm.functions.Function0;

public final class SignUpLazyValue implements Function0 {

    public final NoAuthSignUpActivity activity;
    /**
     * 0 selects the action bar height; any other value selects the token callbacks.
     */
    public final int kind;

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                ViewHelper viewHelper = NoAuthSignUpActivity.scopeFactory;
                TypedValue typedValue = new TypedValue();
                NoAuthSignUpActivity activity = this.activity;
                // Resolves actionBarSize through the container's theme and converts it to whole
                // pixels with that context's display metrics, e.g. 56dp at density 2.0 gives 112.
                activity.getSignUpContainer2().getContext().getTheme()
                        .resolveAttribute(android.R.attr.actionBarSize, typedValue, true);
                return (TypedValue.complexToDimensionPixelSize(typedValue.data,
                        activity.getSignUpContainer2().getContext().getResources().getDisplayMetrics()));
            }
            default: {
                ViewHelper viewHelper = NoAuthSignUpActivity.scopeFactory;
                return (new SavedTokenCallbacks(new SavedTokenHandler(this.activity, 0), new SavedTokenHandler(this.activity, 1)));
            }
        }
    }

    public SignUpLazyValue(NoAuthSignUpActivity noAuthSignUpActivity, int n1) {
        this.kind = n1;
        this.activity = noAuthSignUpActivity;
    }
}
