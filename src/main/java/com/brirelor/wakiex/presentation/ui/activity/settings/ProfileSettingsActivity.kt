/*
 * Shows and edits a user's profile privacy settings: which profile fields are public, how age and
 * country are shown, distances, private profile, and deleting or restoring the account. The
 * presenter pushes state in through the view methods, and the activity renders it. User clicks
 * copy the current publicFields list, edit the copy, re-render it through updateFieldStates and
 * report it with publicFieldsChanged. Switches changed from code are tagged by
 * setSwitchCheckedSilently, so their listeners skip that change and don't report it back. No field
 * click has any effect until updateFieldStates has set publicFields for the first time.
 */
package com.brirelor.wakiex.presentation.ui.activity.settings

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.profile.ProfileField
import com.brirelor.wakiex.presentation.ui.widget.CheckableRelativeLayout
import java.util.Locale
import kotlin.math.max
import android.text.format.DateUtils
import android.widget.Toast
import com.brirelor.wakiex.presentation.ui.activity.main.MainActivity
import com.brirelor.wakiex.presentation.ui.adapter.MainPager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.brirelor.wakiex.domain.model.datetime.WDate
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.presentation.dagger.component.settings.DaggerProfileSettingsComponent
import com.brirelor.wakiex.presentation.dagger.module.settings.ProfileSettingsModule
import com.brirelor.wakiex.presentation.foundation.Assets
import com.brirelor.wakiex.presentation.mvp.contract.settings.ProfileSettingsContract.IProfileSettingsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.ProfileSettingsContract.IProfileSettingsView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import kotterknife.bindView

/**
 * Serves as its own IProfileSettingsView, since provideView returns this activity.
 */
class ProfileSettingsActivity : BaseActivity<IProfileSettingsView, IProfileSettingsPresenter>(), IProfileSettingsView {

    /**
     * Root view that receives the bottom inset padding in onApplyInsets.
     */
    private val contentLayoutView by bindView<View>(R.id.contentLayout)
    private val enableDistancesView by bindView<View>(R.id.enable_distances)
    private val enableDistancesSwitchView by bindView<SwitchCompat>(R.id.enable_distances_switch)
    private val enableDistancesHintView by bindView<TextView>(R.id.enable_distances_hint)

    /**
     * Each optional field has four views: a section, a hint, a clickable row and a switch. The row
     * id and the switch id both lead to the same case in toggleField.
     */
    private val showTopicsSectionView by bindView<View>(R.id.show_topics_section)
    private val showTopicsHintView by bindView<View>(R.id.show_topics_hint)
    private val showTopicsView by bindView<View>(R.id.show_topics)
    private val showTopicsSwitchView by bindView<SwitchCompat>(R.id.show_topics_switch)

    private val showClubsSectionView by bindView<View>(R.id.show_clubs_section)
    private val showClubsHintView by bindView<View>(R.id.show_clubs_hint)
    private val showClubsView by bindView<View>(R.id.show_clubs)
    private val showClubsSwitchView by bindView<SwitchCompat>(R.id.show_clubs_switch)

    private val showFavesSectionView by bindView<View>(R.id.show_faves_section)
    private val showFavesHintView by bindView<View>(R.id.show_faves_hint)
    private val showFavesView by bindView<View>(R.id.show_faves)
    private val showFavesSwitchView by bindView<SwitchCompat>(R.id.show_faves_switch)

    private val showGiftsSectionView by bindView<View>(R.id.show_gifts_section)
    private val showGiftsHintView by bindView<View>(R.id.show_gifts_hint)
    private val showGiftsView by bindView<View>(R.id.show_gifts)
    private val showGiftsSwitchView by bindView<SwitchCompat>(R.id.show_gifts_switch)

    /**
     * The four age choices act as a single choice. onAgeSettingClick keeps at most one age field
     * in the list, so after a click exactly one of these views is checked.
     */
    private val ageSectionView by bindView<View>(R.id.age_section)
    private val ageFullView by bindView<CheckableRelativeLayout>(R.id.age_full)
    private val ageFullTitleView by bindView<TextView>(R.id.age_full_title)
    private val ageOnlyView by bindView<CheckableRelativeLayout>(R.id.age_only)
    private val ageOnlyTitleView by bindView<TextView>(R.id.age_only_title)
    private val ageDayView by bindView<CheckableRelativeLayout>(R.id.age_day)
    private val ageDayTitleView by bindView<TextView>(R.id.age_day_title)
    private val ageNoneView by bindView<CheckableRelativeLayout>(R.id.age_none)

