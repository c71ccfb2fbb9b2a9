/*
 * Dialog button handler for the profile settings activity, where actionType selects one of three
 * actions on the activity's presenter. Type 0 starts the log observation request, and the default
 * starts a profile fetch that is flat-mapped into a settings request and mapped. Both are guarded
 * by the presenter's isSettingsLoaded flag, which they share, so once either has set it neither
 * one starts again here. Type 1 opens the club members screen on the ACTIVITY tab.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity;
import com.brirelor.wakiex.presentation.ui.activity.settings.ProfileSettingsActivity;

public final class ProfileSettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final ProfileSettingsActivity activity;
    public final int actionType;

    public ProfileSettingsDialogClickListener(ProfileSettingsActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        int i2 = this.actionType;
        MvpActivity mvpActivity = this.activity;
        switch (i2) {
            case 0:
                ProfileSettingsCompanion companion = ProfileSettingsActivity.companion;
                ProfileSettingsPresenter profileSettingsPresenter = (ProfileSettingsPresenter) mvpActivity.getPresenter().presenter;
                // The flag is set before the request starts, so a second tap does not launch a
                // duplicate request; nothing in this listener ever clears it.
                if (profileSettingsPresenter != null && !profileSettingsPresenter.isSettingsLoaded) {
                    profileSettingsPresenter.isSettingsLoaded = true;
                    // Two ProfileSettingsCallback instances built with codes 2 and 3 receive the
                    // outcome of the log observation.
                    ObservableRequestExecutor.execute(profileSettingsPresenter.deps.observeLogs(), new ProfileSettingsCallback(profileSettingsPresenter, 2), new ProfileSettingsCallback(profileSettingsPresenter, 3), null, false, false, false, 124);
                }
                return;
            case 1:
                ProfileSettingsCompanion companion2 = ProfileSettingsActivity.companion;
                BasePresenter presenter = (ProfileSettingsPresenter) mvpActivity.getPresenter().presenter;
                if (presenter != null) {
                    // The presenter's value serves as the starting context and is null when no
                    // view is attached, in which case nothing opens.
                    Context context = (ProfileSettingsActivity) presenter.value;
                    if (context != null) {
                        ClubMembersLogger clubMembersLogger = MainActivity.pagerFactory;
                        MainTab mainTab = MainTab.ACTIVITY;
                        clubMembersLogger.getClass();
                        // The intent targets the club members screen with MainTab.ACTIVITY
                        // selected.
                        context.startActivity(ClubMembersLogger.createClubMembersIntent(context, mainTab));
                    }
                }
                return;
            default:
                ProfileSettingsCompanion companion3 = ProfileSettingsActivity.companion;
                ProfileSettingsPresenter profileSettingsPresenter3 = (ProfileSettingsPresenter) mvpActivity.getPresenter().presenter;
                if (profileSettingsPresenter3 != null && !profileSettingsPresenter3.isSettingsLoaded) {
                    profileSettingsPresenter3.isSettingsLoaded = true;
                    ProfileManager profileManager = profileSettingsPresenter3.deps;
                    // The profile fetch is chained into a settings request through flatMap, mapped
                    // with ProfileMapper, and then executed with callbacks built with codes 4 and
                    // 5.
                    ObservableRequest profileRequest = profileManager.profileApi.fetchProfile();
                    ProfileManagerFunc settingsFunc = new ProfileManagerFunc(profileManager, 8);
                    ObservableRequest settingsRequest = profileRequest.flatMap(new FlatMapAdapter(28, settingsFunc));
                    ProfileMapper profileMapper = new ProfileMapper(15);
                    ObservableRequestExecutor.execute(settingsRequest.mapResponse(new MapAdapter(7, profileMapper)), new ProfileSettingsCallback(profileSettingsPresenter3, 4), new ProfileSettingsCallback(profileSettingsPresenter3, 5), null, false, false, false, 124);
                }
                return;
        }
    }
}
