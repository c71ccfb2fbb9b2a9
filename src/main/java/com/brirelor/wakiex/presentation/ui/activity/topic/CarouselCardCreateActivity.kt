/*
 * Runs the screen where the user creates a carousel card by typing a short topic, picking a
 * language, or tapping a preset or recent topic. It is the view half of an MVP pair: a
 * Dagger-built presenter makes every decision and calls back into init, the two load-success
 * methods and updateAlarm to fill the screen. Each keystroke goes through an Rx stream that
 * refreshes the draft, the symbol counter and the done button. submit checks the length before
 * handing the text to the presenter. Opening the keyboard hides the topic lists, and results from
 * the recent-topics and publish screens come back through onActivityResult by request code.
 */
package com.brirelor.wakiex.presentation.ui.activity.topic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import android.app.Dialog

import androidx.core.content.res.ResourcesCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.Alarm
import com.brirelor.wakiex.domain.model.Language
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.domain.model.topic.PresetTopicType
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.topic.DaggerCarouselCardCreateComponent
import com.brirelor.wakiex.presentation.dagger.module.topic.CarouselCardCreateModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.foundation.extentions.inflateChild
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import com.brirelor.wakiex.presentation.mvp.contract.topic.CarouselCardCreateContract.ICarouselCardCreatePresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.CarouselCardCreateContract.ICarouselCardCreateView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.alarm.AlarmEditActivity
import com.brirelor.wakiex.presentation.ui.widget.SquareSimpleDraweeView
import com.brirelor.wakiex.presentation.ui.widget.alarm.AlarmView

import java.util.Locale

import kotterknife.bindView
import rx.Observable
import unnamed.TextHighlighter
import unnamed.TopicsOperation

/**
 * Binds views lazily by id, so none of the bound properties may be read before setContentView in
 * onCreate.
 */
