/*
 * Runs one of sixteen click behaviours on the club info screen, chosen by the action code fixed at
 * construction. Each branch fetches the presenter from the activity when the click happens, then
 * reads the presenter's club, view, clipboard manager or request count. Branches start another
 * screen with the club attached, ask the presenter to open a field editor or reload, copy a share
 * link, or build a dialog that is stored in the activity's photoPickerDialog field. Most branches
 * do nothing when the presenter, club or view they need is null. Codes 0 to 14 each have their own
 * branch, and every other value falls through to the rename branch.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.View;
import android.widget.Toast;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.Club;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.domain.model.datetime.WDateTime;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInfoActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInvitesActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembersActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembershipRequestsActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubNotificationsActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubPrivacyActivity;
import com.brirelor.wakiex.presentation.ui.activity.languages.LanguagesActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/** Handles the clicks on the club info screen; the action code selects which control was clicked. */
public final class ClubInfoClickListener implements View.OnClickListener{
    /**
     * Picks the branch in onClick. Codes 0 to 14 each select one control, and any other value,
     * such as 15, runs the default rename branch.
     */
    public final int action;
    /**
     * Used in onClick only to reach the presenter. The activity that branches act on comes from
     * the presenter's view field, cast back to ClubInfoActivity.
     */
    public final ClubInfoActivity activity;

