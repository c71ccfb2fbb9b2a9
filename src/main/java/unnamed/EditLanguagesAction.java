/*
 * Runs one of the language screen's actions on the fragment's presenter, picked by kind, and
 * always returns Unit. Kind 0 moves the presenter from LEVEL back to NATIVE, and any other kind
 * opens the languages picker.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import com.brirelor.wakiex.presentation.mvp.contract.languages.Mode;
import kotlin.reflect.KProperty;

public final class EditLanguagesAction implements Function0 {
    public final int kind;
    public final EditLanguagesFragment fragment;

    public EditLanguagesAction(EditLanguagesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;

        switch (kind) {
            case 0: {
                KProperty[] delegates = EditLanguagesFragment.viewDelegates;
                EditLanguagesFragment fragment = this.fragment;
                PresenterField presenter = (PresenterField) fragment.getMvpDelegate().presenter;
                // Only LEVEL changes. In any other state, or when the MVP delegate has no
                // presenter yet, this does nothing.
                if (presenter != null && presenter.state == Mode.LEVEL) {
                    presenter.setState(Mode.NATIVE);
                }

                return Unit.INSTANCE;
            }
            case 1: {
                KProperty[] delegates = EditLanguagesFragment.viewDelegates;
                EditLanguagesFragment fragment = this.fragment;
                PresenterField presenter = (PresenterField) fragment.getMvpDelegate().presenter;
                // With no presenter yet, nothing opens and the call still returns Unit.
                if (presenter != null) {
                    presenter.openLanguagesScreen();
                }

                return Unit.INSTANCE;
            }
            // Does the same as kind 1, so every kind except 0 opens the picker.
            default: {
                KProperty[] delegates = EditLanguagesFragment.viewDelegates;
                EditLanguagesFragment fragment = this.fragment;
                PresenterField presenter = (PresenterField) fragment.getMvpDelegate().presenter;
                if (presenter != null) {
                    presenter.openLanguagesScreen();
                }

                return Unit.INSTANCE;
            }
        }
    }
}
