/*
 * Shows and edits the user's privacy settings: who may start chats, talk requests, antispam,
 * direct calls, online status, mentions and topic countries. The presenter pushes loaded values in
 * through the IPrivacySettingsView change methods, which only update the fields and widgets. User
 * clicks update the local field and widgets first, then report the new value to the presenter for
 * saving. Because switches fire their change listener for programmatic changes too,
 * setSwitchCheckedSilently puts a non-null tag on a switch before changing it, and each switch
 * listener clears that tag instead of acting. The excepted countries list is edited in
 * ExceptedCountriesActivity, started for a result that goes back to the presenter.
 */
package com.brirelor.wakiex.presentation.ui.activity.settings

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.WindowInsetsCompat
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.TopicVoiceMode
import com.brirelor.wakiex.domain.model.users.Country
import com.brirelor.wakiex.domain.model.users.profile.ChatPrivacy
import com.brirelor.wakiex.domain.model.users.profile.DirectCallSetting
import com.brirelor.wakiex.domain.model.users.profile.MentionSetting
import com.brirelor.wakiex.domain.model.users.profile.TopicCountriesSettings
import com.brirelor.wakiex.domain.model.users.profile.TopicCountriesSettingsSelection
import com.brirelor.wakiex.presentation.dagger.component.settings.DaggerPrivacySettingsComponent
import com.brirelor.wakiex.presentation.dagger.module.settings.PrivacySettingsModule
import com.brirelor.wakiex.presentation.mvp.contract.settings.PrivacySettingsContract.IPrivacySettingsPresenter
import com.brirelor.wakiex.presentation.mvp.contract.settings.PrivacySettingsContract.IPrivacySettingsView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.widget.CheckableRelativeLayout
import androidx.core.view.ViewCompat
import kotterknife.bindView

/**
 * The lateinit fields below must be filled by the presenter's change calls before a click handler
 * reads them, or Kotlin throws UninitializedPropertyAccessException.
 */
class PrivacySettingsActivity : BaseActivity<IPrivacySettingsView, IPrivacySettingsPresenter>(), IPrivacySettingsView {

    /**
     * Read only by updateTopicCountries for the "only my country" title, so changeCurrentCountry
     * must come before the first changeTopicCountries.
     */
    lateinit var currentCountry: Country
    /**
     * Replaced only by applyChatPrivacy; onChatPrivacyClick reads it to work out which option a
     * tap turns on or off.
     */
    lateinit var privacy: List<ChatPrivacy>
    /**
     * Flipped by toggleAntispam and overwritten by changeAntispam; the switch is kept in step so a
     * user flick and this field agree.
     */
    var antispamEnabled: Boolean = false
    /**
     * The same instance is changed in place by onTopicCountryClick (its selected property) and
     * then handed to the presenter.
     */
    lateinit var topicCountriesSettings: TopicCountriesSettings
    /**
     * Like the two fields below, it mirrors the last value applied by its update method.
     */
    lateinit var talkRequestsSetting: TopicVoiceMode
    lateinit var directCallSetting: DirectCallSetting
    lateinit var mentionSetting: MentionSetting

    /**
     * Gets its bottom padding from the window insets in onApplyInsets.
     */
    private val contentLayoutView: View by bindView(R.id.contentLayout)

    private val chatPrivacySectionView: View by bindView(R.id.chat_privacy_section)
    private val chatPrivacyEveryoneView: View by bindView(R.id.chat_privacy_everyone)
    private val chatPrivacyEveryoneSwitchView: SwitchCompat by bindView(R.id.chat_privacy_everyone_switch)
    private val chatPrivacyFaveView: View by bindView(R.id.chat_privacy_fave)
    private val chatPrivacyFaveSwitchView: SwitchCompat by bindView(R.id.chat_privacy_fave_switch)
    private val chatPrivacyAfterVoiceView: View by bindView(R.id.chat_privacy_after_voice)
    private val chatPrivacyAfterVoiceSwitchView: SwitchCompat by bindView(R.id.chat_privacy_after_voice_switch)
    private val chatPrivacyAfterMiniGamesView: View by bindView(R.id.chat_privacy_after_mini_games)
    private val chatPrivacyAfterMiniGamesSwitchView: SwitchCompat by bindView(R.id.chat_privacy_after_mini_games_switch)
    /**
     * Shown and hidden together with the mini-games row in
     * changeMiniGamesPrivacySettingAvailability.
     */
    private val chatPrivacyAfterMiniGamesDividerView: View by bindView (R.id.chat_privacy_after_mini_games_divider)
    private val chatPrivacyAfterCommentView: View by bindView(R.id.chat_privacy_after_comment)
    private val chatPrivacyAfterCommentSwitchView: SwitchCompat by bindView(R.id.chat_privacy_after_comment_switch)
    private val chatPrivacyHintView: TextView by bindView(R.id.chat_privacy_hint)