    public ClubInfoClickListener(ClubInfoActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int variant = action;
        // The presenter is looked up again on every click rather than cached, so a click that
        // finds no presenter does nothing.
        ClubInfoActivity target = activity;
        switch (variant) {
            // Copies the club's share link, built from the presenter's clubId, to the clipboard
            // and confirms with a short toast.
            case 0: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    String clubId = presenter.clubId;
                    // Locale.US makes the formatting independent of the device locale.
                    // Arrays.copyOf only wraps the id as the single varargs argument, so %1$s
                    // receives the raw id string.
                    ClipData clipData = ClipData.newPlainText("text", String.format(Locale.US, "https://clubs.example/club/%1$s", Arrays.copyOf(new Object[]{clubId}, 1)));
                    ClipboardManager clipboardManager = presenter.clipboardManager;
                    Object view2 = presenter.view;
                    // getClass throws NullPointerException if newPlainText returned null, before
                    // the copy helper is reached.
                    clipData.getClass();
                    ClipboardHelper.copy(clipboardManager, clipData);
                    // The copy has already happened by this point, so a null view suppresses only
                    // the confirmation toast, not the copy.
                    ClubInfoActivity activity2 = (ClubInfoActivity)view2;
                    if (activity2 != null) {
                        Toast.makeText(activity2, R.string.toast_club_link_copied, Toast.LENGTH_SHORT).show();
                    }
                }
            } return;
            // Opens the membership requests screen. It passes the club id, the club and the
            // presenter's requestCount to CompanionHolder.createIntent.
            case 1: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    Club club = presenter.club;
                    if (club != null) {
                        ClubInfoActivity activity3 = (ClubInfoActivity)presenter.view;
                        if (activity3 != null) {
                            // requestCount is read when the click happens, so the screen gets the
                            // count held at that moment.
                            int i = presenter.requestCount;
                            ClubMembershipRequestsActivity.viewFactory.getClass();
                            String id = club.getId();
                            // Throws NullPointerException if the club has no id, instead of
                            // starting the screen with a null id.
                            id.getClass();
                            activity3.startActivity(CompanionHolder.createIntent(activity3, id, club, i));
                        }
                    }
                }
            } return;
            // Opens the invites screen through FilterPromoHelper.start. Unlike most branches, a
            // missing club while the view exists is reported through Checks.fail rather than
            // ignored.
            case 2: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    ClubInfoActivity activity4 = (ClubInfoActivity)presenter.view;
                    if (activity4 != null) {
                        Club club = presenter.club;
                        if (club != null) {
                            ClubInvitesActivity.viewFactory.getClass();
                            FilterPromoHelper.start(activity4, club);
                        } else {
                            Checks.fail();
                        }
                    }
                }
            } return;
            // Codes 3, 4, 5 and 10 differ only in the ClubFieldType passed to openFieldEditor.
            // Here they need only a non-null presenter, not the club or the view.
            case 3: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    presenter.openFieldEditor(ClubFieldType.ABOUT);
                }
            } return;
            case 4: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    presenter.openFieldEditor(ClubFieldType.RULES);
                }
            } return;
            case 5: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    presenter.openFieldEditor(ClubFieldType.MEMBERS_NAME);
                }
            } return;
            // Asks the presenter to reload the club. Only a null presenter prevents it.
            case 6: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    presenter.loadClub();
                }
            } return;
            // Opens the members screen with the club as the EXTRA_CLUB extra. As in the invites
            // branch, a null club with a live view goes to Checks.fail.
            case 7: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    ClubInfoActivity activity5 = (ClubInfoActivity)presenter.view;
                    if (activity5 != null) {
                        Club club = presenter.club;
                        if (club != null) {
                            ClubMembersActivity.Companion.getClass();
                            Intent intent = new Intent(activity5, ClubMembersActivity.class);
                            intent.putExtra(ClubMembersActivity.EXTRA_CLUB, club);
                            intent.getClass();
                            activity5.startActivity(intent);
                        } else {
                            Checks.fail();
                        }
                    }
                }
            } return;
            // Opens the language screen for a result. It passes the club's current language code
            // as a one-element list under ARG_EXCLUDE_LANGUAGES, with ARG_IS_EDIT set to false.
            case 8: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    ClubItem item = presenter.club;
                    if (item != null) {
                        ClubInfoActivity activity6 = (ClubInfoActivity)presenter.view;
                        if (activity6 != null) {
                            // getLanguage and getCode are called without null checks, so a club
                            // whose language is null throws here.
                            String[] elements = new String[]{item.getLanguage().getCode()};
                            ArrayList arrayList = ListUtils.toArrayList(elements);
                            LanguagesActivity.factory.getClass();
                            Intent intent = new Intent(activity6, LanguagesActivity.class);
                            intent.putExtra("ARG_EXCLUDE_LANGUAGES", arrayList);
                            intent.putExtra("ARG_IS_EDIT", false);
                            intent.getClass();
                            // This is the only branch that starts a screen for a result, so the
                            // answer comes back to the activity under this request code.
                            activity6.startActivityForResult(intent, 45067);
                        }
                    }
                }
            } return;
            // Opens the privacy screen with the club as EXTRA_CLUB. A null club or view is ignored
            // silently.
            case 9: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    Club club = presenter.club;
                    if (club != null) {
                        ClubInfoActivity activity7 = (ClubInfoActivity)presenter.view;
                        if (activity7 != null) {
                            ClubPrivacyActivity.companion.getClass();
                            Intent intent = new Intent(activity7, ClubPrivacyActivity.class);
                            intent.putExtra(ClubPrivacyActivity.EXTRA_CLUB, club);
                            intent.getClass();
                            activity7.startActivity(intent);
                        }
                     }
                }
            } return;
            case 10: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    presenter.openFieldEditor(ClubFieldType.QUESTION);
               }
            } return;
            // Opens the club's url in whatever app handles ACTION_VIEW. Nothing happens when the
            // club has no url.
            case 11: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    ClubItem club = presenter.club;
                    if (club != null) {
                        String url = club.getUrl();
                        if (url != null) {
                            ClubInfoActivity activity8 = (ClubInfoActivity)presenter.view;
                            if (activity8 != null) {
                                // Both Uri.parse and startActivity sit inside the try, so a
                                // failure, such as no app handling the uri, is printed and does
                                // not propagate out of onClick.
                                try {
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    Uri uri = Uri.parse(url);
                                    Intent data = intent.setData(uri);
                                    activity8.startActivity(data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } return;
            // Avatar control. With no current avatar the picker opens directly. Otherwise a dialog
            // is built first: a locked-until message or a change confirmation.
            case 12: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    ClubItem item = presenter.club;
                    // True both when the club is null and when it has no avatar, so a missing club
                    // also leads to the photo picker.
                    boolean z = (item != null ? item.getAvatar() : null) == null;
                    ClubInfoActivity activity9 = (ClubInfoActivity)presenter.view;
                    if (z) {
                        if (activity9 != null) {
                            activity9.showPhotoPicker();
                        }
                    } else {
                        Club club = presenter.club;
                        boolean ret = false;
                        if (club != null) {
                            // Avatar editing counts as locked only when allowEditAvatarDate is set
                            // and lies after the current time. A null club or a null date means
                            // editing is allowed.
                            Time allowEditAvatarDate = club.getAllowEditAvatarDate();
                            if (allowEditAvatarDate != null) {
                                WDateTime now = new WDateTime();
                                // Example: a date one day ahead makes ret true and builds the
                                // locked message. A date already past falls through to the
                                // confirmation dialog.
                                if (allowEditAvatarDate.after(now)) {
                                    ret = true;
                                }
                            }
                        }
                        if (ret) {
                            ClubInfoActivity activity2 = (ClubInfoActivity)presenter.view;
                            if (activity2 != null) {
                                Club club2 = presenter.club;
                                // These getClass calls re-read the club and its date and throw
                                // NullPointerException if either is null at this point.
                                club2.getClass();
                                Time allowEditAvatarDate2 = club2.getAllowEditAvatarDate();
                                allowEditAvatarDate2.getClass();
                                String string = activity2.getString(R.string.dialog_club_change_avatar_anavailable_message_1);
                                string.getClass();
                                long millis = allowEditAvatarDate2.toMillis(false);
                                // The same instant is formatted twice with different DateUtils
                                // flags, supplying the date and time arguments of the second
                                // message string.
                                String date = DateUtils.formatDateTime(activity2, millis, 24);
                                long millis2 = allowEditAvatarDate2.toMillis(false);
                                String time = DateUtils.formatDateTime(activity2, millis2, 9);
                                String formattedMessage = activity2.getResources().getString(R.string.dialog_club_change_avatar_anavailable_message_2 , date, time);
                                formattedMessage.getClass();
                                AlertDialogBuilder builder = new AlertDialogBuilder(activity2);
                                // The fixed first sentence and the formatted second sentence are
                                // joined by one space into a single message with only an OK
                                // button.
                                String string2 = StringUtils.join(string, " ", formattedMessage);
                                AlertDialogParams params = builder.params;
                                params.message = string2;
                                builder.setButton(android.R.string.ok, null);
                                params.cancelable = true;
                                // The built dialog is assigned to the activity's photoPickerDialog
                                // field, replacing whatever that field held before.
                                activity2.photoPickerDialog = builder.create();
                            }
                        } else {
                            // Not locked: builds a cancelable confirmation whose positive button
                            // hands off to ClubDialogClickListener with code 2.
                            ClubInfoActivity activity10 = (ClubInfoActivity)presenter.view;
                            if (activity10 != null) {
                                AlertDialogBuilder builder = new AlertDialogBuilder(activity10);
                                int titleId = R.string.dialog_club_change_avatar_attention_title;
                                builder.setTitle(titleId);
                                int messageId = R.string.dialog_club_change_avatar_attention_message;
                                builder.setMessage(messageId);
                                int positiveId = R.string.dialog_club_change_avatar_attention_button;
                                ClubDialogClickListener positiveClickListener = new ClubDialogClickListener(activity10, 2);
                                builder.setPositiveButton(positiveId, positiveClickListener);
                                builder.setButton(android.R.string.cancel, null);
                                AlertDialogParams params = builder.params;
                                params.cancelable = true;
                                activity10.photoPickerDialog = builder.create();
                            }
                        }
                    }
                }
            } return;
            // Leave-club control. It builds a confirmation naming the club and puts
            // ClubDialogClickListener code 3 on the positive button. Unlike the change dialogs,
            // cancelable is not set here.
            case 13: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                   ClubItem club = presenter.club;
                    if (club != null) {
                        ClubInfoActivity activity11 = (ClubInfoActivity)presenter.view;
                        if (activity11 != null) {
                            AlertDialogBuilder builder = new AlertDialogBuilder(activity11);
                            String clubName = club.getTitle();
                            // The club title is substituted into the dialog_leave_club_message
                            // format string.
                            String formattedMessage = activity11.getString(R.string.dialog_leave_club_message, clubName);
                            AlertDialogParams params = builder.params;
                            params.message = formattedMessage;
                            int buttonId = R.string.dialog_leave_club_btn;
                            ClubDialogClickListener delegate = new ClubDialogClickListener(activity11, 3);
                            builder.setPositiveButton(buttonId, delegate);
                            builder.setButton(android.R.string.cancel, null);
                            activity11.photoPickerDialog = builder.create();
                       }
                    }
                }
            } return;
            // Opens the notification settings screen with the club as EXTRA_CLUB, only when both
            // the club and the view exist.
            case 14: {
               PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
               ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
               if (presenter != null) {
                   Club club = presenter.club;
                   if (club != null) {
                       ClubInfoActivity activity = (ClubInfoActivity)presenter.view;
                       if (activity != null) {
                            ClubNotificationsActivity.companion.getClass();
                            Intent intent = new Intent(activity, ClubNotificationsActivity.class);
                            intent.putExtra(ClubNotificationsActivity.EXTRA_CLUB, club);
                            intent.getClass();
                            activity.startActivity(intent);
                        }
                    }
                }
            } return;
            // Reached for code 15 and any other unmatched value. It mirrors the avatar branch for
            // renaming, using allowEditNameDate and ClubDialogClickListener code 1, but has no
            // no-avatar shortcut.
            default: {
                PlaceholderFactory factory = ClubInfoActivity.placeholderFactory;
                ClubInfoPresenter presenter = (ClubInfoPresenter)target.getPresenter().presenter;
                if (presenter != null) {
                    Club item = presenter.club;
                    boolean ret = false;
                    if (item != null) {
                        Time allowEditNameDate = item.getAllowEditNameDate();
                        if (allowEditNameDate != null) {
                            WDateTime now = new WDateTime();
                            if (allowEditNameDate.after(now)) {
                                ret = true;
                            }
                        }
                    }
                    // Locked when allowEditNameDate is set and later than now. The message then
                    // shows that moment's date and time with only an OK button.
                    if (ret) {
                        ClubInfoActivity activity = (ClubInfoActivity)presenter.view;
                        if (activity != null) {
                            Club club = presenter.club;
                            club.getClass();
                            Time allowEditNameDate2 = club.getAllowEditNameDate();
                            allowEditNameDate2.getClass();
                            String string = activity.getString(R.string.dialog_club_change_name_anavailable_message_1);
                            string.getClass();
                            long millis = allowEditNameDate2.toMillis(false);
                            // As in the avatar branch, the date and time strings both come from
                            // the same millisecond value, formatted with two flag sets.
                            String date = DateUtils.formatDateTime(activity, millis, 24);
                            long millis2 = allowEditNameDate2.toMillis(false);
                            String time = DateUtils.formatDateTime(activity, millis2, 9);
                            String formattedMessage = activity.getResources().getString(R.string.dialog_club_change_name_anavailable_message_2, date, time);
                            formattedMessage.getClass();
                            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                            String message = StringUtils.join(string, " ", formattedMessage);
                            AlertDialogParams params = builder.params;
                            params.message = message;
                            builder.setButton(android.R.string.ok, null);
                            params.cancelable = true;
                            activity.photoPickerDialog = builder.create();
                        }
                    } else {
                        // Not locked: builds the cancelable rename confirmation, and its positive
                        // button hands off to ClubDialogClickListener with code 1.
                        ClubInfoActivity activity = (ClubInfoActivity)presenter.view;
                        if (activity != null) {
                            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                            int titleId = R.string.dialog_club_change_name_attention_title;
                            builder.setTitle(titleId);
                            int messageId = R.string.dialog_club_change_name_attention_message;
                            builder.setMessage(messageId);
                            int positiveId = R.string.dialog_club_change_name_attention_button;
                            ClubDialogClickListener positiveClickListener = new ClubDialogClickListener(activity, 1);
                            builder.setPositiveButton(positiveId, positiveClickListener);
                            builder.setButton(android.R.string.cancel, null);
                            AlertDialogParams params = builder.params;
                            params.cancelable = true;
                            activity.photoPickerDialog = builder.create();
                        }
                    }
                }
            } return;
        }
    }
}
