/*
 * Shows the user's online-status and friend-action privacy settings and passes each change to a
 * presenter built through Dagger. A click on a radio row, the show-actions row or the
 * excluded-friends row first updates the screen through local methods, then informs the presenter.
 * The presenter updates the screen through the IOnlineStatusSettingsView overrides, which reuse
 * those same local methods. The current setting, the show-actions flag and the profile live in
 * fields, so initProfile must run before any preview is drawn. A setting must also be stored
 * before section visibility is computed. The most recent confirmation dialog is kept in one field
 * so it can be dismissed when the activity is destroyed.
 */
package com.brirelor.wakiex.presentation.ui.activity.settings

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.featuredfriend.FeaturedFriend
import com.brirelor.wakiex.domain.model.featuredfriend.FeaturedFriendContent
import com.brirelor.wakiex.domain.model.featuredfriend.FeaturedFriendContentType
import com.brirelor.wakiex.domain.model.users.profile.OnlineStatusAndActionsSetting
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.settings.DaggerOnlineStatusSettingsComponent
import com.brirelor.wakiex.presentation.dagger.module.settings.OnlineStatusSettingsModule
import com.brirelor.wakiex.presentation.mvp.contract.settings.OnlineStatusSettingsContract.IOnlineStatusSettingsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.OnlineStatusSettingsContract.IOnlineStatusSettingsView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.featuredfriend.ExcludedFeaturedFriendsActivity
import com.brirelor.wakiex.presentation.ui.widget.CheckableRelativeLayout
import com.brirelor.wakiex.presentation.ui.widget.featuredfriend.FeaturedFriendItemView

import kotterknife.bindView

