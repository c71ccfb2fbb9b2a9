/*
 * Implements ProfileScreenView by forwarding profile-screen commands to a ProfileView. State and
 * data setters pass straight through to the view. User actions become alert dialogs, toasts, a
 * snackbar or activity launches. Each dialog button and view callback is a small listener or
 * runner object that holds this presenter plus an integer selecting its action, so those integers,
 * not the method they are built in, decide what a click does. setupProfileView installs those
 * callbacks on the view, and gift screens are started through the fragment manager with their own
 * request codes.
 */
package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.faves.FaveSuggestedEvent;
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType;
import com.brirelor.wakiex.domain.model.moderation.ModerationReason;
import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.pay.UserGiftsInfo;
import com.brirelor.wakiex.domain.model.users.BanPeriod;
import com.brirelor.wakiex.domain.model.users.FaveStatus;
import com.brirelor.wakiex.domain.model.users.FullUser;
import com.brirelor.wakiex.domain.model.users.Gender;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.UserRole;
import com.brirelor.wakiex.presentation.ui.activity.aibot.AiBotListHolderActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.UserClubsActivity;
import com.brirelor.wakiex.presentation.ui.activity.feed.UserFeedActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserFavedActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserFavesActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.UserProfileActivity;
import com.brirelor.wakiex.presentation.ui.widget.profile.FullProfileState;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileView;

import java.util.List;
import java.util.Objects;

/**
 * Adapts ProfileScreenView calls onto a ProfileView. Every dialog, toast and screen launch takes its
 * context from profileView. fullUser stays null until a loaded profile state arrives.
 */
public final class ProfileActionsPresenter implements ProfileScreenView {
    /**
     * Each Loaded state in setProfileState replaces it; a later non-loaded state keeps the last
     * loaded user instead of clearing it.
     */
    public FullUser fullUser;
    /**
     * Used only to start the gift sender screens for a result; the two gift methods pass it with
     * different request codes.
     */
    public final androidx.fragment.app.o fragmentManager;
    public final ProfileView profileView;
    public final CarouselDelegate presenter;
    /**
     * isSelf and canEdit are read only in setupProfileView, which passes them on to
     * ProfileView.initializeProfile.
     */
    public final boolean isSelf;
    public final boolean canEdit;

    public ProfileActionsPresenter(androidx.fragment.app.o fragmentManager, ProfileView profileView, CarouselDelegate presenter, boolean isSelf, boolean canEdit) {
        this.fragmentManager = fragmentManager;
        this.profileView = profileView;
        this.presenter = presenter;
        this.isSelf = isSelf;
        this.canEdit = canEdit;
    }