    /**
     * The two country choices are complements: updateFieldStates checks the current-country row
     * when COUNTRY is public and checks the other row otherwise.
     */
    private val profileCountryCurrentView by bindView<CheckableRelativeLayout>(R.id.profile_country_current)
    private val profileCountryCurrentFlagView by bindView<ImageView>(R.id.profile_country_current_flag)
    private val profileCountryCurrentTitle by bindView<TextView>(R.id.profile_country_current_title)
    private val profileCountryPlanetEarthView by bindView<CheckableRelativeLayout>(R.id.profile_country_planet_earth)

    private val showStatsSectionView by bindView<View>(R.id.show_stats_section)
    private val showStatsHintView by bindView<View>(R.id.show_stats_hint)
    private val showStatsView by bindView<View>(R.id.show_stats)
    private val showStatsSwitchView by bindView<SwitchCompat>(R.id.show_stats_switch)

    private val privateProfileSectionView by bindView<View>(R.id.private_profile_section)
    private val privateProfileHintView by bindView<View>(R.id.private_profile_hint)
    private val privateProfileView by bindView<View>(R.id.private_profile)
    private val privateProfileValueView by bindView<TextView>(R.id.private_profile_value)

    private val restoreAccountSectionView by bindView<View>(R.id.restore_account_section)
    private val restoreAccountView by bindView<View>(R.id.restore_account)

    private val deleteAccountSectionView by bindView<View>(R.id.delete_account_section)
    private val deleteAccountView by bindView<View>(R.id.delete_account)
    private val deleteAccountHintView by bindView<TextView>(R.id.delete_account_hint)

    /**
     * Local copy of the distances setting, starting at true until the presenter calls
     * changeEnableDistances; toggleDistances flips it before reporting it.
     */
    private var distancesEnabled = true
    /**
     * Last field list rendered; click handlers check isInitialized and do nothing before the first
     * updateFieldStates.
     */
    private lateinit var publicFields: List<ProfileField>
    /**
     * Holds whichever dialog was shown last (delete, restore or restored), replacing the previous
     * reference, so onDestroy dismisses only that one.
     */
    private var deleteAccountDialog: AlertDialog? = null

    override fun initializePresenter(): IProfileSettingsPresenter {
        // Read from the intent and passed to the module; start() does not add this extra, so it is
        // null when the screen is opened that way.
        val action = intent.getStringExtra("ARG_ACTION")
        return DaggerProfileSettingsComponent.builder()
            .appComponent(appComponent)
            .profileSettingsModule(ProfileSettingsModule(action))
            .build()
            .getPresenter()
    }

    override fun provideView(): IProfileSettingsView = this

    /**
     * Bottom padding is the larger of the system-bar and keyboard bottom insets. For example, a
     * nav bar of 48 and a keyboard of 300 give 300, and with the keyboard hidden the IME inset is
     * 0, giving 48. Left, top and right padding are kept.
     */
    private fun onApplyInsets(windowInsets: WindowInsetsCompat) {
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val mergedInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        contentLayoutView.setPadding(contentLayoutView.paddingLeft,
            contentLayoutView.paddingTop,
            contentLayoutView.paddingRight,
            max(insets.bottom, mergedInsets.bottom))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.screen_title_profile_screen)

        // All optional sections and their hints are made visible from code.
        showTopicsSectionView.visibility = View.VISIBLE
        showTopicsHintView.visibility = View.VISIBLE
        showClubsSectionView.visibility = View.VISIBLE
        showClubsHintView.visibility = View.VISIBLE
        showFavesSectionView.visibility = View.VISIBLE
        showFavesHintView.visibility = View.VISIBLE
        showGiftsSectionView.visibility = View.VISIBLE
        showGiftsHintView.visibility = View.VISIBLE
        showStatsSectionView.visibility = View.VISIBLE
        showStatsHintView.visibility = View.VISIBLE
        privateProfileSectionView.visibility = View.VISIBLE
        privateProfileHintView.visibility = View.VISIBLE