class CarouselCardCreateActivity : BaseActivity<ICarouselCardCreateView, ICarouselCardCreatePresenter>(),
        ICarouselCardCreateView {

    private val toolbarTitleView: TextView by bindView(R.id.toolbarTitle)
    private val languageView: TextView by bindView(R.id.languageSpinner)
    private val contentView: FrameLayout by bindView(R.id.content)
    private val scrollView: ScrollView by bindView(R.id.scroll)

    private val backgroundImageView: SimpleDraweeView by bindView(R.id.background_image)
    private val countryFlag: ImageView by bindView(R.id.country_flag)
    private val userDetail: TextView by bindView(R.id.user_detail)
    private val userRatingView: RatingBar by bindView(R.id.rating)
    private val userRatingValueView: TextView by bindView(R.id.rating_value)
    private val nameView: TextView by bindView(R.id.name)
    private val userAvatarView: SquareSimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    private val viewsContainer: View by bindView(R.id.container)
    private val ratingContainer: View by bindView(R.id.rating_container)
    private val topicsModeLayout: View by bindView(R.id.topics_mode)
    private val textInput: EditText by bindView(R.id.textInput)
    private val symbolCounter: TextView by bindView(R.id.symbolCounter)
    private val recentTopicsLayout: ViewGroup by bindView(R.id.recent_topics_layout)
    private val recentTopicListTitleView: TextView by bindView(R.id.recentTopicListTitle)
    private val presetTopicsLayout: ViewGroup by bindView(R.id.preset_topics_layout)

    /**
     * The next fields are filled by presenter callbacks; profile, languages and userLanguage stay
     * empty or null until init runs.
     */
    var profile: Profile? = null
    var languages: List<UserLanguage> = emptyList()
    var alarm: Alarm? = null
    /**
     * Set when updateAlarm arrives before the alarm preset row exists, so the row built later in
     * onPresetTopicsLoadSuccess still applies the alarm.
     */
    var alarmEnabled: Boolean = false
    var alarmView: AlarmView? = null
    var userLanguage: UserLanguage? = null

    private var doneMenuItem: MenuItem? = null
    private var dialog: Dialog? = null
    /**
     * Starts as TOPICS, matching a closed keyboard, so an updateMode call with the keyboard closed
     * returns without touching visibility.
     */
    private var mode = TopicsOperation.TOPICS
    private var draftText: String? = null
    /**
     * Guards the text stream, whose listener stays attached for the activity's whole life, so
     * events after onDestroy are dropped.
     */
    private var destroyed = false

    /**
     * The scroll is posted so it runs after the layout has shrunk for the keyboard, keeping the
     * input visible at the bottom.
     */
    override fun onKeyboardOpened() {
        updateMode()
        scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
    }

    override fun onKeyboardClosed() {
        updateMode()
    }

    /**
     * Builds the presenter from the Dagger component with the shared app component and a fresh
     * module.
     */
    override fun initializePresenter(): ICarouselCardCreatePresenter {
        return DaggerCarouselCardCreateComponent.builder()
                .appComponent(appComponent)
                .carouselCardCreateModule(CarouselCardCreateModule())
                .build()
                .getPresenter()
    }

    override fun provideView(): ICarouselCardCreateView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.actvity_carousel_card_create)
        toolbarTitleView.text = getString(R.string.carousel_card_create_title)
        supportActionBar?.title = null
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // setSingleLine(true) turns horizontal scrolling back on, so the call after it is what
        // makes long text wrap across up to four lines while Enter still acts as an action, not a
        // newline.
        textInput.setHorizontallyScrolling(false)
        textInput.setSingleLine(true)
        textInput.maxLines = 4
        textInput.setHorizontallyScrolling(false)

        // Submits on the keyboard's send action or on a hardware Enter; only ACTION_DOWN counts,
        // so one key press does not submit twice. Returning true consumes the event.
        textInput.setOnEditorActionListener { _, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEND
                    || (keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN)) {
                submit()
                true
            } else {
                false
            }
        }

        // Gives the input a fixed height of four lines plus padding. For example, a 20px line
        // height with 8px top and bottom padding gives 96px. The params object is changed in place
        // before the first layout.
        val lp = textInput.layoutParams
        lp.height = textInput.lineHeight * textInput.maxLines + textInput.paddingBottom + textInput.paddingTop

        // Emits the text of the input on every change
        Observable
                .create<CharSequence> { subscriber ->
                    textInput.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                            subscriber.onNext(s)
                        }

                        override fun afterTextChanged(s: Editable) {}
                    })
                }
                .filter { !destroyed }
                .map { text -> text.toString() }
                .subscribe {
                    // Keeps a String copy of the text rather than the live buffer, then refreshes
                    // the counter and done button from the input itself.
                    draftText = it
                    updateSymbolCounter()
                    updateDoneButton()
                }
        // Sets the counter's starting state, since the stream only fires after the first change.
        updateSymbolCounter()

        languageView.setOnClickListener {
            showLanguageChooser()
        }

        // Forces the avatar back to a 1:1 ratio every time its size changes.
        userAvatarView.onSizeChanged = { _, _ ->
            userAvatarView.aspectRatio = 1f
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_done, menu)

        // The menu can be built after text has already been typed, so the done item is synced with
        // the current text as soon as it exists.
        doneMenuItem = menu.findItem(R.id.action_done)
        updateDoneButton()

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The flag stops further stream work, and an open language dialog is dismissed so its
        // window does not outlive the activity.
        destroyed = true
        dialog?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        if (id == android.R.id.home) {
            onBackPressed()
            return true;
        } else if (id == R.id.action_done) {
            submit()
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    override fun onBackPressed() {
        // Back first closes the keyboard, trying both the view's and the application's window
        // token; only a second back reaches the presenter.
        if (keyboardOpened) {
            val inputMethodManager = textInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(textInput.windowToken, 0)
            inputMethodManager.hideSoftInputFromWindow(textInput.applicationWindowToken, 0)
        } else {
            // The default back handling runs only when there is no presenter; otherwise the
            // presenter decides.
            presenter?.onBackPressed() ?: super.onBackPressed()
        }
    }

    /**
     * Locks input, both topic lists and the done item together, for example while the presenter is
     * busy.
     */
    override fun setEnabled(enabled: Boolean) {
        textInput.isEnabled = enabled
        presetTopicsLayout.isEnabled = enabled
        recentTopicsLayout.isEnabled = enabled
        doneMenuItem?.isEnabled = enabled
    }

    private fun updateDoneButton() {
        doneMenuItem?.apply {
            // Enabled for 1 to 120 characters; the 10-character minimum is checked separately in
            // submit so a short text gets a message instead of a dead button.
            isEnabled = (textInput.text.isNotEmpty() && textInput.text.length <= 120)
        }
    }

    /**
     * Scales the badge's square size and its four equal margins by multiplier. For example, a 40px
     * maximum with multiplier 0.5 gives 20px; toInt truncates. Assigning layoutParams back makes
     * the view lay out again.
     */
    private fun applyBadgeSize(badge: SimpleDraweeView, multiplier: Float) {
        // Apply sides
        val badgeMaxSize = resources.getDimensionPixelSize(R.dimen.carousel_card_topic_avatar_badge_max_size)
        val badgeSize = (badgeMaxSize * multiplier).toInt()

        val layoutParams = badge.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.width = badgeSize
        layoutParams.height = badgeSize

        // Apply margins
        val badgeMinMargin = resources.getDimensionPixelSize(R.dimen.carousel_card_topic_avatar_badge_max_margin)
        val badgeMargin = (badgeMinMargin * multiplier).toInt()

        layoutParams.setMargins(badgeMargin, badgeMargin, badgeMargin, badgeMargin)

        badge.layoutParams = layoutParams
    }

    /**
     * The counter stays hidden up to 100 characters. From 101 it shows the characters left out of
     * 120: at 105 it shows 15 in tertiary colour, and at 125 it shows -5 in red.
     */
    fun updateSymbolCounter() {
        val length = textInput.text.length
        if (length <= 100) {
            symbolCounter.visibility = View.INVISIBLE

        } else {
            val counterRest = 120 - length
            symbolCounter.visibility = View.VISIBLE
            symbolCounter.text = String.format(Locale.getDefault(), "%d", counterRest)

            val textColor = if (length > 120) {
                ResourcesCompat.getColor(resources, R.color.one_more_red, null)
            } else {
                ResourcesCompat.getColor(resources, R.color.text_tertiary_dark, null)
            }
            symbolCounter.setTextColor(textColor)
        }
    }

    /**
     * A text under 10 characters shows a toast with the limit. One over 120 returns silently,
     * because the counter is already red and the done item disabled. Only a valid text hides the
     * keyboard and goes to the presenter as the live Editable.
     */
    fun submit() {
        val length = textInput.text.length
        if (length < 10) {
            Toast.makeText(this, getString(R.string.topic_create_error_text_too_short, 10), Toast.LENGTH_SHORT).show()
            return;
        }

        if (length > 120) {
            return
        }

        val inputMethodManager = textInput.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(textInput.windowToken, 0)
        inputMethodManager.hideSoftInputFromWindow(textInput.applicationWindowToken, 0)

        presenter?.onCreateTopicClicked(textInput.text)
    }

    override fun onPresetTopicsLoadSuccess(presets: List<PresetTopic>) {
        // Child 0 is kept as the section header; earlier rows are removed so a repeated load does
        // not duplicate items.
        if (presetTopicsLayout.childCount > 1) {
            presetTopicsLayout.removeViews(1, presetTopicsLayout.childCount - 1)
        }

        if (presets.isEmpty()) {
            presetTopicsLayout.visibility = View.GONE

        } else {
            presetTopicsLayout.visibility = View.VISIBLE

            for (preset in presets) {
                var view: View

                // An ALARM preset gets an alarm row whose reference is kept in alarmView for later
                // updateAlarm calls. Its switch and its click are reported to the presenter
                // separately.
                if (preset.type == PresetTopicType.ALARM) {
                    val alarmItemView = presetTopicsLayout.inflateChild<AlarmView>(R.layout.list_item_carousel_preset_topic_alarm)
                    view = alarmItemView
                    view.setOnClickListener {
                        presenter?.onAlarmClick()
                    }
                    alarmItemView.setPresetTopic(preset)
                    // Applies an alarm already known from updateAlarm, including a null one if
                    // updateAlarm was called with null before this row existed.
                    if (alarm != null || alarmEnabled) alarmItemView.setAlarm(alarm)
                    alarmItemView.onCheckedChangeListener = { isChecked ->
                        presenter?.onAlarmActiveChanged(isChecked)
                    }
                    alarmView = alarmItemView
                } else {
                    view = presetTopicsLayout.inflateChild(R.layout.list_item_carousel_preset_topic)
                    view.findViewById<TextView>(R.id.presetTopicText).text = preset.title
                    val presetTopicIcon = view.findViewById<SimpleDraweeView>(R.id.presetTopicIcon)
                    // Loads the dark-theme icon when its URL is non-empty; otherwise clears the
                    // image so the row shows no icon.
                    if (!TextUtils.isEmpty(preset.buildIconUrl("dark"))) {
                        presetTopicIcon.setImageURI(Uri.parse(preset.buildIconUrl("dark")))
                    } else {
                        presetTopicIcon.setImageURI(null as Uri?)
                    }
                    view.setOnClickListener {
                        presenter?.createPresetTopicClicked(preset)
                    }
                }

                presetTopicsLayout.addView(view)
            }

            presetTopicsLayout.visibility = (if (presets.isEmpty()) View.GONE else View.VISIBLE)

            // The title depends on whether the recent list is currently shown, so it can differ
            // with the order in which the two loads finish.
            recentTopicListTitleView.text = getString(if (recentTopicsLayout.visibility != View.VISIBLE)
                R.string.carousel_card_create_recent_topics_title_no_recent
            else
                R.string.carousel_card_create_preset_topics_title)
        }
    }

    /**
     * An open keyboard switches to CLEAR, which hides the topic lists to leave room; closing it
     * brings them back. An unchanged mode returns early.
     */
    fun updateMode() {
        val newMode = if (keyboardOpened) TopicsOperation.CLEAR else TopicsOperation.TOPICS
        if (mode == newMode) {
            return
        }

        mode = newMode
        when (mode) {
            TopicsOperation.TOPICS -> {
                topicsModeLayout.visibility = View.VISIBLE
            }
            TopicsOperation.CLEAR -> {
                topicsModeLayout.visibility = View.GONE
            }
        }
    }

    override fun onRecentTopicsLoadSuccess(recentTopics: List<Topic>) {
        // Keeps the header child and clears rows from any earlier load.
        if (recentTopicsLayout.childCount > 1) {
            recentTopicsLayout.removeViews(1, recentTopicsLayout.childCount - 1)
        }

        // Shows at most three recent topics, each on a single line.
        val limit = minOf(3, recentTopics.size)
        for (i in 0 until limit) {
            val recentTopic = recentTopics[i]

            val itemView = recentTopicsLayout.inflateChild<TextView>(R.layout.list_item_carousel_recent_topic_simple)
            itemView.setLines(1)
            itemView.text = TextHighlighter.buildHighlighted(recentTopic.title.orEmpty(), false)
            itemView.setOnClickListener {
                presenter?.onRecentTopicClicked(recentTopic)
            }
            recentTopicsLayout.addView(itemView)
        }

        // The "more" row is added only when exactly four topics arrive. Four topics give three
        // rows plus "more"; five give three rows and no "more".
        if (recentTopics.size == 4) {
            val itemView = recentTopicsLayout.inflateChild<View>(R.layout.list_item_carousel_recent_topic_more)
            itemView.setOnClickListener {
                presenter?.onMoreRecentTopicsClicked()
            }
            recentTopicsLayout.addView(itemView)
        }

        // The list is hidden when empty, and the shared title switches to its no-recent text.
        recentTopicsLayout.visibility = if (recentTopics.isEmpty()) View.GONE else View.VISIBLE

        recentTopicListTitleView.text = getString(if (recentTopics.isEmpty())
            R.string.carousel_card_create_recent_topics_title_no_recent
        else
            R.string.carousel_card_create_preset_topics_title)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 123 is the recent-topics screen and passes the returned Topic to the presenter.
        // Code 1234 is the publish screen and reports success. Both return without calling super;
        // any other code goes to super.
        when (requestCode) {
            123 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data?.getParcelableExtra<Topic>("RES_TOPIC")?.let {
                        presenter?.recentTopicChosen(it)
                    }
                }
                return
            }
            1234 -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter?.topicPublishedSuccessfully()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Stores what the presenter loaded and shows the avatar, formatted name and starting language;
     * the language chooser needs languages set here.
     */
    override fun init(profile: Profile, languages: List<UserLanguage>, initialLanguage: UserLanguage) {
        this.profile = profile
        this.languages = languages
        this.userLanguage = initialLanguage
        AvatarUtils.setAvatarMedium(userAvatarView, profile)
        nameView.text = profile.getFormattedName(this)
        languageView.text = initialLanguage.titleOrig
    }

    /**
     * Updates the alarm row if it exists; otherwise sets alarmEnabled so the row applies the alarm
     * once presets load.
     */
    override fun updateAlarm(alarm: Alarm?) {
        this.alarm = alarm
        if (alarmView != null) {
            alarmView?.setAlarm(alarm)
        } else {
            alarmEnabled = true
        }
    }

    override fun openRecentTopicsScreen() {
        // Request code 123 is matched in onActivityResult.
        startActivityForResult(Intent(this, RecentCarouselTopicsActivity::class.java), 123)
    }

    override fun openPublishCarouselCardScreen(topic: Topic) {
        // Request code 1234 is matched in onActivityResult.
        startActivityForResult(Intent(this, PublishCarouselCardActivity::class.java)
                .putExtra(PublishCarouselCardActivity.ARG_TOPIC, topic), 1234)
    }

    /**
     * PublishCarouselCardActivity publishes an existing topic only (ARG_TOPIC); a card from typed
     * text or a preset has no publish screen in the program, so nothing opens.
     */
    override fun openPublishCarouselCardScreen(encodedCharSequence: CharSequence, language: Language) {
    }

    override fun openPublishCarouselCardScreen(presetTopic: PresetTopic, inputLanguage: Language) {
    }

    /**
     * Opened without a request code, so no result comes back through onActivityResult.
     */
    override fun openAlarmEditScreen(alarm: Alarm?) {
        startActivity(Intent(this, AlarmEditActivity::class.java).putExtra("ARG_ALARM", alarm))
    }

    override fun finish(success: Boolean) {
        // RESULT_OK is set only on success; otherwise the result is left unchanged before closing.
        if (success) setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Does nothing until init has supplied languages. The tapped index maps back into languages
     * because the titles are built in the same order. The dialog is stored so onDestroy can
     * dismiss it.
     */
    private fun showLanguageChooser() {
        if (languages.isEmpty()) return
        dialog = MaterialAlertDialogBuilder(this)
                .setItems(languages.map { it.titleOrig }.toTypedArray()) { _, which ->
                    val language = languages[which]
                    userLanguage = language
                    languageView.text = language.titleOrig
                    presenter?.onLanguageChanged(language)
                }
                .show()
    }

}
