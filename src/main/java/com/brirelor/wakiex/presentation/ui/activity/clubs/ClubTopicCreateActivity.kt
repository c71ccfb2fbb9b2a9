/*
 * Runs the screen for writing a new club topic. It reads the club from the intent, builds its
 * presenter through Dagger and wires the editor, mention, window-inset and poll listeners. User
 * actions go to the presenter, which answers through the view methods below, such as init,
 * showProgress, pollInfoUpdated and openTopicScreen. Publishing checks the text length locally
 * before asking the presenter to create anything. Editing a poll is a round trip to
 * EditPollActivity under request code 1221, and its result goes back to the presenter.
 */
package com.brirelor.wakiex.presentation.ui.activity.clubs

import android.content.Context
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputFilter
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import android.text.Editable
import android.text.TextWatcher
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import com.brirelor.utils.model.Language
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.topic.Topic
import com.brirelor.wakiex.domain.model.users.User
import com.brirelor.wakiex.domain.model.users.profile.Profile
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubTopicCreateComponent
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubTopicCreateModule
import com.brirelor.wakiex.presentation.foundation.AvatarUtils
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubTopicCreateContract.IClubTopicCreatePresenter
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubTopicCreateContract.IClubTopicCreateView
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity
import com.brirelor.wakiex.presentation.ui.activity.attachments.EditPollActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import com.brirelor.wakiex.presentation.ui.widget.mention.MentionableEditText
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotterknife.bindView

class ClubTopicCreateActivity : BaseActivity<IClubTopicCreateView, IClubTopicCreatePresenter>(), IClubTopicCreateView {

    /**
     * These views are looked up lazily by kotterknife on first access, so they can only be touched
     * after setContentView in onCreate.
     */
    private val contentLayoutView: View by bindView(R.id.contentLayout)
    private val scrollView: ScrollView by bindView(R.id.scroll)
    private val nameView: TextView by bindView(R.id.name)
    private val avatarView: SimpleDraweeView by bindView(R.id.avatar_image)
    private val primaryBadgeView: SimpleDraweeView by bindView(R.id.badge_primary)
    private val secondaryBadgeView: SimpleDraweeView by bindView(R.id.badge_secondary)
    val inputView: MentionableEditText by bindView(R.id.text_input)
    private val symbolCounter: TextView by bindView(R.id.symbol_counter)
    private val postTimeView: TextView by bindView(R.id.post_time)
    private val pollContainer: View by bindView(R.id.poll_container)
    private val pollTextView: TextView by bindView(R.id.poll_text)
    private val pollDeleteBtn: View by bindView(R.id.poll_delete)
    private val pollPlusView: View by bindView(R.id.poll_plus)
    private val hintTextView: TextView by bindView(R.id.hint_text)
    private val keyboardSpace: Space by bindView(R.id.keyboard_space)

    private var publishMenuItem: MenuItem? = null
    /**
     * Holds the most recently shown alert, either the length-limit error or the discard-poll
     * question; a new alert replaces the reference, and onDestroy dismisses whichever one it
     * holds.
     */
    private var dialog: AlertDialog? = null

    override fun initializePresenter(): IClubTopicCreatePresenter {
        // The club extra is required: a missing extra throws at the non-null assertion, and a
        // Parcelable of another type fails the cast; start() in the companion puts it under this
        // key.
        val club = intent.getParcelableExtra<Parcelable>("ARG_CLUB")!! as ClubItem
        return DaggerClubTopicCreateComponent.builder()
            .appComponent(appComponent)
            .clubTopicCreateModule(ClubTopicCreateModule(club))
            .build()
            .getPresenter()
    }

