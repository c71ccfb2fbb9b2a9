/*
 * Writes the results of profile customization requests into a ProfileCustomizePresenter, with the
 * branch picked by the type fixed at construction. Profile results end the loading state, replace
 * the presenter's profile, clear the pending upload file and save. Types 0 and 8 also set the
 * selected colour and reapply background and colour. Gift, takeoff status and decor results update
 * only their own presenter fields and views, and several types only end loading. Every branch
 * returns Unit.INSTANCE, and a p1 of the wrong type fails with ClassCastException.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.TakeoffStatus;
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo;
import com.brirelor.wakiex.domain.model.users.ProfileDecorData;
import com.brirelor.wakiex.domain.model.users.profile.Profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileLoadCallback implements Function1 {

    public final int type;

    public final ProfileCustomizePresenter presenter;

    public ProfileLoadCallback(ProfileCustomizePresenter profileCustomizePresenter, int type) {
        this.type = type;
        this.presenter = profileCustomizePresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int type = this.type;
        ProfileCustomizePresenter profileCustomizePresenter = this.presenter;
        switch (type) {
            case 0: {
                Profile profile = (Profile) p1;
                profileCustomizePresenter.setLoading(false);
                profileCustomizePresenter.profile = profile;
                profileCustomizePresenter.backgroundFile = null;
                // Type 0 takes the colour from the new profile, while type 8 below resets it to 0;
                // both then run the same apply and save sequence.
                profileCustomizePresenter.selectedColor = profile.getColor();
                profileCustomizePresenter.applyBackground();
                profileCustomizePresenter.applyColor();
                // Saving comes last, after the profile, file and colour fields have all been
                // updated.
                profileCustomizePresenter.saveProfile();
                return Unit.INSTANCE;
            }
            case 1: {
                Profile profile = (Profile) p1;
                profileCustomizePresenter.setLoading(false);
                profileCustomizePresenter.profile = profile;
                // Types 1 and 6 are identical: the avatar file is dropped and no background or
                // colour is reapplied.
                profileCustomizePresenter.avatarFile = null;
                profileCustomizePresenter.saveProfile();
                return Unit.INSTANCE;
            }
            // Types 2, 4, 7 and 9 ignore p1 and only end the loading state.
            case 2:
                profileCustomizePresenter.setLoading(false);
                return Unit.INSTANCE;
            case 3: {
                UserGiftsInfo userGifts = (UserGiftsInfo) p1;
                profileCustomizePresenter.userGifts = userGifts;
                // The view may be null; the gifts are stored first, so they are kept either way.
                ProfileDecorView profileDecorView = (ProfileDecorView) profileCustomizePresenter.view;
                if (profileDecorView != null) {
                    profileDecorView.setUserGifts(userGifts);
                }
                return Unit.INSTANCE;
            }
            case 4:
                profileCustomizePresenter.setLoading(false);
                return Unit.INSTANCE;
            case 5: {
                TakeoffStatus takeoffStatus = (TakeoffStatus) p1;
                // Stored only, with no view update or loading change.
                profileCustomizePresenter.takeoffStatus = takeoffStatus;
                return Unit.INSTANCE;
            }
            case 6: {
                Profile profile = (Profile) p1;
                profileCustomizePresenter.setLoading(false);
                profileCustomizePresenter.profile = profile;
                profileCustomizePresenter.avatarFile = null;
                profileCustomizePresenter.saveProfile();
                return Unit.INSTANCE;
            }
            case 7:
                profileCustomizePresenter.setLoading(false);
                return Unit.INSTANCE;
            case 8: {
                Profile profile = (Profile) p1;
                profileCustomizePresenter.setLoading(false);
                profileCustomizePresenter.profile = profile;
                profileCustomizePresenter.backgroundFile = null;
                profileCustomizePresenter.selectedColor = 0;
                profileCustomizePresenter.applyBackground();
                profileCustomizePresenter.applyColor();
                profileCustomizePresenter.saveProfile();
                return Unit.INSTANCE;
            }
            case 9:
                profileCustomizePresenter.setLoading(false);
                return Unit.INSTANCE;
            case 10: {
                ProfileDecorData data = (ProfileDecorData) p1;
                // A decor load rebinds the items and the shape and badge selections, while the
                // default branch below swaps in DecorState.EMPTY and rebinds only the items.
                profileCustomizePresenter.decorState = new LoadedDecorState(data);
                profileCustomizePresenter.bindDecorItems();
                profileCustomizePresenter.bindShapeSelection();
                profileCustomizePresenter.bindBadgeSelection();
                return Unit.INSTANCE;
            }
            default:
                profileCustomizePresenter.decorState = DecorState.EMPTY;
                profileCustomizePresenter.bindDecorItems();
                return Unit.INSTANCE;
        }
    }
}