        // A row tap flips distancesEnabled and sets the switch silently, so the switch listener
        // sees the tag and skips. A direct switch tap reaches toggleDistances, whose silent set
        // then finds the switch already matching and adds no tag.
        enableDistancesView.setOnClickListener { toggleDistances() }
        // A switch change made from code carries a tag and is skipped once.
        enableDistancesSwitchView.setOnCheckedChangeListener { button, _ ->
            if (button.tag != null) button.tag = null else toggleDistances()
        }
        // Switch listeners go through onVisibilitySwitchChanged, so a change made by
        // updateFieldStates is ignored instead of toggling the field a second time.
        showClubsView.setOnClickListener { toggleField(it) }
        showClubsSwitchView.setOnCheckedChangeListener { button, _ -> onVisibilitySwitchChanged(button) }
        showTopicsView.setOnClickListener { toggleField(it) }
        showTopicsSwitchView.setOnCheckedChangeListener { button, _ -> onVisibilitySwitchChanged(button) }
        showFavesView.setOnClickListener { toggleField(it) }
        showFavesSwitchView.setOnCheckedChangeListener { button, _ -> onVisibilitySwitchChanged(button) }
        showGiftsView.setOnClickListener { toggleField(it) }
        showGiftsSwitchView.setOnCheckedChangeListener { button, _ -> onVisibilitySwitchChanged(button) }
        ageFullView.setOnClickListener { onAgeSettingClick(it) }
        ageOnlyView.setOnClickListener { onAgeSettingClick(it) }
        ageDayView.setOnClickListener { onAgeSettingClick(it) }
        ageNoneView.setOnClickListener { onAgeSettingClick(it) }
        profileCountryCurrentView.setOnClickListener { onCountrySettingClick(it) }
        profileCountryPlanetEarthView.setOnClickListener { onCountrySettingClick(it) }
        showStatsView.setOnClickListener { toggleField(it) }
        showStatsSwitchView.setOnCheckedChangeListener { button, _ -> onVisibilitySwitchChanged(button) }
        privateProfileView.setOnClickListener { presenter?.onPrivateProfileClick() }
        deleteAccountView.setOnClickListener { presenter?.onDeleteAccountClick() }
        restoreAccountView.setOnClickListener { presenter?.onRestoreAccountClick() }
        // Returns the insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayoutView) { _, insets ->
            onApplyInsets(insets)
            insets
        }

        // The choice comes from the default locale's country code, not the device location. For
        // example, en_US gives "US" and the miles hint, de_DE gives the km hint, and an empty
        // country also gives km.
        val mileCountries = arrayOf("US", "LR", "MM")
        val country = Locale.getDefault().country.uppercase(Locale.ROOT)
        val useMiles = mileCountries.contains(country)

        if (useMiles) {
            enableDistancesHintView.setText(R.string.setting_hint_enable_distances_miles)
        } else {
            enableDistancesHintView.setText(R.string.setting_hint_enable_distances_km)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the stored dialog so it is not left attached to the destroyed activity.
        deleteAccountDialog?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The action-bar up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    /**
     * A user tap flips the switch first, then toggleField edits the list. updateFieldStates then
     * finds the switch already matching, so it sets no tag that could swallow the next real
     * change.
     */
    fun onVisibilitySwitchChanged(button: CompoundButton) {
        // A tag means the change was made from code, so it is skipped once
        if (button.tag != null) {
            button.tag = null
            return
        }
        toggleField(button)
    }

    /**
     * Removes all three age fields and adds back only the chosen one. For example, [COUNTRY, AGE]
     * plus a tap on age_day gives [COUNTRY, AGE_ONLY_DAY], and age_none gives [COUNTRY]. Any other
     * view id throws.
     */
    fun onAgeSettingClick(view: View) {
        if (!::publicFields.isInitialized) return
        // Edits a copy, so publicFields changes only when updateFieldStates assigns the new list.
        val fields = ArrayList(publicFields)
        val ageFields = arrayOf(ProfileField.AGE, ProfileField.AGE_ONLY, ProfileField.AGE_ONLY_DAY)
        val fullAge = ProfileField.AGE
        val ageYear = ProfileField.AGE_ONLY
        val ageDay = ProfileField.AGE_ONLY_DAY

        fields.removeAll(ageFields.toList())

        when (view.id) {
            R.id.age_full -> fields.add(fullAge)
            R.id.age_only -> fields.add(ageYear)
            R.id.age_day -> fields.add(ageDay)
            R.id.age_none -> Unit
            else -> throw IllegalStateException()
        }

        updateFieldStates(fields)
        presenter?.publicFieldsChanged(fields)
    }

    /**
     * The current-country choice adds COUNTRY only if it is absent, so the list never holds it
     * twice; planet earth removes it. Any other id throws.
     */
    fun onCountrySettingClick(view: View) {
        if (!::publicFields.isInitialized) return
        val fields = ArrayList(publicFields)

        when (view.id) {
            R.id.profile_country_current -> {
                if (!publicFields.contains(ProfileField.COUNTRY)) {
                    fields.add(ProfileField.COUNTRY)
                }
            }
            R.id.profile_country_planet_earth -> {
                fields.remove(ProfileField.COUNTRY)
            }
            else -> throw IllegalStateException()
        }

        updateFieldStates(fields)
        presenter?.publicFieldsChanged(fields)
    }

    /**
     * Flips one field's presence, judged by publicFields and applied to the copy. For example,
     * [GIFTS] with a tap on show_gifts or show_gifts_switch gives [], and tapping again gives
     * [GIFTS]. Ids not listed throw IllegalStateException.
     */
    fun toggleField(view: View) {
        if (!::publicFields.isInitialized) return
        val fields = ArrayList(publicFields)

        when (view.id) {
            R.id.show_topics,
            R.id.show_topics_switch -> {
                val topics = ProfileField.TOPICS_LIST
                if (publicFields.contains(topics)) {
                    fields.remove(topics)
                } else {
                    fields.add(topics)
                }
            }
            R.id.show_clubs,
            R.id.show_clubs_switch -> {
                val clubs = ProfileField.CLUBS_LIST
                if (publicFields.contains(clubs)) {
                    fields.remove(clubs)
                } else {
                    fields.add(clubs)
                }
            }
            R.id.show_faves,
            R.id.show_faves_switch -> {
                val faves = ProfileField.FAVES_LIST
                if (publicFields.contains(faves)) {
                    fields.remove(faves)
                } else {
                    fields.add(faves)
                }
            }
            R.id.show_stats,
            R.id.show_stats_switch -> {
                val stats = ProfileField.EXTENDED_STATS
                if (publicFields.contains(stats)) {
                    fields.remove(stats)
                } else {
                    fields.add(stats)
                }
            }
            R.id.show_gifts,
            R.id.show_gifts_switch -> {
                val receivedGifts = ProfileField.GIFTS
                if (publicFields.contains(receivedGifts)) {
                    fields.remove(receivedGifts)
                } else {
                    fields.add(receivedGifts)
                }
            }
            else -> throw IllegalStateException()
        }

        updateFieldStates(fields)
        presenter?.publicFieldsChanged(fields)
    }

    /**
     * Flips the local flag, sets the switch to match without triggering its listener again, and
     * reports the new value to the presenter.
     */
    fun toggleDistances() {
        distancesEnabled = !distancesEnabled
        enableDistancesSwitchView.setSwitchCheckedSilently(distancesEnabled)
        presenter?.enableDistancesChanged(distancesEnabled)
    }

    /**
     * Renders the presenter's list without calling publicFieldsChanged, so the update does not
     * loop back to the presenter.
     */
    override fun changePublicFields(publicFields: List<ProfileField>) {
        updateFieldStates(publicFields)
    }

    /**
     * true shows the restore section and hides the delete section; false does the reverse.
     */
    override fun setAccountWillBeDeleted(willBeDeleted: Boolean) {
        updateAccountSection(willBeDeleted)
    }

    override fun changeProfilePrivacy(private: Boolean) {
        privateProfileValueView.setText(
            if (private) R.string.setting_value_private_profile_enabled else R.string.setting_value_private_profile_disabled
        )
    }

    override fun setCurrentCountry(country: Country) {
        profileCountryCurrentTitle.text = country.title
        profileCountryCurrentFlagView.setImageResource(Assets.getFlagResId(this, country.code))
    }

    override fun openPrivateProfileSettingScreen(currentCountryName: String) {
        PrivacySettingsActivity.start(this)
    }

    /**
     * Labels the three age choices: full date with year, the age number, and the date without
     * year.
     */
    override fun setBirthday(date: WDate, age: Int) {
        val millis = date.toMillis(false)
        ageFullTitleView.text = DateUtils.formatDateTime(this, millis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR)
        ageOnlyTitleView.text = age.toString()
        ageDayTitleView.text = DateUtils.formatDateTime(this, millis, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR)
    }

    /**
     * Syncs the flag and switch from the presenter without reporting back, since
     * setSwitchCheckedSilently makes the switch listener skip this change.
     */
    override fun changeEnableDistances(isEnabled: Boolean) {
        distancesEnabled = isEnabled
        enableDistancesSwitchView.setSwitchCheckedSilently(isEnabled)
    }

    override fun openActivityScreen() {
        startActivity(MainActivity.createIntent(this, MainPager.Tab.ACTIVITY))
    }

    /**
     * The deletion is shown by the will-be-deleted section the presenter updates next.
     */
    override fun showAccountDeletedDialog() {
        Toast.makeText(this, R.string.setting_hint_restore_account, Toast.LENGTH_SHORT).show()
    }

    /**
     * The button has no listener, so tapping it only closes the dialog; the reference is stored so
     * onDestroy can dismiss it.
     */
    override fun showAccountRestoredDialog() {
        deleteAccountDialog = AlertDialog.Builder(this)
            .setTitle(R.string.dialog_account_restored_title)
            .setMessage(R.string.dialog_account_restored_message)
            .setPositiveButton(R.string.dialog_account_restored_button, null)
            .show()
    }

    /**
     * Confirming calls presenter.restoreAccount; the negative button only closes the dialog.
     */
    override fun showRestoreAccountDialog() {
        deleteAccountDialog = AlertDialog.Builder(this)
            .setTitle(R.string.dialog_restore_account_title)
            .setMessage(R.string.dialog_restore_account_message)
            .setPositiveButton(R.string.dialog_restore_account_button_positive) { _, _ -> presenter?.restoreAccount() }
            .setNegativeButton(R.string.dialog_restore_account_button_negative, null)
            .show()
    }

    /**
     * The one place check states are derived from a field list. For example, [AGE_ONLY] checks
     * only ageOnlyView and leaves ageNoneView unchecked, while a list with no age field checks
     * ageNoneView.
     */
    fun updateFieldStates(fields: List<ProfileField>) {
        // This list is the base for every later click handler, which copies it and edits the copy.
        // Until it is set, the handlers ignore clicks.
        publicFields = fields
        showTopicsSwitchView.setSwitchCheckedSilently(fields.contains(ProfileField.TOPICS_LIST))
        showClubsSwitchView.setSwitchCheckedSilently(fields.contains(ProfileField.CLUBS_LIST))
        showFavesSwitchView.setSwitchCheckedSilently(fields.contains(ProfileField.FAVES_LIST))
        showStatsSwitchView.setSwitchCheckedSilently(fields.contains(ProfileField.EXTENDED_STATS))
        showGiftsSwitchView.setSwitchCheckedSilently(fields.contains(ProfileField.GIFTS))
        profileCountryCurrentView.isChecked = fields.contains(ProfileField.COUNTRY)
        profileCountryPlanetEarthView.isChecked = !fields.contains(ProfileField.COUNTRY)
        ageFullView.isChecked = fields.contains(ProfileField.AGE)
        ageOnlyView.isChecked = fields.contains(ProfileField.AGE_ONLY)
        ageDayView.isChecked = fields.contains(ProfileField.AGE_ONLY_DAY)
        ageNoneView.isChecked =
            !(fields.contains(ProfileField.AGE) ||
                fields.contains(ProfileField.AGE_ONLY) ||
                fields.contains(ProfileField.AGE_ONLY_DAY))
    }

    fun updateAccountSection(available: Boolean) {
        // Called with the will-be-deleted flag, so true hides the delete section, shows the
        // restore section and switches the hint to the restore text.
        deleteAccountSectionView.visibility = if (available) View.GONE else View.VISIBLE
        restoreAccountSectionView.visibility = if (available) View.VISIBLE else View.GONE
        deleteAccountHintView.setText(
            if (available) {
                R.string.setting_hint_restore_account
            } else {
                R.string.setting_hint_delete_account
            }
        )
    }

    /**
     * Confirming calls presenter.deleteAccount, and cancel only closes the dialog. The dialog is
     * stored so onDestroy can dismiss it.
     */
    override fun showDeleteAccountDialog() {
        val dialog = AlertDialog.Builder(this).apply {
            setTitle(R.string.dialog_delete_account_title)
            setMessage(R.string.dialog_delete_account_message)
            setPositiveButton(R.string.dialog_delete_account_button) { _, _ -> presenter?.deleteAccount() }
            setNegativeButton(android.R.string.cancel, null)
        }.show()

        deleteAccountDialog = dialog
    }

    companion object {

        /**
         * A null context does nothing. The intent carries no ARG_ACTION extra.
         */
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, ProfileSettingsActivity::class.java))
        }
        // Tags the switch so its change listener ignores this programmatic change
        fun SwitchCompat.setSwitchCheckedSilently(checked: Boolean) {
            // Tags only when the state really changes. Setting the same state does not fire the
            // change listener, so a tag set then would stay and swallow the user's next real
            // toggle.
            if (isChecked != checked) {
                // Any non-null tag works as the marker, since the listeners only test the tag for
                // null and clear it.
                tag = ""
                isChecked = checked
            }
        }
    }
}