    private val talkRequestsSectionView: View by bindView(R.id.talk_requests_section)
    /**
     * The CheckableRelativeLayout rows act as radio groups: each update method sets exactly one
     * row of a group checked.
     */
    private val talkRequestsEnabledView: CheckableRelativeLayout by bindView(R.id.talk_requests_enabled)
    private val talkRequestsDisabledView: CheckableRelativeLayout by bindView(R.id.talk_requests_disabled)

    private val antispamSectionView: View by bindView(R.id.antispam_section)
    private val antispamView: View by bindView(R.id.antispam)
    private val antispamSwitchView: SwitchCompat by bindView(R.id.antispam_switch)
    private val antispamHintView: TextView by bindView(R.id.antispam_hint)

    private val directCallsInsideAppView: CheckableRelativeLayout by bindView(R.id.direct_calls_inside_app)
    private val directCallsAnytimeView: CheckableRelativeLayout by bindView(R.id.direct_calls_anytime)
    private val directCallsNeverView: CheckableRelativeLayout by bindView(R.id.direct_calls_never)

    private val onlineStatusSectionView: View by bindView(R.id.show_online_status_section)
    private val onlineStatusHintView: View by bindView(R.id.show_online_status_hint)
    private val onlineStatusView: TextView by bindView(R.id.show_online_status)

    private val mentionsSectionView: View by bindView(R.id.mentions_section)
    private val mentionsEveryoneView: CheckableRelativeLayout by bindView(R.id.mentions_everyone)
    private val mentionsFavesView: CheckableRelativeLayout by bindView(R.id.mentions_faves)
    private val mentionsNobodyView: CheckableRelativeLayout by bindView(R.id.mentions_nobody)

    private val topicCountrySectionView: View by bindView(R.id.topic_countries_section)
    private val topicCountryAllView: CheckableRelativeLayout by bindView(R.id.topic_country_all)
    private val topicCountryOnlyView: CheckableRelativeLayout by bindView(R.id.topic_country_only)
    private val topicCountryExceptView: CheckableRelativeLayout by bindView(R.id.topic_country_except)
    private val topicCountryExceptValueView: TextView by bindView(R.id.topic_country_except_value)
    private val topicCountryOnlyTitleView: TextView by bindView(R.id.topic_country_only_title)
    private val topicCountryExceptEditView: View by bindView(R.id.except_countries_edit)

    /**
     * The activity itself implements the view contract.
     */
    override fun provideView(): IPrivacySettingsView = this

