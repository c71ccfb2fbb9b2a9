package com.brirelor.wakiex.presentation.ui.activity.settings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible

import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.datetime.WDateTime
import com.brirelor.wakiex.domain.model.featuredfriend.FeaturedFriend
import com.brirelor.wakiex.domain.model.featuredfriend.FeaturedFriendContent
import com.brirelor.wakiex.domain.model.featuredfriend.FeaturedFriendContentType
import com.brirelor.wakiex.domain.model.users.profile.OnlineStatusAndActionsSetting
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.ui.widget.CheckableRelativeLayout
import com.brirelor.wakiex.presentation.ui.widget.featuredfriend.FeaturedFriendItemView

import unnamed.AlertDialogBuilder
import unnamed.AlertParams
import unnamed.AlertDialog2
import unnamed.BaseToolbarActivity
import unnamed.BasePresenter
import unnamed.CachingProvider
import unnamed.ComponentDependencyProvider
import unnamed.InsetsState
import unnamed.OnlineStatusView
import unnamed.PresenterModule
import unnamed.PresenterProviderFactory
import unnamed.ProfileState
import kotterknife.bindView
import unnamed.checkNeverCalled
import unnamed.insetsForType
import unnamed.obtainAppComponent

class OnlineStatusSettingsActivity :
    BaseToolbarActivity(), OnlineStatusView {

    override fun createPresenter(): BasePresenter {
        val appComponent = obtainAppComponent()
        // The cached provider's result is cast to ProfileState; any other presenter type fails
        // here with ClassCastException.
        val module = PresenterModule(11)
        return (CachingProvider.wrap(
            PresenterProviderFactory(
                module,
                ComponentDependencyProvider(appComponent, 21),
                ComponentDependencyProvider(appComponent, 18),
                ComponentDependencyProvider(appComponent, 19),
                ComponentDependencyProvider(appComponent, 20),
                8
            )
        ) as CachingProvider).get() as ProfileState
    }

    override fun getPresenterView(): Any = this

    override fun isProfileAllowed(): Boolean = false

    // region Views

    private val contentLayoutView: View by bindView(R.id.contentLayout)

    private val onlineStatusEveryoneView: CheckableRelativeLayout by bindView(R.id.online_status_everyone)
    private val onlineStatusOnlyFavesView: CheckableRelativeLayout by bindView(R.id.online_status_only_faves)
    private val onlineStatusNobodyView: CheckableRelativeLayout by bindView(R.id.online_status_nobody)

    private val excludedFeaturedFriendsSectionView: View by bindView(R.id.excluded_featured_friends_section)
    private val excludedFeaturedFriendsView: View by bindView(R.id.excluded_featured_friends)
    private val excludedFeaturedFriendsValueView: TextView by bindView(R.id.excluded_featured_friends_value)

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
    private var onlineStatusEnabled: Boolean = false
    /**
     * Must be assigned before updateActionPreview runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profile: Profile

    // endregion

    // region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseToolbarActivity>.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_status_settings)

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

        showActionsView.setOnClickListener {
            toggleShowActions()
        }
        // Programmatic changes made in updateActionPreview also reach this listener, not only user
        // taps.
        showActionsSwitchView.setOnCheckedChangeListener { _, isChecked ->
            (presenterDelegate.presenter as ProfileState?)?.updateActionPreview(isChecked)
        }
        excludedFeaturedFriendsView.setOnClickListener {
            (presenterDelegate.presenter as ProfileState?)?.onSelectOnlineStatusAndActionsExceptions()
        }

    }

    /**
     * The radio rows are updated first, so the choice shows at once. EVERYONE and FAVES are saved
     * straight away. NOBODY waits for confirmation.
     */
    private fun handleOnlineStatusClick(view: View) {
        val setting = when (view.id) {
            R.id.online_status_everyone  -> OnlineStatusAndActionsSetting.EVERYONE
            R.id.online_status_only_faves -> OnlineStatusAndActionsSetting.FAVES
            R.id.online_status_nobody    -> OnlineStatusAndActionsSetting.NOBODY
            else -> {
                checkNeverCalled()
                return
            }
        }

        setOnlineStatusSetting(setting)

        val presenter = presenterDelegate.presenter as ProfileState? ?: return
        if (setting != OnlineStatusAndActionsSetting.NOBODY) {
            presenter.settings.onlineStatusAndActions = setting
            presenter.saveSettings(presenter.settings)
        } else {
            val activity = presenter.activity as OnlineStatusSettingsActivity? ?: return
            activity.dialog = AlertDialogBuilder(activity).apply {
                setTitle(R.string.dialog_online_status_nobody_title)
                setMessage(R.string.dialog_online_status_nobody_message)
                // Cancel reverts the rows to the value still held in the presenter's settings,
                // since NOBODY was never saved.
                setNegativeButton(android.R.string.cancel) { _, _ ->
                    activity.setOnlineStatusSetting(presenter.settings.onlineStatusAndActions)
                }
                setPositiveButton(R.string.dialog_online_status_nobody_button) { _, _ ->
                    val settings = presenter.settings
                    settings.onlineStatusAndActions = OnlineStatusAndActionsSetting.NOBODY
                    presenter.saveSettings(settings)
                }
                (params as AlertParams).cancelable = false
            }.create()
        }
    }

    override fun onDestroy() {
        super<BaseToolbarActivity>.onDestroy()
        // Dismisses a dialog still open so it does not outlive this activity's window.
        dialog?.dismiss()
    }

    override fun onApplyInsets(insets: InsetsState, initialPadding: Float?) {
        // Adjust paddings to respect system bars and the keyboard
        val impl = insets.impl
        val systemInsets = impl.getInsets(519)
        val imeInsets = insetsForType(systemInsets, impl, 8)
        // The bottom padding clears whichever is taller. For example, with a 48 px bar and a 300
        // px keyboard it is 300. With the keyboard hidden it is 48.
        val padding = Math.max(systemInsets.bottom, imeInsets.bottom)
        val view = contentLayoutView
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, padding)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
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
        onlineStatusSetting = setting

        if (setting == OnlineStatusAndActionsSetting.EVERYONE) {
            showActionsValueView.setText(R.string.setting_value_show_actions_everyone)
        } else {
            showActionsValueView.setText(R.string.setting_value_show_actions_only_faves)
        }

        // Exactly one row ends up checked.
        onlineStatusEveryoneView.isChecked = setting == OnlineStatusAndActionsSetting.EVERYONE
        onlineStatusOnlyFavesView.isChecked = setting == OnlineStatusAndActionsSetting.FAVES
        onlineStatusNobodyView.isChecked = setting == OnlineStatusAndActionsSetting.NOBODY

        updateSectionVisibility()
    }

    /**
     * The preview and show-actions sections are always hidden here. Only the exceptions section
     * depends on the setting, hidden for NOBODY.
     */
    fun updateSectionVisibility() {
        actionPreviewTitleView.isVisible = false
        actionPreviewCardView.isVisible = false
        showActionsSectionView.isVisible = false
        showActionsHintView.isVisible = false

        excludedFeaturedFriendsSectionView.isVisible = onlineStatusSetting != OnlineStatusAndActionsSetting.NOBODY
    }

    fun updateExcludedFriendsValue(excludedCount: Int) {
        // Zero or a negative count shows the "add" prompt. The count is passed twice: once to pick
        // the plural form and once as the format argument.
        if (excludedCount > 0) {
            excludedFeaturedFriendsValueView.text =
                resources.getQuantityString(R.plurals.setting_value_online_status_exceptions, excludedCount, excludedCount)
        } else {
            excludedFeaturedFriendsValueView.setText(R.string.setting_value_online_status_exceptions_add)
        }
    }

    /**
     * Builds a sample friend item from the user's own profile with placeholder content. Its time
     * is two minutes ago (120000 ms).
     */
    fun updateActionPreview(show: Boolean) {
        onlineStatusEnabled = show

        val profile = this.profile
        val type = if (show) FeaturedFriendContentType.TOPIC_CREATED else FeaturedFriendContentType.BROWSING_APP
        val content = FeaturedFriendContent("INVALID", "INVALID", "INVALID", "INVALID", "INVALID", "INVALID", "INVALID", true)
        val value = getString(if (show) R.string.setting_value_friend_action_example_enabled else R.string.setting_value_friend_action_example_disabled)
        val time = WDateTime().apply { set(System.currentTimeMillis() - 120000L) }
        val example = FeaturedFriend("INVALID", profile, type, content, value, 10, time)

        actionPreviewView.bindFriend(example)

        // The switch is touched only when it differs from show. A change fires the checked-change
        // listener set in onCreate, so equal values end that round trip.
        showActionsSwitchView.takeIf { it.isChecked != show }?.apply {
            this.tag = ""
            this.isChecked = show
        }
    }

    /**
     * Enabling is saved at once. Disabling first shows the preview as off, then asks for
     * confirmation.
     */
    fun toggleShowActions() {
        val wasShown = onlineStatusEnabled
        val show = !wasShown
        updateActionPreview(show)

        val presenter = presenterDelegate.presenter as ProfileState? ?: return
        if (!wasShown) {
            presenter.settings.showActions = show
            presenter.saveSettings(presenter.settings)
            return
        }
        val activity = presenter.activity as OnlineStatusSettingsActivity? ?: return
        activity.dialog = AlertDialogBuilder(activity).apply {
            setTitle(R.string.dialog_show_actions_disabled_title)
            setMessage(R.string.dialog_show_actions_disabled_message)
            // Cancel puts the preview and the switch back to on, because nothing was saved.
            setNegativeButton(android.R.string.cancel) { _, _ ->
                activity.updateActionPreview(true)
            }
            setPositiveButton(R.string.dialog_show_actions_disabled_button) { _, _ ->
                val settings = presenter.settings
                settings.showActions = false
                presenter.saveSettings(settings)
            }
            (params as AlertParams).cancelable = false
        }.create()
    }

    // endregion

    // region Alerts

    private var dialog: AlertDialog2? = null

    // endregion

}
