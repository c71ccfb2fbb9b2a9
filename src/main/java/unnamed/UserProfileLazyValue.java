/*
 * A Function0 whose kind chooses what it builds for a UserProfileFragment. Kind 0 gives the
 * spacing_normal dimension in pixels; any other kind builds a ProfileActionsPresenter.
 */
package unnamed;

import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileView;

import kotlin.jvm.functions.Function0;

public final class UserProfileLazyValue implements Function0 {
    public final int kind;
    public final UserProfileFragment fragment;

    public UserProfileLazyValue(UserProfileFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0 -> {
                UserProfileCompanion companion = UserProfileFragment.Companion;
                return this.fragment.getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.spacing_normal);
            }

            default -> {
                UserProfileCompanion companion = UserProfileFragment.Companion;
                UserProfileFragment owner = this.fragment;
                // The profile view property and the carousel are read only when invoke runs, so
                // both must exist by then.
                return new ProfileActionsPresenter(owner, (ProfileView) owner.profileView.getValue(UserProfileFragment.viewProperties[0], owner), (CarouselDelegate) owner.getCarouselHolder().carousel, false, owner.isFakePrivate);
            }
        }
    }
}