    /**
     * Builds a new Dagger component from appComponent and a fresh PrivacySettingsModule, and takes
     * the presenter from it.
     */
    override fun initializePresenter(): IPrivacySettingsPresenter {
        return DaggerPrivacySettingsComponent.builder()
            .appComponent(appComponent)
            .privacySettingsModule(PrivacySettingsModule())
            .build()
            .getPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any bindView property is read, since those delegates look the views up
        // in the inflated layout.
        setContentView(R.layout.activity_privacy_settings)

        supportActionBar?.setTitle(R.string.screen_title_privacy_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Show/hide sections.
        chatPrivacySectionView.visibility = View.VISIBLE
        chatPrivacyHintView.visibility = View.VISIBLE

        // The talk requests section is always hidden here, yet its listeners are wired and
        // updateTalkRequestsMode still sets its rows.
        talkRequestsSectionView.visibility = View.GONE

        antispamSectionView.visibility = View.VISIBLE
        antispamHintView.visibility = View.VISIBLE

        onlineStatusSectionView.visibility = View.VISIBLE
        onlineStatusHintView.visibility = View.VISIBLE

        mentionsSectionView.visibility = View.VISIBLE

        topicCountrySectionView.visibility = View.VISIBLE

        // Set click listeners.
        chatPrivacyEveryoneView.setOnClickListener({ onChatPrivacyClick(it) })
        chatPrivacyFaveView.setOnClickListener({ onChatPrivacyClick(it) })
        chatPrivacyAfterCommentView.setOnClickListener({ onChatPrivacyClick(it) })
        chatPrivacyAfterVoiceView.setOnClickListener({ onChatPrivacyClick(it) })
        chatPrivacyAfterMiniGamesView.setOnClickListener({ onChatPrivacyClick(it) })
        talkRequestsEnabledView.setOnClickListener({ onTalkRequestsClick(it) })
        talkRequestsDisabledView.setOnClickListener({ onTalkRequestsClick(it) })
        // Tapping the row flips the field and sets the switch silently, so the switch listener
        // below sees the tag and does not toggle a second time.
        antispamView.setOnClickListener({ toggleAntispam() })
        // setSwitchCheckedSilently tags the switch and the listener runs at once on the change;
        // clearing the tag there lets the next user flick through.
        antispamSwitchView.setOnCheckedChangeListener { buttonView, _ ->
            // A non-null tag marks a programmatic change.
            if (buttonView.tag == null) {
                // The switch already shows the new state, so inside toggleAntispam the silent set
                // returns early and only the field, hint and presenter are updated.
                toggleAntispam()
            } else {
                buttonView.tag = null
            }
        }
        directCallsInsideAppView.setOnClickListener({ onDirectCallClick(it) })
        directCallsAnytimeView.setOnClickListener({ onDirectCallClick(it) })
        directCallsNeverView.setOnClickListener({ onDirectCallClick(it) })
        // The presenter decides what happens; it may answer with openOnlineStatusSettingsScreen.
        onlineStatusView.setOnClickListener {
            presenter?.onlineStatusClicked()
        }
        mentionsEveryoneView.setOnClickListener({ onMentionSettingClick(it) })
        mentionsFavesView.setOnClickListener({ onMentionSettingClick(it) })
        mentionsNobodyView.setOnClickListener({ onMentionSettingClick(it) })
        topicCountryAllView.setOnClickListener({ onTopicCountryClick(it) })
        topicCountryOnlyView.setOnClickListener({ onTopicCountryClick(it) })
        topicCountryExceptView.setOnClickListener({ onTopicCountryClick(it) })
        // The edit icon is only visible when there are excepted countries; it opens the same
        // editor as an empty "except" choice does.
        topicCountryExceptEditView.setOnClickListener({
            presenter?.editExceptedCountries()
        })

        // Set checked listeners.
        chatPrivacyEveryoneSwitchView.setOnCheckedChangeListener { buttonView, _ -> onChatPrivacyCheckedChange(buttonView) }
        chatPrivacyFaveSwitchView.setOnCheckedChangeListener { buttonView, _ -> onChatPrivacyCheckedChange(buttonView) }
        chatPrivacyAfterVoiceSwitchView.setOnCheckedChangeListener { buttonView, _ -> onChatPrivacyCheckedChange(buttonView) }
        chatPrivacyAfterMiniGamesSwitchView.setOnCheckedChangeListener { buttonView, _ -> onChatPrivacyCheckedChange(buttonView) }
        chatPrivacyAfterCommentSwitchView.setOnCheckedChangeListener { buttonView, _ -> onChatPrivacyCheckedChange(buttonView) }

        // Returns the insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayoutView) { _, insets ->
            onApplyInsets(insets)
            insets
        }
    }

