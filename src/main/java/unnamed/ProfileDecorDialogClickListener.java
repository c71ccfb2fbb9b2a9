/*
 * Dialog button handler for the profile decor fragment, where actionType selects one of five
 * actions. Each action works through the fragment's presenter or its host activity, and does
 * nothing when that is null, for example after the fragment has lost its presenter or detached.
 * Type 0 resets the background and colour, type 1 closes the screen, type 3 opens the subscription
 * payment popup, and type 2 and any other value report a profile change.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.brirelor.wakiex.presentation.model.SubscriptionAction;

public final class ProfileDecorDialogClickListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final ProfileDecorFragment owner;

    /**
     * actionType is fixed per listener, so each dialog button gets its own instance.
     */
    public ProfileDecorDialogClickListener(ProfileDecorFragment owner, int actionType) {
        this.actionType = actionType;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i2 = this.actionType;
        ProfileDecorFragment profileDecorFragment = this.owner;
        switch (i2) {
            case 0:
                ColorPickerTags colorPickerTags = ProfileDecorFragment.companion;
                ProfileCustomizePresenter profileCustomizePresenter = (ProfileCustomizePresenter) profileDecorFragment.getMvpDelegate().presenter;
                if (profileCustomizePresenter != null) {
                    // The background file and colour are cleared before the apply calls so that
                    // applyBackground and applyColor redraw from the reset state, after which the
                    // menu visibility is refreshed to match.
                    profileCustomizePresenter.backgroundFile = null;
                    profileCustomizePresenter.selectedColor = 0;
                    profileCustomizePresenter.applyBackground();
                    profileCustomizePresenter.applyColor();
                    profileCustomizePresenter.updateMenuVisibility();
                    return;
                }
                return;
            case 1:
                ColorPickerTags colorPickerTags2 = ProfileDecorFragment.companion;
                Activity activity = profileDecorFragment.getActivity();
                if (activity != null) {
                    // Finishes the whole host activity, not just the fragment.
                    activity.finish();
                    return;
                }
                return;
            case 2:
                ColorPickerTags colorPickerTags3 = ProfileDecorFragment.companion;
                ProfileCustomizePresenter profileCustomizePresenter2 = (ProfileCustomizePresenter) profileDecorFragment.getMvpDelegate().presenter;
                if (profileCustomizePresenter2 != null) {
                    profileCustomizePresenter2.onProfileChanged();
                    return;
                }
                return;
            case 3:
                ColorPickerTags colorPickerTags4 = ProfileDecorFragment.companion;
                ProfileCustomizePresenter profileCustomizePresenter3 = (ProfileCustomizePresenter) profileDecorFragment.getMvpDelegate().presenter;
                if (profileCustomizePresenter3 != null) {
                    // The payment popup is opened with the SUBSCRIBE action.
                    profileCustomizePresenter3.openPayPopup(SubscriptionAction.SUBSCRIBE);
                    return;
                }
                return;
            // Any actionType other than 0 to 3 behaves exactly like 2.
            default:
                ColorPickerTags colorPickerTags5 = ProfileDecorFragment.companion;
                ProfileCustomizePresenter profileCustomizePresenter4 = (ProfileCustomizePresenter) profileDecorFragment.getMvpDelegate().presenter;
                if (profileCustomizePresenter4 != null) {
                    profileCustomizePresenter4.onProfileChanged();
                    return;
                }
                return;
        }
    }
}
