/*
 * One Function1 class stands in for several ClubInfoPresenter callbacks, with the branch chosen by
 * the type passed at construction. invoke updates presenter state. When the presenter's view is
 * non-null, it also updates the screen, casting the view to ClubInfoActivity. Every branch returns
 * Unit.INSTANCE. Type values outside 0 to 7 fall through to the default branch.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.brirelor.wakiex.domain.model.club.Club;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInfoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClubInfoCallback implements Function1 {
    public final int type;

    public final ClubInfoPresenter presenter;

    public ClubInfoCallback(ClubInfoPresenter clubInfoPresenter, int type) {
        this.type = type;
        this.presenter = clubInfoPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int type = this.type;
        ClubInfoPresenter presenter = this.presenter;
        switch (type) {
            // Type 0 stores the Profile argument on the presenter without touching the view.
            case 0: {
                Profile profile = (Profile) obj;
                presenter.profile = profile;
                return Unit.INSTANCE;
            }
            // Types 1 and 2 do the same thing: clear isOwner and hide progress.
            case 1: {
                presenter.isOwner = false;
                ProgressView view = (ClubInfoActivity) presenter.view;
                if (view != null) {
                    view.setProgressVisible(false);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                presenter.isOwner = false;
                ProgressView view = (ClubInfoActivity) presenter.view;
                if (view != null) {
                    view.setProgressVisible(false);
                }
                return Unit.INSTANCE;
            }
            // Type 3 ends a club load: it clears clubLoadStarted, stores the Club and binds it to
            // the activity.
            case 3: {
                Club club = (Club) obj;
                presenter.clubLoadStarted = false;
                presenter.club = club;
                ClubInfoActivity activity = (ClubInfoActivity) presenter.view;
                if (activity != null) {
                    activity.bindClub(club);
                }
                return Unit.INSTANCE;
            }
            // Type 4 ends a club load with noClubMode set, then hides the content and progress
            // views and shows the error view.
            case 4: {
                presenter.clubLoadStarted = false;
                presenter.noClubMode = true;
                ClubInfoActivity activity = (ClubInfoActivity) presenter.view;
                if (activity != null) {
                    ((View) activity.contentViewDelegate.getValue(ClubInfoActivity.delegatedProperties[0], activity)).setVisibility(View.GONE);
                    activity.getProgressView().setVisibility(View.GONE);
                    activity.getErrorView().setVisibility(View.VISIBLE);
                }
                return Unit.INSTANCE;
            }
            // Type 5 hides progress, then stores and binds the Club; unlike type 3, it leaves
            // clubLoadStarted unchanged.
            case 5: {
                Club club = (Club) obj;
                ProgressView view = (ClubInfoActivity) presenter.view;
                if (view != null) {
                    view.setProgressVisible(false);
                }
                presenter.club = club;
                ClubInfoActivity activity = (ClubInfoActivity) presenter.view;
                if (activity != null) {
                    activity.bindClub(club);
                }
                return Unit.INSTANCE;
            }
            // Type 6 only hides progress.
            case 6: {
                ProgressView view = (ClubInfoActivity) presenter.view;
                if (view != null) {
                    view.setProgressVisible(false);
                }
                return Unit.INSTANCE;
            }
            // Type 7 clears isMember; for a private club it also sets finishRequested, even when
            // no view is attached, and finishes the activity if one is.
            case 7: {
                presenter.isMember = false;
                ClubItem clubItem = presenter.club;
                if (clubItem != null && clubItem.isPrivate()) {
                    presenter.finishRequested = true;
                    Activity activity = (ClubInfoActivity) presenter.view;
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return Unit.INSTANCE;
            }
            // Any other type, for example 8, only clears isMember.
            default:
                presenter.isMember = false;
                return Unit.INSTANCE;
        }
    }
}