    /**
     * The toolbar Up arrow acts as Back; other items go to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Bottom padding is the larger of the system bar and keyboard bottom insets: a 48 px nav bar
     * with a 300 px keyboard gives 300, and 48 once the keyboard closes. Left, top and right keep
     * the current padding.
     */
    private fun onApplyInsets(insets: WindowInsetsCompat) {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

        val bottomInset = maxOf(systemBarsInsets.bottom, imeInsets.bottom)

        with(contentLayoutView) {
            setPadding(paddingLeft, paddingTop, paddingRight, bottomInset)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK for the except-country request is handled; every other result and request
        // code is left to super alone.
        when(resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                EXCEPT_COUNTRY_SELECTION_REQUEST_CODE -> {
                    // The presenter selects or drops EXCEPTS for the returned list and saves it.
                    val countries: ArrayList<Country> = data!!.getParcelableArrayListExtra("RESULT_COUNTRIES")!!
                    presenter?.exceptedCountriesChanged(countries)
                }
            }
        }
        // Called for every result, handled or not.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Maps the tapped row to a setting; an unknown id does nothing. The rows and field change
     * before the presenter is told, so the screen shows the choice without waiting for the save.
     */
    private fun onDirectCallClick(v: View) {
        val setting = when (v.id) {
            R.id.direct_calls_inside_app -> DirectCallSetting.ALLOWED_ONLINE
            R.id.direct_calls_anytime -> DirectCallSetting.ALLOWED
            R.id.direct_calls_never -> DirectCallSetting.DENIED
            else -> null
        }

        if (setting != null) {
            directCallSetting = setting
            updateDirectCallSetting(setting)

            // Update settings remotely.
            presenter?.directCallSettingChanged(setting)
        }
    }

    /**
     * Flips the stored flag rather than reading the switch, so both the row tap and the switch
     * flick reach the same end state.
     */
    private fun toggleAntispam() {
        val enabled = !antispamEnabled;
        antispamEnabled = enabled;

        // The hint text follows the new state before the save is sent.
        antispamHintView.setText(if (enabled) R.string.setting_hint_antispam_on else R.string.setting_hint_antispam_off);
        setSwitchCheckedSilently(antispamSwitchView, enabled);

        // Update settings remotely
        presenter?.antispamChanged(enabled)
    }

    /**
     * Builds a fresh list and never edits privacy in place, so the old list stays intact until
     * applyChatPrivacy replaces it.
     */
    private fun onChatPrivacyClick(v: View) {

        val newSetting = ArrayList<ChatPrivacy>()
        var privacyValue: ChatPrivacy? = null
        when (v.id) {
            // Turning EVERYONE off keeps the options whose switches are checked. applyChatPrivacy
            // checks all of them while EVERYONE is set, so [EVERYONE] becomes [FAVES, AFTER_VOICE,
            // AFTER_MINIGAMES, AFTER_COMMENT], even when the mini-games row is hidden. Turning it
            // on gives just [EVERYONE].
            R.id.chat_privacy_everyone, R.id.chat_privacy_everyone_switch -> {
                if (privacy.contains(ChatPrivacy.EVERYONE)) {
                    if (chatPrivacyFaveSwitchView.isChecked)
                        newSetting.add(ChatPrivacy.FAVES)
                    if (chatPrivacyAfterVoiceSwitchView.isChecked)
                        newSetting.add(ChatPrivacy.AFTER_VOICE)
                    if (chatPrivacyAfterMiniGamesSwitchView.isChecked)
                        newSetting.add(ChatPrivacy.AFTER_MINIGAMES)
                    if (chatPrivacyAfterCommentSwitchView.isChecked)
                        newSetting.add(ChatPrivacy.AFTER_COMMENT)
                } else {
                    newSetting.add(ChatPrivacy.EVERYONE)
                }
            }
            // Each single option maps to its enum value here, and the toggling is done after the
            // when.
            R.id.chat_privacy_fave, R.id.chat_privacy_fave_switch ->
                privacyValue = ChatPrivacy.FAVES
            R.id.chat_privacy_after_voice, R.id.chat_privacy_after_voice_switch ->
                privacyValue = ChatPrivacy.AFTER_VOICE
            R.id.chat_privacy_after_mini_games, R.id.chat_privacy_after_mini_games_switch ->
                privacyValue = ChatPrivacy.AFTER_MINIGAMES
            R.id.chat_privacy_after_comment, R.id.chat_privacy_after_comment_switch ->
                privacyValue = ChatPrivacy.AFTER_COMMENT
            }
            // Copies the current list and flips one value. From [FAVES], a tap on after-comment
            // gives [FAVES, AFTER_COMMENT], and a second tap on faves gives [AFTER_COMMENT].
            // Dropping EVERYONE keeps it from sitting next to single options, and the list may end
            // up empty.
            if (privacyValue != null) {
                newSetting.addAll(privacy)
                if (privacy.contains(privacyValue)) {
                    newSetting.remove(privacyValue)
                } else {
                    newSetting.add(privacyValue)
                }
                newSetting.remove(ChatPrivacy.EVERYONE)
            }

        // Applied locally first, so the switches reflect the new list before the save goes out.
        applyChatPrivacy(newSetting)

        // Save chat settings remotely.
        presenter?.chatPrivacyChanged(newSetting)
    }

    /**
     * Replaces privacy and redraws every chat switch through the silent setter, so redrawing never
     * feeds back into onChatPrivacyClick. EVERYONE checks and locks all other options; otherwise
     * each switch shows membership and can be changed. The hint only tells an empty list apart
     * from a non-empty one.
     */
    fun applyChatPrivacy(chatPrivacy: List<ChatPrivacy>) {
        this.privacy = chatPrivacy

        // The singular option - EVERYONE is checked separately from others.
        if (chatPrivacy.contains(ChatPrivacy.EVERYONE)) {
            setSwitchCheckedSilently(chatPrivacyEveryoneSwitchView, true)
            setSwitchCheckedSilently(chatPrivacyFaveSwitchView, true)
            setSwitchCheckedSilently(chatPrivacyAfterVoiceSwitchView, true)
            setSwitchCheckedSilently(chatPrivacyAfterMiniGamesSwitchView, true)
            setSwitchCheckedSilently(chatPrivacyAfterCommentSwitchView, true)

            chatPrivacyFaveView.isEnabled = false
            chatPrivacyFaveSwitchView.isEnabled = false
            chatPrivacyAfterVoiceView.isEnabled = false
            chatPrivacyAfterVoiceSwitchView.isEnabled = false
            chatPrivacyAfterMiniGamesView.isEnabled = false
            chatPrivacyAfterMiniGamesSwitchView.isEnabled = false
            chatPrivacyAfterCommentView.isEnabled = false
            chatPrivacyAfterCommentSwitchView.isEnabled = false
        } else {
            setSwitchCheckedSilently(chatPrivacyEveryoneSwitchView, false)
            setSwitchCheckedSilently(chatPrivacyFaveSwitchView, chatPrivacy.contains(ChatPrivacy.FAVES))
            setSwitchCheckedSilently(chatPrivacyAfterVoiceSwitchView, chatPrivacy.contains(ChatPrivacy.AFTER_VOICE))
            setSwitchCheckedSilently(chatPrivacyAfterMiniGamesSwitchView, chatPrivacy.contains(ChatPrivacy.AFTER_MINIGAMES))
            setSwitchCheckedSilently(chatPrivacyAfterCommentSwitchView, chatPrivacy.contains(ChatPrivacy.AFTER_COMMENT))

            chatPrivacyFaveView.isEnabled = true
            chatPrivacyFaveSwitchView.isEnabled = true
            chatPrivacyAfterVoiceView.isEnabled = true
            chatPrivacyAfterVoiceSwitchView.isEnabled = true
            chatPrivacyAfterMiniGamesView.isEnabled = true
            chatPrivacyAfterMiniGamesSwitchView.isEnabled = true
            chatPrivacyAfterCommentView.isEnabled = true
            chatPrivacyAfterCommentSwitchView.isEnabled = true
        }

        // Update chat hint.
        if (chatPrivacy.isEmpty()) {
            // No one can start chat with you.
            chatPrivacyHintView.setText(R.string.setting_hint_chat_privacy_no_one)
        } else {
            // Someone can start chat with you.
            chatPrivacyHintView.setText(R.string.setting_hint_chat_privacy_any)
        }
    }

    /**
     * Stores the value and checks exactly the one row that matches it.
     */
    fun updateDirectCallSetting(immediateCallSetting: DirectCallSetting) {
        this@PrivacySettingsActivity.directCallSetting = immediateCallSetting

        directCallsInsideAppView.isChecked = immediateCallSetting == DirectCallSetting.ALLOWED_ONLINE
        directCallsAnytimeView.isChecked = immediateCallSetting == DirectCallSetting.ALLOWED
        directCallsNeverView.isChecked = immediateCallSetting == DirectCallSetting.DENIED
    }

    /**
     * Same pattern as direct calls: an unknown id is ignored, and the rows are updated before the
     * presenter saves.
     */
    private fun onTalkRequestsClick(v: View) {
        val setting = when (v.id) {
            R.id.talk_requests_enabled -> TopicVoiceMode.ALLOWED
            R.id.talk_requests_disabled -> TopicVoiceMode.DISABLED
            else -> null
        }

        if (setting != null) {
            talkRequestsSetting = setting
            updateTalkRequestsMode(setting)

            // Update settings remotely.
            presenter?.talkRequestsSettingChanged(setting)
        }
    }

    /**
     * Stores the mode and checks the matching row of the hidden talk requests section.
     */
    fun updateTalkRequestsMode(setting: TopicVoiceMode) {
        talkRequestsSetting = setting

        talkRequestsEnabledView.isChecked = setting == TopicVoiceMode.ALLOWED
        talkRequestsDisabledView.isChecked = setting == TopicVoiceMode.DISABLED
    }

    /**
     * Maps the tapped row to a mention setting, updates the rows, then reports; an unknown id does
     * nothing.
     */
    private fun onMentionSettingClick(v: View) {
        val setting = when (v.id) {
            R.id.mentions_everyone -> MentionSetting.EVERYONE
            R.id.mentions_faves -> MentionSetting.FAVES
            R.id.mentions_nobody -> MentionSetting.NOBODY
            else -> null
        }

        if (setting != null) {
            mentionSetting = setting
            updateMentionSetting(setting)

            // Update settings remotely.
            presenter?.mentionSettingChanged(setting)
        }
    }

    /**
     * Stores the value and checks exactly the one mention row that matches it.
     */
    fun updateMentionSetting(mentionSetting: MentionSetting) {
        this@PrivacySettingsActivity.mentionSetting = mentionSetting

        mentionsEveryoneView.isChecked = mentionSetting == MentionSetting.EVERYONE
        mentionsFavesView.isChecked = mentionSetting == MentionSetting.FAVES
        mentionsNobodyView.isChecked = mentionSetting == MentionSetting.NOBODY
    }

    /**
     * Changes selected on the shared settings object. Choosing "except" while the except list is
     * empty only opens the editor and returns early, so nothing is redrawn or saved.
     */
    private fun onTopicCountryClick(v: View) {
        when (v.id) {
            R.id.topic_country_all -> topicCountriesSettings.selected = TopicCountriesSettingsSelection.NONE
            R.id.topic_country_only -> topicCountriesSettings.selected = TopicCountriesSettingsSelection.ONLY
            R.id.topic_country_except -> {
                if (topicCountriesSettings.excepts.isEmpty()) {
                    presenter?.editExceptedCountries()
                    return
                } else {
                    topicCountriesSettings.selected = TopicCountriesSettingsSelection.EXCEPTS
                }
            }
        }

        updateTopicCountries(topicCountriesSettings)

        // Update settings remotely.
        presenter?.topicCountriesChanged(topicCountriesSettings)
    }

    /**
     * Redraws the topic country block from settings, which also becomes the stored object.
     */
    fun updateTopicCountries(settings: TopicCountriesSettings) {
        topicCountriesSettings = settings

        // Reads currentCountry, which must already be set by changeCurrentCountry.
        topicCountryOnlyTitleView.text = getString(R.string.setting_title_topic_country_only_one, currentCountry.title)

        // Except titles are joined with ", ", so countries A and B show as "A, B". An empty list
        // shows the placeholder text and hides the edit icon.
        val count = settings.excepts.size
        topicCountryExceptValueView.text = if (count > 0) {
            val builder = StringBuilder()
            for (country in settings.excepts) {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                }
                builder.append(country.title)
            }
            builder.toString()
        } else getString(R.string.setting_value_topic_country_except)
        topicCountryExceptEditView.visibility = if (count > 0) View.VISIBLE else View.GONE

        // Exactly one radio row is checked, following the selection.
        topicCountryAllView.isChecked = settings.selected == TopicCountriesSettingsSelection.NONE
        topicCountryOnlyView.isChecked = settings.selected == TopicCountriesSettingsSelection.ONLY
        topicCountryExceptView.isChecked = settings.selected == TopicCountriesSettingsSelection.EXCEPTS
    }

