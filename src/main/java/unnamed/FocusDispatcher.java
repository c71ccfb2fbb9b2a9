/*
 * Sends a view's focus changes to one of three handlers, picked by the kind given at construction,
 * with target cast to the type that branch needs. Kinds 0 and 1 pass the change to delegate
 * objects. Every other kind shows or hides a placeholder and a second view inside an
 * InputUserInfoView.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;

public final class FocusDispatcher implements View.OnFocusChangeListener {

    public final Object target;
    public final int kind;

    public FocusDispatcher(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(final View v, final boolean hasFocus) {
        switch (kind) {
            // Ignores hasFocus entirely and passes the current result of t() to s().
            case 0 -> {
                final gm0 iconDelegate = (gm0) target;
                iconDelegate.s(iconDelegate.t());
            }
            case 1 -> {
                final qp1 dropdownDelegate = (qp1) target;
                dropdownDelegate.l = hasFocus;
                dropdownDelegate.p();
                // On focus loss, s(false) is called and m is cleared, after p() has already run
                // with l set to false.
                if (!hasFocus) {
                    dropdownDelegate.s(false);
                    dropdownDelegate.m = false;
                }
            }
            default -> {
                final InputUserInfoView inputUserInfoView = (InputUserInfoView) target;
                final WeakScopedLazy weakScopedLazy = inputUserInfoView.focusedViewDelegate;
                // Gaining focus scrolls the ScrollView to its bottom, hides the placeholder and
                // shows the view held by focusedViewDelegate.
                if (hasFocus) {
                    final ScrollView scrollView = (ScrollView) inputUserInfoView.scrollViewDelegate.getValue(InputUserInfoView.$$delegatedProperties[5], inputUserInfoView);
                    scrollView.fullScroll(View.FOCUS_DOWN);
                    inputUserInfoView.getPlaceholderView().setVisibility(View.GONE);
                    ((View) weakScopedLazy.getValue(InputUserInfoView.$$delegatedProperties[4], inputUserInfoView)).setVisibility(View.VISIBLE);
                } else {
                    final Logger3 logger3 = InputUserInfoView.Companion;
                    final CharSequence charSequence = inputUserInfoView.getInputView().getText();
                    // Throws NullPointerException if getText() returned null.
                    charSequence.getClass();
                    // The placeholder comes back only when the input is empty; if text was
                    // entered, losing focus leaves both views as they were.
                    if (charSequence.length() == 0) {
                        inputUserInfoView.getPlaceholderView().setVisibility(View.VISIBLE);
                        ((View) weakScopedLazy.getValue(InputUserInfoView.$$delegatedProperties[4], inputUserInfoView)).setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
