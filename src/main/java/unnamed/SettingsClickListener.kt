/*
 * Handles taps on settings screen rows, choosing one action by the clickType integer fixed when
 * the listener is made. Each branch first gets the SettingsPresenter from the activity's presenter
 * holder and does nothing if it is null; most then use the presenter's view, cast to
 * SettingsActivity, to start a screen, open a URL or show a dialog. Dialogs are built with
 * DialogBuilder, and their confirming buttons carry a SettingsDialogClickListener with a numeric
 * action code. Each shown dialog is stored in the activity's currentDialog. The purchase-restore
 * branch also sets a presenter flag and hands the query result to a SettingsPurchasesCallback.
 */
package unnamed

import android.content.ClipData
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.StartupScreenSetting
import com.brirelor.wakiex.presentation.ui.activity.auth.InputUserInfoActivity
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileContactsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.BlockedUsersActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.DarkModeSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.EnterPromocodeActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.LeaveFeedbackActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.MutedUsersActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.PrivacySettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.ProfileSettingsActivity
import com.brirelor.wakiex.presentation.ui.activity.settings.SettingsActivity
import zendesk.support.requestlist.RequestListActivity
import java.io.Serializable
import java.util.Locale
import com.brirelor.wakiex.presentation.mvp.presenter.settings.SettingsPresenter

/**
 * clickType values 0 to 19 each have their own branch, and any other value opens the muted users
 * screen. The activity field is used only to reach the presenter holder. Screens and dialogs are
 * opened from presenter.view, not from this field.
 */
class SettingsClickListener(activity: SettingsActivity, clickType: Int) : View.OnClickListener {
    val activity: SettingsActivity = activity
    val clickType: Int = clickType