    /**
     * A null tag means the user flicked the switch, so it is handled like a row tap. A non-null
     * tag comes from setSwitchCheckedSilently and is only cleared.
     */
    private fun onChatPrivacyCheckedChange(buttonView: View) {
        val isPerformedByHand = buttonView.getTag() === null

        if (isPerformedByHand) {
            onChatPrivacyClick(buttonView)
        } else {
            buttonView.tag = null
        }
    }

    // <editor-fold desc="IPrivacySettingsView">

    override fun startEditingCounties(exceptedCountries: ArrayList<Country>) {
        // Sends the current except list under ARG_COUNTRIES; the result comes back to
        // onActivityResult under the same request code.
        val intent = Intent(this, ExceptedCountriesActivity::class.java)
            .putParcelableArrayListExtra("ARG_COUNTRIES", exceptedCountries)
        startActivityForResult(intent, EXCEPT_COUNTRY_SELECTION_REQUEST_CODE)
    }

    /**
     * Does not redraw the title; the new country shows on the next updateTopicCountries.
     */
    override fun changeCurrentCountry(country: Country) {
        currentCountry = country
    }

    /**
     * Presenter-driven updates reuse the same methods as clicks, but never call the presenter
     * back.
     */
    override fun changeDirectCalls(directCallSetting: DirectCallSetting) = updateDirectCallSetting(directCallSetting)

