/*
 * Packs the my-card presenter's result and error callbacks into one Function1, and the kind passed
 * at construction picks the branch that invoke runs. Each branch casts its argument to the type it
 * expects and updates fields on the shared MyCardPresenter. It touches MyCardActivity only when
 * presenter.view is non-null, so with no view only the presenter state changes. Every branch
 * returns Unit.INSTANCE.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.pay.PaidFeatures;
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.ui.activity.topic.MyCardActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MyCardCallbacks implements Function1 {
    /**
     * Chooses the branch: 0 gift URLs, 1 and 5 a Profile, 2 and 4 a Throwable, 3 UserGiftsInfo,
     * and 6 or any other value a Void result.
     */
    public final int kind;
    public final MyCardPresenter presenter;

    public MyCardCallbacks(MyCardPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object obj) {
        MyCardPresenter presenter = this.presenter;
        switch (this.kind) {
            case 0: {
                PaidFeatures it = (PaidFeatures) obj;
                // A null argument fails here with NullPointerException before any state changes;
                // the other branches use the same check.
                it.getClass();
                Iterable giftUrls = it.getGiftUrls();
                // Presizes the list with CollectionUtils.sizeOrDefault, passing 10 as the default
                // argument.
                ArrayList listOfGifts = new ArrayList<>(CollectionUtils.sizeOrDefault(giftUrls, 10));
                for (String url : (Iterable<String>) giftUrls) {
                    // Each URL goes through kotlin.text.c.j with "{size}" and "300", so the new
                    // list keeps the input's order and length.
                    listOfGifts.add(kotlin.text.c.j(url, "{size}", "300"));
                }
                // The gifts are stored on the presenter before the view update, so they are kept
                // even when the view is null.
                presenter.gifts = listOfGifts;

                MyCardActivity myCardActivity = (MyCardActivity) presenter.view;
                if (myCardActivity != null) {
                    myCardActivity.getProfileView2().showGifts(listOfGifts);
                }

                return Unit.INSTANCE;
            }

            case 1: {
                Profile profile = (Profile) obj;
                profile.getClass();

                // Loading is turned off first, then the profile is stored and bound to the view.
                MyCardActivity activity = (MyCardActivity) presenter.view;
                if (activity != null) {
                    activity.setLoading(false);
                }

                presenter.profile = profile;
                MyCardActivity view = (MyCardActivity) presenter.view;
                if (view != null) {
                    view.bindProfileViews(profile);
                }

                return Unit.INSTANCE;
            }

            case 2: {
                ((Throwable) obj).getClass();

                // On this error path only the loading indicator is cleared; the throwable is
                // null-checked but not stored.
                MyCardActivity myCardActivity1 = (MyCardActivity) presenter.view;
                if (myCardActivity1 != null) {
                    myCardActivity1.setLoading(false);
                }

                return Unit.INSTANCE;
            }

            case 3: {
                UserGiftsInfo userGiftsInfo = (UserGiftsInfo) obj;
                userGiftsInfo.getClass();
                // Success clears profileRequested here and the error branch for kind 4 clears it
                // too, so both outcomes end the pending request.
                presenter.profileRequested = false;
                presenter.userGiftsInfo = userGiftsInfo;
                MyCardActivity myCardActivity2 = (MyCardActivity) presenter.view;
                if (myCardActivity2 != null) {
                    myCardActivity2.getProfileView2().setUserGifts(userGiftsInfo);
                }

                return Unit.INSTANCE;
            }

            case 4: {
                ((Throwable) obj).getClass();
                // The failure is otherwise ignored, and userGiftsInfo keeps its previous value.
                presenter.profileRequested = false;
                return Unit.INSTANCE;
            }

            case 5: {
                Profile profile2 = (Profile) obj;
                profile2.getClass();
                // Unlike kind 1, this stores the profile without touching loading or the view.
                presenter.profile = profile2;
                return Unit.INSTANCE;
            }

            case 6: {
                Void voidRes = (Void) obj;
                // Kind 6 and the default run the same steps and differ only in the premium flag
                // and boost state: true here, false in the default.
                presenter.hasGifts = false;
                MyCardActivity view2 = (MyCardActivity) presenter.view;
                if (view2 != null) {
                    view2.setLoading(false);
                }

                presenter.isPremium = true;
                MyCardActivity activity = (MyCardActivity) presenter.view;
                if (activity != null) {
                    activity.applyBoostState(true);
                }

                return Unit.INSTANCE;
            }

            default: {
                Void it2 = (Void) obj;
                // Runs for every kind outside 0 to 6 and marks the user as not premium.
                presenter.hasGifts = false;
                MyCardActivity myCardActivity4 = (MyCardActivity) presenter.view;
                if (myCardActivity4 != null) {
                    myCardActivity4.setLoading(false);
                }

                presenter.isPremium = false;
                MyCardActivity myCardActivity5 = (MyCardActivity) presenter.view;
                if (myCardActivity5 != null) {
                    myCardActivity5.applyBoostState(false);
                }

                return Unit.INSTANCE;
            }
        }
    }
}