    /**
     * The tapped view is ignored; only clickType decides what happens.
     */
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                // The presenter is cast as nullable, so an empty holder makes the tap do nothing
                // instead of throwing.
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    // When the presenter has no view, nothing is started, even if the activity
                    // field is set.
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        settingsActivity.startActivity(Intent(settingsActivity, DarkModeSettingsActivity::class.java))
                    }
                }
            }
            1 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    // The preference defaults to false, so the rules dialog appears until that key
                    // holds true; only then does a tap go straight to the feedback screen.
                    val rulesAccepted = presenter.preferences.sharedPreferences
                        .getBoolean("leave_feedback_rules_accepted", false)
                    if (!rulesAccepted) {
                        val settingsActivity = presenter.view as SettingsActivity?
                        if (settingsActivity != null) {
                            // The rules dialog's positive button passes action code 0 to
                            // SettingsDialogClickListener. Cancel has no listener, so it only
                            // dismisses the dialog.
                            val builder = DialogBuilder(settingsActivity)
                            builder.setTitle(R.string.dialog_leave_feedback_rules_title)
                            builder.setMessage(R.string.dialog_leave_feedback_rules_message)
                            builder.setPositiveButton(
                                R.string.dialog_leave_feedback_rules_button,
                                SettingsDialogClickListener(settingsActivity, 0)
                            )
                            builder.setNegativeButton(android.R.string.cancel, null)
                            settingsActivity.currentDialog = builder.show()
                        }
                    } else {
                        val settingsActivity = presenter.view as SettingsActivity?
                        if (settingsActivity != null) {
                            val intent = Intent(settingsActivity, LeaveFeedbackActivity::class.java)
                                .putExtra("ARG_TAB", null as Serializable?)
                            settingsActivity.startActivity(intent)
                        }
                    }
                }
            }
            2 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val ownProfile = presenter.ownProfile
                    // The link is formatted with Locale.US, and %1$s becomes the profile id as a
                    // string; for example, id 42 makes the link end in /user/42.
                    val data = ClipData.newPlainText(
                        "USER ID",
                        String.format(Locale.US, "https://app.example/user/%1\$s", ownProfile.id)
                    )
                    // The clip is set even when the presenter has no view. Only the confirming
                    // toast needs the view.
                    ClipboardHelper.setPrimaryClip(presenter.clipboardManager, data)
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        Toast.makeText(settingsActivity, R.string.toast_link_copied_to_cb, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            3 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val ownProfile = presenter.ownProfile
                    val params = ownProfile.params
                    // params and its url must both be non-null. If either is missing, the tap does
                    // nothing and no message is shown.
                    if (params != null) {
                        val url = params.url
                        if (url != null) {
                            val settingsActivity = presenter.view as SettingsActivity?
                            if (settingsActivity != null) {
                                settingsActivity.openUrl(url)
                            }
                        }
                    }
                }
            }
            4 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        // ARG_ACTION is set to 4, and request code 123 lets the settings activity
                        // tell this result apart from others.
                        val intent = Intent(settingsActivity, InputUserInfoActivity::class.java).putExtra("ARG_ACTION", 4)
                        settingsActivity.startActivityForResult(intent, 123)
                    }
                }
            }
            5 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        settingsActivity.startActivity(Intent(settingsActivity, PrivacySettingsActivity::class.java))
                    }
                }
            }
            6 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        val intent = Intent(settingsActivity, ProfileSettingsActivity::class.java)
                            .putExtra("ARG_ACTION", null as String?)
                        settingsActivity.startActivity(intent)
                    }
                }
            }
            7 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        settingsActivity.startActivity(Intent(settingsActivity, ProfileContactsActivity::class.java))
                    }
                }
            }
            8 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val settings = presenter.settings
                    val startupScreen = settings.startupScreen
                    // A FEED startup screen gives the dialog offering to switch to the carousel.
                    // Any other value, including null, gives the dialog offering to switch to the
                    // feed.
                    if (startupScreen == StartupScreenSetting.FEED) {
                        val settingsActivity = presenter.view as SettingsActivity?
                        if (settingsActivity != null) {
                            val builder = DialogBuilder(settingsActivity)
                            builder.setMessage(R.string.dialog_startup_screen_switch_to_carousel_title)
                            // Both startup-screen dialogs use action code 5; only their message
                            // and button text differ.
                            builder.setPositiveButton(
                                R.string.dialog_startup_screen_switch_to_carousel_button,
                                SettingsDialogClickListener(settingsActivity, 5)
                            )
                            builder.setNegativeButton(android.R.string.cancel, null)
                            settingsActivity.currentDialog = builder.show()
                        }
                    } else {
                        val settingsActivity = presenter.view as SettingsActivity?
                        if (settingsActivity != null) {
                            val builder = DialogBuilder(settingsActivity)
                            builder.setMessage(R.string.dialog_startup_screen_switch_to_feed_title)
                            builder.setPositiveButton(
                                R.string.dialog_startup_screen_switch_to_feed_button,
                                SettingsDialogClickListener(settingsActivity, 5)
                            )
                            builder.setNegativeButton(android.R.string.cancel, null)
                            settingsActivity.currentDialog = builder.show()
                        }
                    }
                }
            }
            9 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val settings = presenter.settings
                    val content18pEnabled = settings.content18pEnabled
                    // Both branches show the same message. When content18pEnabled is true, the
                    // button reads "enable" and sends code 4; when it is false, the button reads
                    // "disable" and sends code 1.
                    if (content18pEnabled) {
                        val settingsActivity = presenter.view as SettingsActivity?
                        if (settingsActivity != null) {
                            val builder = DialogBuilder(settingsActivity)
                            builder.setMessage(R.string.dialog_message_filter_18)
                            builder.setPositiveButton(R.string.dialog_button_enable, SettingsDialogClickListener(settingsActivity, 4))
                            builder.setNegativeButton(android.R.string.cancel, null)
                            settingsActivity.currentDialog = builder.show()
                        }
                    } else {
                        val settingsActivity = presenter.view as SettingsActivity?
                        if (settingsActivity != null) {
                            val builder = DialogBuilder(settingsActivity)
                            builder.setMessage(R.string.dialog_message_filter_18)
                            builder.setPositiveButton(R.string.dialog_button_disable, SettingsDialogClickListener(settingsActivity, 1))
                            builder.setNegativeButton(android.R.string.cancel, null)
                            settingsActivity.currentDialog = builder.show()
                        }
                    }
                }
            }
            10 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        // guidelinesUrl is passed without a null check, unlike supportUrl below.
                        settingsActivity.openUrl(presenter.guidelinesUrl)
                    }
                }
            }
            11 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    // A null supportUrl makes the tap do nothing.
                    val url = presenter.supportUrl
                    if (url != null) {
                        val settingsActivity = presenter.view as SettingsActivity?
                        if (settingsActivity != null) {
                            settingsActivity.openUrl(url)
                        }
                    }
                }
            }
            12 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        settingsActivity.openUrl(presenter.faqUrl)
                    }
                }
            }
            13 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                // Only one purchase restore runs at a time
                if (presenter != null && !presenter.isRestoringPurchases) {
                    // The flag is set before the purchase query starts, so more taps are ignored
                    // until something resets it. It is set even when there is no view to show
                    // progress on.
                    presenter.isRestoringPurchases = true
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        settingsActivity.showProgress(true)
                    }
                    // The tracking call is subscribed only for its side effect; its result is not
                    // used here.
                    RxSubscriptions.subscribeSilently(
                        presenter.trackEventUseCase.execute("product_payment", "payment_action", "payment_restore", null)
                    )
                    // An empty list and code 3 go to the callback along with the presenter, so the
                    // callback fills the list and acts on the query's result.
                    val purchases = ArrayList<Any>()
                    presenter.billingManager.queryPurchases(
                        presenter.productType,
                        SettingsPurchasesCallback(presenter, purchases, 3)
                    )
                }
            }
            14 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        val intent = Intent(settingsActivity, EnterPromocodeActivity::class.java)
                            .putExtra("ARG_PROMOCODE", null as String?)
                        settingsActivity.startActivity(intent)
                    }
                }
            }
            15 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    // The support-requests call is subscribed before the request list opens. It
                    // runs even when the presenter has no view.
                    RxSubscriptions.subscribeSilently(presenter.supportRequestsUseCase.execute())
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        // The request list screen is opened through its builder, with the settings
                        // activity as the host.
                        RequestListActivity.builder().show(settingsActivity)
                    }
                }
            }
            16 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        // The terms URL comes from the presenter's paidFeatures and is passed
                        // without a null check.
                        settingsActivity.openUrl(presenter.paidFeatures.termsUrl)
                    }
                }
            }
            17 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        // The privacy policy URL comes from a string resource, not from the
                        // presenter.
                        val url = settingsActivity.getString(R.string.url_privacy_policy)
                        settingsActivity.openUrl(url)
                    }
                }
            }
            18 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    // When should_save_login is true, logout(false) runs at once with no dialog.
                    // Otherwise a dialog asks first.
                    if (presenter.preferences.sharedPreferences.getBoolean("should_save_login", false)) {
                        presenter.logout(false)
                    } else {
                        val settingsActivity = presenter.view as SettingsActivity?
                        if (settingsActivity != null) {
                            // The logout dialog has three buttons: yes sends code 2, no sends code
                            // 3, and the neutral cancel only dismisses it.
                            val builder = DialogBuilder(settingsActivity)
                            builder.setMessage(R.string.dialog_logout_message)
                            builder.setPositiveButton(R.string.dialog_logout_button_yes, SettingsDialogClickListener(settingsActivity, 2))
                            builder.setNegativeButton(R.string.dialog_logout_button_no, SettingsDialogClickListener(settingsActivity, 3))
                            builder.setNeutralButton(android.R.string.cancel, null)
                            settingsActivity.currentDialog = builder.show()
                        }
                    }
                }
            }
            19 -> {
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        settingsActivity.startActivity(Intent(settingsActivity, BlockedUsersActivity::class.java))
                    }
                }
            }
            else -> {
                // This branch catches every clickType outside 0 to 19, including negative values.
                val presenter = this.activity.getPresenterHolder().presenter as SettingsPresenter?
                if (presenter != null) {
                    val settingsActivity = presenter.view as SettingsActivity?
                    if (settingsActivity != null) {
                        settingsActivity.startActivity(Intent(settingsActivity, MutedUsersActivity::class.java))
                    }
                }
            }
        }
    }
}
