/*
 * Handles results for an EditLanguagesPresenter, picked by callbackType; each branch writes into
 * the presenter or its view and returns Unit. Type 0 turns a loaded Language list into
 * UserLanguage items and switches to NATIVE. Type 1 switches to ERROR on a failure. Type 2 stores
 * a fetched profile. Type 3 finishes the onboarding step. Any other type takes a Throwable and
 * only calls updateVisibility(false).
 */
package unnamed;

import android.content.Intent;

import com.brirelor.utils.model.Language;
import com.brirelor.wakiex.domain.model.users.UserLanguage;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.brirelor.wakiex.presentation.mvp.contract.languages.Mode;

public final class EditLanguagesCallback implements Function1 {
    public final int callbackType;
    public final EditLanguagesPresenter owner;

    public EditLanguagesCallback(EditLanguagesPresenter owner, int callbackType) {
        this.callbackType = callbackType;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.callbackType) {
            case 0:
                Iterable languages = (List) result;
                // getClass() throws NullPointerException on a null result, so a null list fails
                // here, before any state changes.
                languages.getClass();

                ArrayList userLanguages = new ArrayList(CollectionUtils.collectionSizeOrDefault(languages, 10));

                Iterator iterator = languages.iterator();

                while (iterator.hasNext()) {
                    Language language = (Language) iterator.next();
                    userLanguages.add(new UserLanguage(language));
                }

                // languages is set before setState(NATIVE) because the render that setState
                // triggers shows this list.
                owner.languages = new ArrayList<>(userLanguages);
                owner.setState(Mode.NATIVE);

                return Unit.INSTANCE;
            case 1:
                ((Throwable) result).getClass();
                // Loaded languages are left as they were. Only the state changes.
                owner.setState(Mode.ERROR);

                return Unit.INSTANCE;
            case 2:
                Profile profile = (Profile) result;
                profile.getClass();
                owner.profile = profile;

                return Unit.INSTANCE;
            case 3:
                result = (Void) result;
                EditLanguagesFragment view = (EditLanguagesFragment) owner.view;
                if (view != null) {
                    view.updateVisibility(false);
                }

                // Analytics go out only outside edit mode, and only when settings enable them.
                if (!owner.isEdit) {
                    Map properties = com.appsflyer.internal.h.e("action", "selected");
                    if (owner.settings.isAnalyticsEnabled()) {
                        RequestExecutor.logEvent(owner.eventFactory.createOnboardingEvent(
                                "registration", "onboarding", "select_language", properties));
                    }
                }

                androidx.fragment.app.Fragment fragment = (EditLanguagesFragment) owner.view;
                // The feed refresh broadcast and the advance both need a view that is still
                // attached. Without one, they are skipped.
                if (fragment != null) {
                    Intent intent = new Intent("INTENT_REFRESH_FEED");
                    LocalBroadcastHelper.getInstance(fragment.requireContext()).sendBroadcast(intent);
                    androidx.fragment.app.FragmentActivity activity = fragment.getActivity();
                    // A missing activity throws here, and the cast then requires the host to be an
                    // InputUserInfoActivity.
                    activity.getClass();
                    ((InputUserInfoActivity) activity).advanceFragment();
                }

                return Unit.INSTANCE;
            default:
                ((Throwable) result).getClass();
                EditLanguagesFragment errorView = (EditLanguagesFragment) owner.view;
                if (errorView != null) {
                    errorView.updateVisibility(false);
                }

                return Unit.INSTANCE;
        }
    }
}