class OnlineStatusSettingsActivity :
    BaseActivity<IOnlineStatusSettingsView, IOnlineStatusSettingsPresenter>(), IOnlineStatusSettingsView {

    companion object {
        /**
         * A null context is ignored. Otherwise the screen starts with no extras, so everything it
         * shows comes through the view methods below.
         */
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, OnlineStatusSettingsActivity::class.java))
        }
    }

    /**
     * Each call builds a new component from the shared appComponent and a fresh module, and
     * returns the presenter that component provides.
     */
    override fun initializePresenter(): IOnlineStatusSettingsPresenter {
        return DaggerOnlineStatusSettingsComponent.builder()
            .appComponent(appComponent)
            .onlineStatusSettingsModule(OnlineStatusSettingsModule())
            .build()
            .getPresenter()
    }

    override fun provideView(): IOnlineStatusSettingsView = this

    // region Views

    private val contentLayoutView: View by bindView(R.id.contentLayout)

    /**
     * These three rows behave as a radio group, because setOnlineStatusSetting checks exactly one
     * of them for any of the three settings.
     */
    private val onlineStatusEveryoneView: CheckableRelativeLayout by bindView(R.id.online_status_everyone)
    private val onlineStatusOnlyFavesView: CheckableRelativeLayout by bindView(R.id.online_status_only_faves)
    private val onlineStatusNobodyView: CheckableRelativeLayout by bindView(R.id.online_status_nobody)

    /**
     * This section wraps the excluded-friends row and is hidden only while the setting is NOBODY.
     */
    private val excludedFeaturedFriendsSectionView: View by bindView(R.id.excluded_featured_friends_section)
    private val excludedFeaturedFriendsView: View by bindView(R.id.excluded_featured_friends)
    private val excludedFeaturedFriendsValueView: TextView by bindView(R.id.excluded_featured_friends_value)

    /**
     * updateSectionVisibility hides the preview views and the show-actions section on every call,
     * whatever the setting.
     */
    private val actionPreviewTitleView: View by bindView(R.id.action_preview_title)
    private val actionPreviewCardView: View by bindView(R.id.action_preview_card)
    private val actionPreviewView: FeaturedFriendItemView by bindView(R.id.action_preview)

    private val showActionsSectionView: View by bindView(R.id.show_actions_section)
    private val showActionsView: View by bindView(R.id.show_actions)
    private val showActionsSwitchView: SwitchCompat by bindView(R.id.show_actions_switch)
    private val showActionsValueView: TextView by bindView(R.id.show_actions_value)
    private val showActionsHintView: View by bindView(R.id.show_actions_hint)

    // endregion

    // region State

    private lateinit var onlineStatusSetting: OnlineStatusAndActionsSetting
    /**
     * Mirrors what the show-actions switch displays. toggleShowActions flips this value rather
     * than reading the switch.
     */
    private var onlineStatusEnabled: Boolean = false
    /**
     * Set by initProfile and read by updateActionPreview, so drawing a preview before initProfile
     * throws UninitializedPropertyAccessException.
     */
    lateinit var profile: Profile

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_status_settings)
        // Returning the insets unconsumed lets them keep propagating to child views.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayoutView) { _, insets ->
            applyInsets(insets)
            insets
        }

        // Toolbar
        supportActionBar?.setTitle(R.string.screen_title_online_status_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Views

        onlineStatusEveryoneView.setOnClickListener {
            handleOnlineStatusClick(it)
        }
        onlineStatusOnlyFavesView.setOnClickListener {
            handleOnlineStatusClick(it)
        }
        onlineStatusNobodyView.setOnClickListener {
            handleOnlineStatusClick(it)
        }

        // The row and the switch have separate paths. A click on the row goes through
        // toggleShowActions to the presenter, while a checked change of the switch only redraws
        // the preview and stores the flag.
        showActionsView.setOnClickListener {
            toggleShowActions()
        }
        showActionsSwitchView.setOnCheckedChangeListener { _, isChecked ->
            updateActionPreview(isChecked)
        }
        excludedFeaturedFriendsView.setOnClickListener {
            presenter?.excludedUsersClicked()
        }

    }

    /**
     * The radio rows are updated first, so the choice shows at once. The presenter saves EVERYONE
     * and FAVES straight away; NOBODY waits for confirmation.
     */
    private fun handleOnlineStatusClick(view: View) {
        // A view id other than the three rows returns early and changes nothing.
        val setting = when (view.id) {
            R.id.online_status_everyone  -> OnlineStatusAndActionsSetting.EVERYONE
            R.id.online_status_only_faves -> OnlineStatusAndActionsSetting.FAVES
            R.id.online_status_nobody    -> OnlineStatusAndActionsSetting.NOBODY
            else -> return
        }

        setOnlineStatusSetting(setting)
        presenter?.onlineStatusChanged(setting)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the last dialog shown so it does not outlive the activity's window.
        dialog?.dismiss()
    }

    private fun applyInsets(insets: WindowInsetsCompat) {
        // Adjust paddings to respect system bars and the keyboard
        val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // The larger bottom inset wins. For example, a bar of 48 px with a keyboard of 800 px
        // gives 800, and with the keyboard closed (0) gives 48. Left, top and right padding are
        // kept as they are.
        val padding = Math.max(systemInsets.bottom, imeInsets.bottom)
        val view = contentLayoutView
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves the same as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    // endregion

    // region View methods

    fun setOnlineStatusSetting(setting: OnlineStatusAndActionsSetting) {
        // The field is stored before the views change because updateSectionVisibility, called at
        // the end, reads it.
        onlineStatusSetting = setting

        // Every setting other than EVERYONE, including NOBODY, shows the favourites-only text.
        if (setting == OnlineStatusAndActionsSetting.EVERYONE) {
            showActionsValueView.setText(R.string.setting_value_show_actions_everyone)
        } else {
            showActionsValueView.setText(R.string.setting_value_show_actions_only_faves)
        }

        onlineStatusEveryoneView.isChecked = setting == OnlineStatusAndActionsSetting.EVERYONE
        onlineStatusOnlyFavesView.isChecked = setting == OnlineStatusAndActionsSetting.FAVES
        onlineStatusNobodyView.isChecked = setting == OnlineStatusAndActionsSetting.NOBODY

        updateSectionVisibility()
    }

    fun updateSectionVisibility() {
        actionPreviewTitleView.isVisible = false
        actionPreviewCardView.isVisible = false
        showActionsSectionView.isVisible = false
        showActionsHintView.isVisible = false

        // Reads the onlineStatusSetting field, so calling this before any setting has been stored
        // throws.
        excludedFeaturedFriendsSectionView.isVisible = onlineStatusSetting != OnlineStatusAndActionsSetting.NOBODY
    }

    fun updateExcludedFriendsValue(excludedCount: Int) {
        // A count of zero or less shows the prompt to add exceptions. Otherwise the count both
        // selects the plural form and fills its placeholder; for example, 3 picks the form for 3
        // and shows "3".
        if (excludedCount > 0) {
            excludedFeaturedFriendsValueView.text =
                resources.getQuantityString(R.plurals.setting_value_online_status_exceptions, excludedCount, excludedCount)
        } else {
            excludedFeaturedFriendsValueView.setText(R.string.setting_value_online_status_exceptions_add)
        }
    }

    fun updateActionPreview(show: Boolean) {
        // Stored first so the next toggleShowActions flips from the value now on screen.
        onlineStatusEnabled = show

        val profile = this.profile
        // The example action is TOPIC_CREATED when actions are shown and BROWSING_APP when they
        // are not.
        val type = if (show) FeaturedFriendContentType.TOPIC_CREATED else FeaturedFriendContentType.BROWSING_APP
        val content = FeaturedFriendContent("INVALID", "INVALID", "INVALID", "INVALID", "INVALID", "INVALID", "INVALID", true)
        val value = getString(if (show) R.string.setting_value_friend_action_example_enabled else R.string.setting_value_friend_action_example_disabled)
        // The example time is 120000 ms, two minutes, before now.
        val time = WDateTime().apply { set(System.currentTimeMillis() - 120000L) }
        // The example uses the user's own profile, so the preview shows how their own action would
        // appear.
        val example = FeaturedFriend("INVALID", profile, type, content, value, 10, time)

        actionPreviewView.bindFriend(example)

        // The switch is touched only when it differs from show. Setting isChecked fires the
        // checked-change listener, which calls this method again with the same value. On that
        // second call takeIf yields null, so the calls stop after one extra level.
        showActionsSwitchView.takeIf { it.isChecked != show }?.apply {
            this.tag = ""
            this.isChecked = show
        }
    }

    /**
     * The preview follows at once; the presenter saves enabling straight away and asks before
     * disabling.
     */
    fun toggleShowActions() {
        // The new value comes from the stored flag, not from the switch's state.
        val show = !onlineStatusEnabled
        updateActionPreview(show)
        presenter?.showActionsChanged(show)
    }

    override fun initProfile(profile: Profile) {
        this.profile = profile
    }

    override fun changeOnlineStatus(onlineStatusSetting: OnlineStatusAndActionsSetting) {
        // Presenter-driven updates reuse the local view methods and do not call back into the
        // presenter.
        setOnlineStatusSetting(onlineStatusSetting)
    }

    override fun changeShowActions(showAction: Boolean) {
        updateActionPreview(showAction)
    }

    override fun changeActionsAvailability(actionsAvailable: Boolean) {
        // The row and the switch are enabled or disabled together, so neither the row click nor
        // the switch can change the value while actions are unavailable.
        showActionsView.isEnabled = actionsAvailable
        showActionsSwitchView.isEnabled = actionsAvailable
    }

    override fun changeExcludedUserCount(exclitedUserCount: Int) {
        updateExcludedFriendsValue(exclitedUserCount)
    }

    override fun openActionExceptedUsersScreen() {
        startActivity(Intent(this, ExcludedFeaturedFriendsActivity::class.java))
    }

    override fun showOnlineStatusNobodyDialog() {
        // Replaces the stored dialog. Because the dialog cannot be cancelled, it closes only
        // through one of its two buttons, each of which reports its choice to the presenter.
        dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_online_status_nobody_title)
            .setMessage(R.string.dialog_online_status_nobody_message)
            .setNegativeButton(android.R.string.cancel) { _, _ -> presenter?.onlineStatusNobodyDialogClosed(false) }
            .setPositiveButton(R.string.dialog_online_status_nobody_button) { _, _ -> presenter?.onlineStatusNobodyDialogClosed(true) }
            .setCancelable(false)
            .show()
    }

    override fun showShowActionsDisableDialog() {
        // Like the online-status dialog, it closes only through its buttons, and the positive
        // button reports true to the presenter.
        dialog = MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_show_actions_disabled_title)
            .setMessage(R.string.dialog_show_actions_disabled_message)
            // On cancel the presenter puts the saved settings back on the screen.
            .setNegativeButton(android.R.string.cancel) { _, _ -> presenter?.showActionsDisableDialogClosed(false) }
            .setPositiveButton(R.string.dialog_show_actions_disabled_button) { _, _ -> presenter?.showActionsDisableDialogClosed(true) }
            .setCancelable(false)
            .show()
    }

    // endregion

    // region Alerts

    private var dialog: Dialog? = null

    // endregion

}