    override fun provideView(): IClubTopicCreateView = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_club_topic_create)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.club_topic_create_screen_title)

        // The length filter caps typed and pasted text at 8000 characters, so the
        // longer-than-limit check at publish acts as a second guard; maxLines uses the same value
        // so the line count never clips the text.
        inputView.setFilters(arrayOf(InputFilter.LengthFilter(TEXT_MAX_LENGTH)))
        inputView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        inputView.maxLines = TEXT_MAX_LENGTH
        inputView.setHorizontallyScrolling(false)
        // After every edit the whole Editable goes to the presenter, and the mention-input
        // callback below sends the same text, so edits to mentions reach the presenter too.
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                presenter?.inputTextChanged(s)
            }
        })
        inputView.setOnMentionsSearchStringChangedLitener { presenter?.onMentionSearchStringChanged(it) }
        inputView.setOnMentionsInputChangedLitener { presenter?.inputTextChanged(inputView.text) }
        // The insets are returned unconsumed after padding is applied, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(contentLayoutView) { _, insets ->
            onApplyInsets(insets)
            insets
        }
        inputView.postDelayed({ inputView.requestFocus() }, 150)

        pollDeleteBtn.setOnClickListener { presenter?.pollDeleteClicked() }
        pollContainer.setOnClickListener { presenter?.pollClicked() }
    }

    private fun onApplyInsets(insets: WindowInsetsCompat) {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // The larger of the two insets is used, not their sum: with a 48 px navigation bar and a
        // 300 px keyboard the padding is 300, and once the keyboard closes and its inset drops to
        // 0 the padding falls back to 48.
        val bottomInset = maxOf(systemBarsInsets.bottom, imeInsets.bottom)
        contentLayoutView.updatePadding(bottom = bottomInset)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_publish, menu)
        publishMenuItem = menu.findItem(R.id.action_publish)
        // The publish item is always enabled; the text is validated when it is tapped, not while
        // typing.
        publishMenuItem?.isEnabled = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.action_publish -> {
                // The length counts every character, whitespace included: 9 characters show the
                // toast with the minimum of 10 and send nothing, while exactly 10 passes.
                if (inputView.text.length < TEXT_MIN_LENGTH) {
                    val toastText = getString(R.string.topic_create_error_text_too_short, TEXT_MIN_LENGTH)
                    Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show()
                    return true
                }
                if (inputView.text.length > TEXT_MAX_LENGTH) {
                    val alertBuilder = AlertDialog.Builder(this)
                    // TEXT_MAX_LENGTH is used both as the quantity that picks the plural form and
                    // as the number formatted into the message.
                    val message = resources.getQuantityString(R.plurals.club_info_edit_field_limit_error, TEXT_MAX_LENGTH, TEXT_MAX_LENGTH)
                    alertBuilder.setMessage(message)
                    alertBuilder.setNegativeButton(android.R.string.ok, null)
                    alertBuilder.setCancelable(true)
                    dialog = alertBuilder.show()
                    return true
                }
                // The presenter creates the poll first while one is attached and polls are
                // enabled, then the topic.
                presenter?.create()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The back press is swallowed while the presenter is null. super is never called, so
        // closing always goes through the presenter's view; only a pending poll asks for
        // confirmation.
        presenter?.onBackPressed()
    }

    /**
     * Request code 1221 matches the one used in openEditPollScreen. A result other than RESULT_OK
     * leaves the poll unchanged, and an OK result without the question or options extras throws at
     * the non-null assertions.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the poll creation screen
            1221 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val question = data!!.getStringExtra(EditPollActivity.RES_QUESTION)!!
                    val options = data.getStringArrayListExtra(EditPollActivity.RES_OPTIONS)!!
                    // Question and options are handed over together to keep the pair consistent
                    // for publishing.
                    presenter?.pollCreated(question, options)
                }
                return
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The editor is disabled while progress shows, so the text cannot change during a running
     * request.
     */
    override fun showProgress(show: Boolean) {
        setActionBarProgressBarVisibility(show)
        inputView.isEnabled = !show
    }

    /**
     * Only the author's name, avatar and badges are shown from these arguments; the text is set
     * only into an empty editor, so anything already typed is not overwritten.
     */
    override fun init(name: CharSequence, author: Profile, language: Language, isPublic: Boolean) {
        // The presenter hands back the text typed so far, so a recreated screen keeps it.
        if (inputView.text.isEmpty()) inputView.setText(name)
        nameView.text = author.name
        AvatarUtils.setAvatarAndBadgesMedium(avatarView, primaryBadgeView, secondaryBadgeView, author)
    }

    override fun openTopicScreen(topic: Topic) {
        // The topic is opened with isClubFeed set, so TopicActivity gets the club-feed form of the
        // screen.
        TopicActivity.start(this, topic, isClubFeed = true)
    }

    /**
     * Question and options are null when a new poll is started. The options are copied into an
     * ArrayList because putStringArrayListExtra accepts only that type.
     */
    override fun openEditPollScreen(question: String?, options: List<String>?) {
        val intent = Intent(this, EditPollActivity::class.java)
            .putExtra("ARG_QUESTION", question)
            .putStringArrayListExtra("ARG_OPTIONS", options?.let { ArrayList(it) })
        startActivityForResult(intent, 1221)
    }

    override fun pollInfoUpdated(isSet: Boolean, question: String?) {
        // updatePoll takes its arguments in the reverse order of this view method.
        updatePoll(question, isSet)
    }

    override fun setCoreMentions(mentions: List<User>) {
        inputView.setCoreMentions(mentions)
    }

    override fun setFoundMentions(mentions: List<User>, searchString: String) {
        inputView.addSearchResults(searchString, mentions)
    }

    override fun updateMentionUser(json: JsonObject, gson: Gson) {
        inputView.updateMentionUser(json, gson)
    }

    /**
     * The presenter's generic discard request is always shown with the poll-specific dialog text.
     */
    override fun showDiscardChangesDialog(onPositive: () -> Unit) {
        showDiscardPollDialog(onPositive)
    }

    /**
     * There are three states. When pollVisible is false the container is hidden. When it is true
     * with no question, the container shows the add-poll label and plus icon. When it is true with
     * a question, it shows the question text and the delete button instead of the plus icon.
     */
    fun updatePoll(question: String?, pollVisible: Boolean) {
        if (pollVisible) {
            pollContainer.visibility = View.VISIBLE

            if (question == null) {
                pollDeleteBtn.visibility = View.GONE
                pollPlusView.visibility = View.VISIBLE
                pollTextView.setText(R.string.topic_create_add_poll)
            } else {
                pollDeleteBtn.visibility = View.VISIBLE
                pollPlusView.visibility = View.GONE
                pollTextView.text = question
            }
        } else {
            pollContainer.visibility = View.GONE
        }
    }

    fun showDiscardPollDialog(discardCallback: () -> Unit) {
        val alertBuilder = AlertDialog.Builder(this)
        alertBuilder.setMessage(R.string.dialog_discard_poll_message)
        // The callback runs only on the positive button; the negative button just closes the
        // dialog and keeps the poll.
        alertBuilder.setPositiveButton(R.string.dialog_discard_poll_positive_button) { _, _ -> discardCallback() }
        alertBuilder.setNegativeButton(R.string.dialog_discard_poll_negative_button, null)
        dialog = alertBuilder.show()
    }

    companion object {
        private const val TEXT_MIN_LENGTH = 10
        private const val TEXT_MAX_LENGTH = 8000

        /**
         * A null context makes this a no-op, so callers holding a nullable context can call it
         * directly.
         */
        fun start(context: Context?, club: Parcelable) {
            context ?: return
            context.startActivity(Intent(context, ClubTopicCreateActivity::class.java).putExtra("ARG_CLUB", club))
        }
    }
}
