/*
 * Lets the user edit the text of an existing topic. The Topic arrives as an intent extra, and
 * initializePresenter passes it to a Dagger-built presenter, which fills the screen through init.
 * Every text change, whether typed or made through mentions, refreshes the save item and sends the
 * current text to the presenter. The presenter also receives mention search strings and returns
 * users through setCoreMentions and setFoundMentions. Save is enabled only when the text has at
 * least 10 characters and its link-encoded form differs from initialText. Keyboard handling
 * combines bottom padding from window insets with scrolling to keyboardSpace.
 */
package com.brirelor.wakiex.presentation.ui.activity.topic

import android.content.Intent
import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.addTextChangedListener
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.utils.model.Language
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.topic.DaggerTopicEditComponent
import com.brirelor.wakiex.presentation.dagger.module.topic.TopicEditModule
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicEditContract.ITopicEditPresenter
import com.brirelor.wakiex.presentation.mvp.contract.topic.TopicEditContract.ITopicEditView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.widget.mention.MentionableEditText
import com.google.gson.Gson
import com.google.gson.JsonObject
import androidx.core.view.ViewCompat
import kotterknife.bindView
import com.brirelor.wakiex.presentation.ui.widget.mention.LinkTextFormatter

class TopicEditActivity : BaseActivity<ITopicEditView, ITopicEditPresenter>(), ITopicEditView {

    companion object {
        /**
         * Does nothing for a null context. The topic goes under ARG_TOPIC, the key that
         * initializePresenter reads with !!.
         */
        fun start(context: Context?, topic: Topic) {
            context ?: return
            context.startActivity(Intent(context, TopicEditActivity::class.java).putExtra("ARG_TOPIC", topic))
        }
    }