    /**
     * Activity is itself a ContextWrapper, so the check inside the loop catches it before
     * unwrapping any further. A context that is neither an Activity nor a wrapper ends the loop
     * and yields null. For example, a wrapper around an Activity returns that Activity on the
     * second pass.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public final void openUserFaves(FullUser user) {
        Context context = profileView.getContext();
        Intent intent = new Intent(context, UserFavesActivity.class).putExtra("ARG_FULL_USER", user);
        context.startActivity(intent);
    }

    @Override
    public final void showBanConfirmation(BanPeriod period) {
        // Chooses the period label that goes into the ban message; DAY and FOREVER each have their
        // own string resource.
        int i;
        switch (period) {
            case DAY:
                i = R.string.ban_period_1d;
                break;
            case FOREVER:
                i = R.string.ban_period_4ever;
                break;
            default:
                i = 0;
                break;
        }
        View view = this.profileView;
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(view.getContext()));
        Context context = view.getContext();
        String string = context.getString(R.string.dialog_message_ban, view.getContext().getString(i));
        alertDialogBuilder.setMessage(string);
        // Both action listeners carry the same period, and the trailing 0 or 1 is their only
        // difference, so that value separates the plain ban button from the ban-and-delete-all
        // button.
        alertDialogBuilder.setPositiveButton(R.string.dialog_button_ban, new BanDialogClickListener(this, period, 0));
        alertDialogBuilder.setNegativeButton(R.string.dialog_button_ban_n_delete_all, new BanDialogClickListener(this, period, 1));
        alertDialogBuilder.setNeutralButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    @Override
    public final void showNameViolationReasons(List list) {
        // Copies each reason's text in list order, so a tapped item's position matches the index
        // of the same ModerationReason in the list handed to the listener. An empty list still
        // shows the dialog, with no items.
        String[] strArr = new String[list.size()];
        int size = list.size();
        for (int i = 0; i < size; i++) {
            strArr[i] = ((ModerationReason) list.get(i)).getText();
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(profileView.getContext()));
        alertDialogBuilder.setTitle(R.string.dialog_title_profile_photo_violation_reason);
        // The trailing 1 marks this as the name variant; the photo, bio and background dialogs
        // build the same listener with 0, 2 and 3.
        alertDialogBuilder.setItems((CharSequence[]) strArr, new ModerationReasonClickListener(this, list, 1));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    @Override
    public final void showReportPhotoDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(profileView.getContext()));
        alertDialogBuilder.setMessage(R.string.dialog_message_report_profile_photo);
        // Only the positive button acts. Its ProfileClickListener selector 2 is what separates
        // this report from the name (0), bio (3) and background (6) reports, which are built the
        // same way.
        alertDialogBuilder.setPositiveButton(R.string.dialog_button_report_profile_photo_report, new ProfileClickListener(this, 2));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    @Override
    public final void setupProfileView(List roles) {
        RuntimeChecks.verify();
        // The DEV role check is done once here and passed to initializeProfile next to isSelf and
        // canEdit.
        boolean contains = roles.contains(UserRole.DEV);
        // The same roles list also goes to ProfileCallbacks with selector 15.
        ProfileCallbacks profileCallbacks = new ProfileCallbacks(roles, 15, this);
        // Each runner pairs this presenter with an integer that selects its action.
        // FeedActionRunner uses each of 0 through 11 once, and ProfileActionRunner each of 0
        // through 3 once.
        FeedActionRunner feedActionRunner = new FeedActionRunner(this, 10);
        FeedActionRunner feedActionRunner2 = new FeedActionRunner(this, 11);
        FeedActionRunner feedActionRunner3 = new FeedActionRunner(this, 0);
        FeedActionRunner feedActionRunner4 = new FeedActionRunner(this, 1);
        FeedActionRunner feedActionRunner5 = new FeedActionRunner(this, 2);
        ProfileActionRunner profileActionRunner = new ProfileActionRunner(this, 0);
        FeedActionRunner feedActionRunner6 = new FeedActionRunner(this, 3);
        FeedActionRunner feedActionRunner7 = new FeedActionRunner(this, 4);
        FeedActionRunner feedActionRunner8 = new FeedActionRunner(this, 5);
        FeedActionRunner feedActionRunner9 = new FeedActionRunner(this, 6);
        FeedActionRunner feedActionRunner10 = new FeedActionRunner(this, 7);
        ProfileActionRunner profileActionRunner2 = new ProfileActionRunner(this, 1);
        ProfileActionRunner profileActionRunner3 = new ProfileActionRunner(this, 2);
        FeedActionRunner feedActionRunner11 = new FeedActionRunner(this, 8);
        ProfileActionRunner profileActionRunner4 = new ProfileActionRunner(this, 3);
        FeedActionRunner feedActionRunner12 = new FeedActionRunner(this, 9);
        // initializeProfile takes its callbacks by position, so the order of the arguments, not
        // the variable names, decides which slot each runner fills; swapping two arguments rewires
        // those actions.
        ProfileView.initializeProfile(profileView, isSelf, false, canEdit, contains, false, null, null, profileCallbacks, feedActionRunner, null, feedActionRunner2, feedActionRunner3, feedActionRunner4, feedActionRunner5, profileActionRunner, feedActionRunner6, feedActionRunner7, feedActionRunner8, feedActionRunner9, feedActionRunner10, profileActionRunner2, profileActionRunner3, feedActionRunner11, profileActionRunner4, feedActionRunner12, null, null, null, null, 503317088);
    }

    @Override
    public final void showBioViolationReasons(List list) {
        // Built like showNameViolationReasons; only the listener selector 2 differs.
        String[] strArr = new String[list.size()];
        int size = list.size();
        for (int i = 0; i < size; i++) {
            strArr[i] = ((ModerationReason) list.get(i)).getText();
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(profileView.getContext()));
        alertDialogBuilder.setTitle(R.string.dialog_title_profile_photo_violation_reason);
        alertDialogBuilder.setItems((CharSequence[]) strArr, new ModerationReasonClickListener(this, list, 2));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    @Override
    public final void openGiftSender(User user, boolean z) {
        // Request code 123 and the gifts_by_profile tag separate this flow from
        // openComplimentGiftSender, which uses 1221. Here z goes in the sixth argument with no
        // preset gift; the compliment flow puts its flag in the fourth, next to the gift, and
        // fixes the sixth at false.
        MiscKt.startGiftSenderForResult(fragmentManager, 123, null, false, user, z, null, "gifts_by_profile");
    }

    @Override
    public final void openAiBotList() {
        Context context = profileView.getContext();
        context.startActivity(new Intent(context, AiBotListHolderActivity.class));
    }

    @Override
    public final void showReportNameDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(profileView.getContext()));
        alertDialogBuilder.setMessage(R.string.dialog_message_report_profile_name);
        // Selector 0 marks the name report's confirm action.
        alertDialogBuilder.setPositiveButton(R.string.dialog_button_report_profile_name_report, new ProfileClickListener(this, 0));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    @Override
    public final void showBlockDeletedUserDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(profileView.getContext()));
        // Title and message are fixed, unlike showBlockUserDialog, which puts the user's name into
        // its title; selector 4 marks this confirm action.
        alertDialogBuilder.setTitle(R.string.dialog_title_block_deleted_user);
        alertDialogBuilder.setMessage(R.string.dialog_message_block_deleted_user);
        alertDialogBuilder.setPositiveButton(R.string.dialog_profile_block_button, new ProfileClickListener(this, 4));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    @Override
    public final void showLinkCopied() {
        Context context = profileView.getContext();
        Toast.makeText(context, R.string.toast_link_copied_to_cb, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void hideKeyboard() {
        throw new IllegalStateException();
    }

    @Override
    public final void showFriends(List list) {
        profileView.setFriends(list);
    }

    @Override
    public final void showChatUnavailable() {
        Context context = profileView.getContext();
        Toast.makeText(context, R.string.dialog_message_chat_unavailable, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showPhotoViolationReasons(List list) {
        // Built like showNameViolationReasons; only the listener selector 0 differs.
        String[] strArr = new String[list.size()];
        int size = list.size();
        for (int i = 0; i < size; i++) {
            strArr[i] = ((ModerationReason) list.get(i)).getText();
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(profileView.getContext()));
        alertDialogBuilder.setTitle(R.string.dialog_title_profile_photo_violation_reason);
        alertDialogBuilder.setItems((CharSequence[]) strArr, new ModerationReasonClickListener(this, list, 0));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    @Override
    public final void showModerationDecision(ModerationDecision decision) {
        View view = this.profileView;
        Context context = view.getContext();
        // The window insets come from the decor view of the Activity found by unwrapping the
        // view's context.
        Activity activity = findActivity(context);
        // 519 is the insets type mask used for the bottom offset
        Insets insets = WindowInsetsCompat.toWindowInsetsCompat(activity.getWindow().getDecorView().getRootWindowInsets(), null).getInsets(519);
        // The decision is cast to ModerationDecisionNotice for the snackbar callback (selector
        // 16), so any other ModerationDecision subtype throws ClassCastException here. The inset's
        // bottom value is then added to the snackbar's bottom margin, lifting it by that amount.
        UiHelpers.addBottomMargin(UiHelpers.showModerationSnackbar(view, new ProfileCallbacks(this, 16, (ModerationDecisionNotice) decision)), insets.bottom);
    }

    @Override
    public final void showUnfaveConfirmation(User user, Gender gender) {
        // i first holds a switch-map index: a null gender gives -1, and the map gives 1 or 2 for
        // the two mapped genders. It is then overwritten with the chosen message resource id.
        int i = gender == null ? -1 : GenderSwitchMaps.$SwitchMap$com$brirelor$wakiex$domain$model$users$Gender[gender.ordinal()];
        if (i == -1) {
            i = R.string.dialog_message_unfave_them;
        } else if (i == 1) {
            i = R.string.dialog_message_unfave_him;
        } else {
            if (i != 2) {
                // Any other index goes to ErrorHelper.noBranchMatched, and no dialog is shown.
                ErrorHelper.noBranchMatched();
                return;
            }
            i = R.string.dialog_message_unfave_her;
        }
        View view = this.profileView;
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(view.getContext()));
        Context context = view.getContext();
        // formatUserName puts the user's name into the chosen template, styled with the SURFACE
        // role.
        CharSequence message = ProfileState.formatUserName(user, context, i, ThemeColorRole.SURFACE);
        alertDialogBuilder.setMessage(message);
        // Selector 7 marks the unfave confirm action.
        alertDialogBuilder.setPositiveButton(R.string.dialog_button_unfave, new ProfileClickListener(this, 7));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    @Override
    public final void showBlockUserDialog(User user) {
        View view = this.profileView;
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(view.getContext()));
        Context context = view.getContext();
        // The title is the block template with the user's name in it; selector 5 marks the confirm
        // action.
        CharSequence title = ProfileState.formatUserName(user, context, R.string.dialog_profile_block_title, ThemeColorRole.SURFACE);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(R.string.dialog_message_block_user_in_chat);
        alertDialogBuilder.setPositiveButton(R.string.dialog_profile_block_button, new ProfileClickListener(this, 5));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    @Override
    public final void openUserFeed(FullUser user) {
        Context context = profileView.getContext();
        // Unlike the faves, faved and clubs screens, the feed screen reads the user from
        // UserFeedActivity.userExtraKey rather than ARG_FULL_USER.
        Intent intent = new Intent(context, UserFeedActivity.class).putExtra(UserFeedActivity.userExtraKey, user);
        context.startActivity(intent);
    }

    @Override
    public final void showBackgroundViolationReasons(List list) {
        // Built like showNameViolationReasons; only the listener selector 3 differs.
        String[] strArr = new String[list.size()];
        int size = list.size();
        for (int i = 0; i < size; i++) {
            strArr[i] = ((ModerationReason) list.get(i)).getText();
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(profileView.getContext()));
        alertDialogBuilder.setTitle(R.string.dialog_title_profile_photo_violation_reason);
        alertDialogBuilder.setItems((CharSequence[]) strArr, new ModerationReasonClickListener(this, list, 3));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    @Override
    public final void showFaveSuggestionResult(boolean requested) {
        Context context = profileView.getContext();
        // requested picks the "requested" wording over the "added" one.
        Toast.makeText(context, requested ? R.string.toast_suggested_fave_requested : R.string.toast_suggested_fave_added, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void openUserFaved(FullUser user) {
        Context context = profileView.getContext();
        Intent intent = new Intent(context, UserFavedActivity.class).putExtra("ARG_FULL_USER", user);
        context.startActivity(intent);
    }

    @Override
    public final void hideEmptyState() {
        throw new IllegalStateException();
    }

    @Override
    public final void openChat(User user) {
        Context context = profileView.getContext();
        MultiHelper.openChat(context, user);
    }

    @Override
    public final void showUserBlocked(User user) {
        Context context = profileView.getContext();
        // Toasts format the name with the UNKNOWN color role, while dialogs use SURFACE.
        Toast.makeText(context, ProfileState.formatUserName(user, context, R.string.toast_user_blocked, ThemeColorRole.UNKNOWN), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showUserIdCopied() {
        Context context = profileView.getContext();
        Toast.makeText(context, R.string.user_id_copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showUserBanned() {
        Context context = profileView.getContext();
        Toast.makeText(context, R.string.toast_user_banned, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void setProfileState(ProfileState state, boolean z) {
        ProfileView profileView = this.profileView;
        // The view always gets the new state first. Only a Loaded state also updates fullUser and
        // the avatar, using that user's own shape.
        profileView.setProfileState(state, z);
        if (state instanceof FullProfileState.Loaded) {
            FullUser fullUser = ((FullProfileState.Loaded) state).getFullUser();
            this.fullUser = fullUser;
            profileView.setAvatarUser(fullUser, fullUser.getShape());
        }
    }

    @Override
    public final void dismiss() {
        // View.postDelayed runs the runnable on the view's thread after 300 ms; selector 21 picks
        // the dismissal action.
        ProfileRunnable profileRunnable = new ProfileRunnable(21, this);
        profileView.postDelayed(profileRunnable, 300L);
    }

    @Override
    public final void destroy() {
        // Only stops the view's animations; no other state in this presenter is reset.
        profileView.stopAnimations();
    }

    @Override
    public final void showMuteUserDialog(User user) {
        View view = this.profileView;
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(view.getContext()));
        Context context = view.getContext();
        CharSequence title = ProfileState.formatUserName(user, context, R.string.dialog_mute_user_title, ThemeColorRole.SURFACE);
        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(R.string.dialog_mute_user_message);
        // Selector 1 marks the mute confirm action.
        alertDialogBuilder.setPositiveButton(R.string.dialog_mute_user_button_mute, new ProfileClickListener(this, 1));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    @Override
    public final void showReportSent(ModerationContentType contentType, ModerationReason contentReason) {
        Context context = profileView.getContext();
        // The clarify action carries the reported content type and reason, and selector 15 picks
        // its behaviour.
        MiscUtils.showClarifyDialog(context, new ReportClarifyAction(this, contentType, contentReason, 15));
    }

    @Override
    public final void showGiftSent() {
        Context context = profileView.getContext();
        Toast.makeText(context, R.string.user_profile_gift_sent_successfully_toast, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void setFaveStatus(FaveStatus status, boolean z) {
        profileView.setFaveStatus(status);
    }

    @Override
    public final void openSuggestedProfile(FaveSuggestedEvent event) {
        ActivityNavigator navigator = UserProfileActivity.companion;
        Context context = profileView.getContext();
        // Opens the profile with the suggestion from the event. openUserProfile uses the same
        // navigator with no suggestion and trailing value 12 instead of 8.
        ActivityNavigator.open(navigator, context, event.getUser(), event.getSuggestion(), 8);
    }

    @Override
    public final void showReportBioDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(profileView.getContext()));
        alertDialogBuilder.setMessage(R.string.dialog_message_report_profile_bio);
        // Selector 3 marks the bio report's confirm action.
        alertDialogBuilder.setPositiveButton(R.string.dialog_button_report_profile_bio_report, new ProfileClickListener(this, 3));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    @Override
    public final void showPhotoReported() {
        Context context = profileView.getContext();
        Toast.makeText(context, R.string.toast_profile_photo_reported, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showUserMuted(User user) {
        Context context = profileView.getContext();
        Toast.makeText(context, ProfileState.formatUserName(user, context, R.string.toast_user_muted, ThemeColorRole.UNKNOWN), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showUserUnmuted(User user) {
        Context context = profileView.getContext();
        Toast.makeText(context, ProfileState.formatUserName(user, context, R.string.toast_user_unmuted, ThemeColorRole.UNKNOWN), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void setUser(User user, boolean z) {
        ProfileView profileView = this.profileView;
        // Unlike setProfileState, this leaves fullUser unchanged; it only updates the view and the
        // avatar with this user's shape.
        profileView.setUserProfile(user, z);
        profileView.setAvatarUser(user, user.getShape());
    }

    @Override
    public final void openComplimentGiftSender(Gift gift, boolean z, User user) {
        // The gift is preselected here, and the compliment tag separates these results from plain
        // gift sends under request code 1221.
        MiscKt.startGiftSenderForResult(fragmentManager, 1221, gift, z, user, false, null, "gifts_by_profile_compliment");
    }

    @Override
    public final void openUserProfile(User user) {
        ActivityNavigator navigator = UserProfileActivity.companion;
        Context context = profileView.getContext();
        ActivityNavigator.open(navigator, context, user, null, 12);
    }

    @Override
    public final void setAiBotList(List list) {
        profileView.setAiBotList(list);
    }

    @Override
    public final void setPrivateSetting(boolean z) {
        throw new IllegalStateException();
    }

    @Override
    public final void setProfileBackground(String background) {
        profileView.setProfileBackground(background);
    }

    @Override
    public final void setProfileBackgroundColor(int color) {
        int backgroundColor;
        // A color of exactly 0 is treated as no color and falls back to the purple resource.
        if (color == 0) {
            Context context = profileView.getContext();
            backgroundColor = context.getResources().getColor(R.color.purple);
        } else {
            // Force an opaque alpha channel
            backgroundColor = color | -16777216;
        }
        // Receives either that fallback or the input with its top byte forced on. For example,
        // 0x00336699 and 0x80336699 both become 0xFF336699, because the alpha bits are overwritten
        // rather than combined.
        profileView.setBackgroundScrim(backgroundColor);
    }

    @Override
    public final void setProfileBackgroundFromAvatar(String avatar) {
        profileView.setProfileBackgroundFromAvatar(avatar);
    }

    @Override
    public final void setShouldAnimateFave(boolean z) {
        profileView.setShouldAnimateFave(z);
    }

    @Override
    public final void setUserGifts(UserGiftsInfo info) {
        profileView.setUserGifts(info);
    }

    @Override
    public final void openUserClubs(FullUser user) {
        Context context = profileView.getContext();
        Intent intent = new Intent(context, UserClubsActivity.class);
        // Uses the same ARG_FULL_USER key as the faves and faved screens.
        intent.putExtra("ARG_FULL_USER", user);
        context.startActivity(intent);
    }

    @Override
    public final void showReportBackgroundDialog() {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(Objects.requireNonNull(profileView.getContext()));
        alertDialogBuilder.setMessage(R.string.dialog_message_report_profile_background);
        // Selector 6 marks the background report's confirm action.
        alertDialogBuilder.setPositiveButton(R.string.dialog_button_report_profile_background_report, new ProfileClickListener(this, 6));
        alertDialogBuilder.setNegativeButton(android.R.string.cancel, null);
        alertDialogBuilder.show();
    }

    @Override
    public final void showDeletedUserBlocked() {
        Context context = profileView.getContext();
        Toast.makeText(context, R.string.toast_deleted_user_blocked, Toast.LENGTH_SHORT).show();
    }
}