    override fun changeChatPrivacy(chatPrivacyList: List<ChatPrivacy>) = applyChatPrivacy(chatPrivacyList)

    override fun changeTopicCountries(topicCountriesSettings: TopicCountriesSettings) = updateTopicCountries(topicCountriesSettings)

    /**
     * Display only: the field, hint and switch follow the loaded value without saving.
     */
    override fun changeAntispam(antispamSetting: Boolean) {
        antispamEnabled = antispamSetting
        antispamHintView.setText(if (antispamSetting) R.string.setting_hint_antispam_on else R.string.setting_hint_antispam_off)
        setSwitchCheckedSilently(antispamSwitchView, antispamSetting)
    }

    override fun changeMentions(mentionSetting: MentionSetting) = updateMentionSetting(mentionSetting)

    override fun changeTalkRequestsSetting(voiceMode: TopicVoiceMode) = updateTalkRequestsMode(voiceMode)

    /**
     * Opened when the presenter answers a tap on the online status row.
     */
    override fun openOnlineStatusSettingsScreen() = OnlineStatusSettingsActivity.start(this)

    /**
     * Hides the row and divider only; an AFTER_MINIGAMES value already in privacy stays there and
     * is still sent with later changes.
     */
    override fun changeMiniGamesPrivacySettingAvailability(isAvailable: Boolean) {
        chatPrivacyAfterMiniGamesDividerView.visibility = if (isAvailable) View.VISIBLE else View.GONE
        chatPrivacyAfterMiniGamesView.visibility = if (isAvailable) View.VISIBLE else View.GONE
    }

    /**
     * Without the actions setting here, the online status row leads to its own screen under the
     * newer title.
     */
    override fun changeActionsAvailability(isEnabled: Boolean) {
        // Only false changes the title; true leaves whatever text the row already has.
        if (!isEnabled) {
            onlineStatusView.setText(R.string.setting_title_online_status_new)
        }
    }

    // </editor-fold>

    companion object {

        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?) {
            context ?: return
            context.startActivity(Intent(context, PrivacySettingsActivity::class.java))
        }
        /**
         * Shared by startEditingCounties and onActivityResult to match the editor's result.
         */
        private const val EXCEPT_COUNTRY_SELECTION_REQUEST_CODE = 45067

        /**
         * Returns early when the state already matches: setting the same value fires no listener,
         * so a tag set here would linger and swallow the user's next real change. Any non-null tag
         * serves as the marker.
         */
        private fun setSwitchCheckedSilently(switchView: SwitchCompat, isChecked: Boolean) {
            if (switchView.isChecked == isChecked) return
            switchView.tag = ""
            switchView.isChecked = isChecked
        }
    }

}