    private val scrollView by bindView<ScrollView>(R.id.scroll)
    private val contentLayout by bindView<View>(R.id.contentLayout)
    private val nameView by bindView<TextView>(R.id.name)
    private val avatarView by bindView<SimpleDraweeView>(R.id.avatar_image)
    private val primaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_primary)
    private val secondaryBadgeView by bindView<SimpleDraweeView>(R.id.badge_secondary)
    private val inputView by bindView<MentionableEditText>(R.id.text_input)
    private val symbolCounter by bindView<TextView>(R.id.symbol_counter)
    private val postTimeView by bindView<TextView>(R.id.post_time)
    private val keyboardSpace by bindView<Space>(R.id.keyboard_space)

    /**
     * Null until onCreateOptionsMenu runs, so updateSaveMenuState changes nothing before then; the
     * menu callback repeats the update once the item exists.
     */
    private var saveMenuItem: MenuItem? = null

    /**
     * Link-encoded text recorded by init. While it is null, the inequality check in
     * updateSaveMenuState is always true.
     */
    var initialText: String? = null

    /**
     * Runs on each global layout. When the root view is more than 100 pixels taller than
     * activityRootView (say 2000 against 1850), it scrolls to keyboardSpace's bottom edge. It is
     * kept in a field so onDestroy can remove the same instance.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener{ if (activityRootView.rootView.height - activityRootView.height > 100) scrollView.scrollTo(0, keyboardSpace.bottom) }

    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_topic_edit)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.topic_edit_screen_title)

        // Multi-line input with sentence capitalisation. With a large maxLines and horizontal
        // scrolling off, long text wraps and grows downward inside scrollView.
        inputView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        inputView.maxLines = 8000
        inputView.setHorizontallyScrolling(false)
        // Typed edits and mention edits take the same path: refresh the save item, then pass the
        // whole current text to the presenter.
        inputView.addTextChangedListener { updateSaveMenuState(); presenter?.inputTextChanged(inputView.text) }
        inputView.setOnMentionsSearchStringChangedLitener { presenter?.onMentionSearchStringChanged(it) }
        inputView.setOnMentionsInputChangedLitener { updateSaveMenuState(); presenter?.inputTextChanged(inputView.text) }
        // Focus and the first scroll are posted to run 150 ms later rather than during onCreate.
        inputView.postDelayed({
            inputView.requestFocus()
            scrollView.scrollTo(0, keyboardSpace.bottom)
        }, 150)

        activityRootView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        // The listener returns the insets unchanged, so it applies padding without consuming them.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayout) { _, insets ->
            applyInsets(insets)
            insets
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the listener, which captures this activity, stops
        // running once the screen is destroyed.
        activityRootView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroy()
    }

    private fun applyInsets(insets: WindowInsetsCompat) {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val systemWindowInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // The bottom padding is the larger of the two insets: system bars 48 and keyboard 300 give
        // 300, while 48 and 0 give 48.
        val insetBottom = Math.max(systemBarsInsets.bottom, systemWindowInsets.bottom)
        contentLayout.updatePadding(bottom = insetBottom)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        saveMenuItem = menu.findItem(R.id.action_save)
        // The menu can be created after init has already set text, so the enable state is also
        // computed here.
        updateSaveMenuState()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_save -> {
                // Text shorter than 10 characters only shows a toast stating the minimum;
                // otherwise the presenter performs the save.
                if (inputView.text.length < 10) {
                    Toast.makeText(this, getString(R.string.topic_create_error_text_too_short, 10), Toast.LENGTH_SHORT).show()
                } else {
                    presenter?.save()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun updateSaveMenuState() {
        if (saveMenuItem != null) {
            // Both sides use encodeLinks, so an untouched 11-character text stays disabled until
            // it actually differs from what init recorded.
            saveMenuItem?.isEnabled = inputView.text.length >= 10 && initialText != LinkTextFormatter.encodeLinks(inputView.text)
        }
    }

    override fun finish() {
        super.finish()

        // After finishing, the keyboard is hidden using both the input's window token and the
        // application window token.
        inputView.apply {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            inputMethodManager.hideSoftInputFromWindow(applicationWindowToken, 0)
        }
    }

    override fun initializePresenter(): ITopicEditPresenter {
        // Throws if ARG_TOPIC is missing, so a launch must carry the topic as start does.
        val topic = intent.getParcelableExtra<Topic>("ARG_TOPIC")!!
        return DaggerTopicEditComponent.builder()
            .appComponent(appComponent)
            .topicEditModule(TopicEditModule(topic))
            .build()
            .getPresenter()
    }

    override fun provideView(): ITopicEditView = this

    // <editor-fold desc="ITopicEditView">

    /**
     * The author row shows the profile; the text given first is what saving compares against.
     */
    override fun init(id: String, text: CharSequence, profile: Profile, language: Language, isProfilePrivate: Boolean) {
        nameView.text = profile.name
        avatarView.setImageURI(profile.avatar)
        inputView.setText(text)
        // Puts the cursor after the last character.
        inputView.setSelection(inputView.text.length)
        // Stored in the same encoded form that updateSaveMenuState compares against.
        initialText = LinkTextFormatter.encodeLinks(inputView.text)
        // setText already fired the text listener while initialText held its old value, so the
        // state is recomputed now that it is set.
        updateSaveMenuState()
    }

    override fun showProgress(isVisible: Boolean) {
        setActionBarProgressBarVisibility(isVisible)
        // Editing is blocked while the action bar progress shows and allowed again when it hides.
        inputView.isEnabled = !isVisible
    }

    override fun setCoreMentions(mentions: List<User>) {
        inputView.setCoreMentions(mentions)
    }

    override fun setFoundMentions(mentions: List<User>, search: String?) {
        // A null search is passed on as an empty string.
        inputView.addSearchResults(search ?: "", mentions)
    }

    override fun updateMentionUser(json: JsonObject, gson: Gson) {
        inputView.updateMentionUser(json, gson)
    }

    // </editor-fold>
}
