/*
 * Single click listener shared by the privacy settings rows, where actionId chooses the action.
 * Ids 1, 3, 4 and 6 forward to static handlers on the activity, and id 0 calls onChatPrivacyClick.
 * Id 2 opens OnlineStatusSettingsActivity through the presenter's view, and id 5 calls the
 * presenter's onOptionClick. Any other id toggles antispam.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirelor.wakiex.presentation.ui.activity.settings.OnlineStatusSettingsActivity;
import com.brirelor.wakiex.presentation.ui.activity.settings.PrivacySettingsActivity;

public final class PrivacyClickListener implements View.OnClickListener {
    public final PrivacySettingsActivity activity;
    /**
     * Ids 0 to 6 each have their own action, and every other value, negatives included, falls to
     * the default.
     */
    public final int actionId;

    public PrivacyClickListener(PrivacySettingsActivity activity, int actionId) {

        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0: {
                FilterPromoHelper companion = PrivacySettingsActivity.CREATOR;
                activity.onChatPrivacyClick(view);
                break;
            }
            case 1: {
                PrivacySettingsActivity.onDirectCallClick(activity, view);
                return;
            }
            case 2: {
                FilterPromoHelper companion = PrivacySettingsActivity.CREATOR;
                PrivacySettingsPresenter presenter = (PrivacySettingsPresenter) activity.getPresenterDelegate().presenter;
                // Nothing happens when either the presenter or its view is null.
                if (presenter != null) {
                    Object target = presenter.view;
                    if (target != null) {
                        // The presenter's view is cast to the activity so it can serve as the
                        // Context; a view of any other type throws ClassCastException.
                        Context context = (PrivacySettingsActivity) target;
                        OnlineStatusSettingsActivity.factory.getClass();
                        Intent intent = new Intent(context, OnlineStatusSettingsActivity.class);
                        context.startActivity(intent);
                    }
                }
                break;
            }
            case 3: {
                PrivacySettingsActivity.onMentionSettingClick(activity, view);
                return;
            }
            case 4: {
                PrivacySettingsActivity.onTopicCountryClick(activity, view);
                return;
            }
            case 5: {
                FilterPromoHelper companion = PrivacySettingsActivity.CREATOR;
                PrivacySettingsPresenter presenter = (PrivacySettingsPresenter) activity.getPresenterDelegate().presenter;
                if (presenter != null) {
                    presenter.onOptionClick();
                }
                break;
            }
            case 6: {
                PrivacySettingsActivity.onTalkRequestsClick(activity, view);
                return;
            }
            // The default branch also covers unexpected ids, so a wrong id toggles antispam
            // instead of doing nothing.
            default: {
                FilterPromoHelper companion = PrivacySettingsActivity.CREATOR;
                activity.toggleAntispam();
                break;
            }
        }
    }
}
