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
import com.brirelor.wakiex.domain.model.club.ClubItem
import com.brirelor.wakiex.domain.model.pay.PaidFeatureStatus
import com.brirelor.wakiex.presentation.ui.widget.mention.MentionableEditText
import unnamed.AlertDialogBuilder
import unnamed.BaseToolbarActivity
import unnamed.ClubTopicCreateMvpPresenter
import unnamed.ClubTopicCreatePresenter
import unnamed.ComponentProvider
import unnamed.DialogHandle
import unnamed.GlobalLayoutListener
import unnamed.PresenterFactory
import unnamed.ScopedProvider
import unnamed.TextChangeListener
import unnamed.ValueProvider
import kotterknife.bindView
import unnamed.getAppComponent
import unnamed.subscribeSafe

/**
 * Screen for writing a new club topic with an optional poll. Topic text must be 10 to 8000
 * characters long before it can be published.
 */
class ClubTopicCreateActivity : BaseToolbarActivity<ClubTopicCreateMvpPresenter>() {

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
    private var dialog: DialogHandle? = null

    private val globalLayoutListener = GlobalLayoutListener(this)

    override val presenterKey: Any
        get() = this

    override fun onCreatePresenter(): ClubTopicCreateMvpPresenter {
        // ARG_CLUB is required. A missing extra throws on the non-null assertion, and a value of
        // another type fails the cast.
        val club = intent.getParcelableExtra<Parcelable>("ARG_CLUB")!! as ClubItem
        val appComponent = getAppComponent(this)
        val presenterFactory = PresenterFactory(
            ValueProvider(6, club),
            ComponentProvider(appComponent, 7),
            ComponentProvider(appComponent, 8),
            ComponentProvider(appComponent, 10),
            ComponentProvider(appComponent, 6),
            ComponentProvider(appComponent, 5),
            ComponentProvider(appComponent, 9),
            3
        )
        return ScopedProvider.create(presenterFactory).get() as ClubTopicCreateMvpPresenter
    }

    override fun isProfileAllowed() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_club_topic_create)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.club_topic_create_screen_title)

        inputView.setFilters(arrayOf(InputFilter.LengthFilter(TEXT_MAX_LENGTH)))
        inputView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        // The text can never exceed TEXT_MAX_LENGTH characters, so using the same value as the
        // line cap means lines never limit input.
        inputView.maxLines = TEXT_MAX_LENGTH
        inputView.setHorizontallyScrolling(false)
        inputView.addTextChangedListener(TextChangeListener { presenter?.onInputChanged(it) })
        inputView.setOnMentionsSearchStringChangedLitener { presenter?.onSearchUserRequested(it) }
        inputView.setOnMentionsInputChangedLitener { presenter?.onInputSent() }
        backgroundView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        inputView.postDelayed({ inputView.requestFocus() }, 150)

        pollDeleteBtn.setOnClickListener { presenter?.onPollDeleteClicked() }
        pollContainer.setOnClickListener { presenter?.onPollClicked() }
    }

    override fun onApplyInsets(event: WindowInsetsCompat, oldBottomInset: Float?) {
        val insets = event
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // The larger bottom inset wins. For example, a 48 px navigation bar with a 900 px keyboard
        // gives 900 px of padding. With the keyboard hidden it gives 48.
        val bottomInset = maxOf(systemBarsInsets.bottom, imeInsets.bottom)
        contentLayoutView.updatePadding(bottom = bottomInset)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_publish, menu)
        publishMenuItem = menu.findItem(R.id.action_publish)
        publishMenuItem?.isEnabled = true
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // This pairs with the registration in onCreate. The listener is removed before the base
        // teardown runs.
        backgroundView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroy()
        // Closes whichever dialog was shown last so it does not outlive the activity.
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
                // The length counts every character, including spaces and line breaks. A
                // 9-character text shows the toast with the minimum of 10.
                if (inputView.text.length < TEXT_MIN_LENGTH) {
                    val toastText = getString(R.string.topic_create_error_text_too_short, TEXT_MIN_LENGTH)
                    Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show()
                    return true
                }
                if (inputView.text.length > TEXT_MAX_LENGTH) {
                    val alertBuilder = AlertDialogBuilder(this)
                    val message = resources.getQuantityString(R.plurals.club_info_edit_field_limit_error, TEXT_MAX_LENGTH, TEXT_MAX_LENGTH)
                    alertBuilder.setMessage(message)
                    alertBuilder.setNegativeButton(android.R.string.ok, null)
                    alertBuilder.setCancelable(true)
                    dialog = alertBuilder.show()
                    return true
                }
                val topicPresenter = presenter as ClubTopicCreatePresenter?
                if (topicPresenter != null && !topicPresenter.isPublishing) {
                    topicPresenter.isPublishing = true
                    topicPresenter.view?.showProgress(true)
                    // The poll is created before the topic only while the poll feature is enabled
                    if (topicPresenter.paidFeatures.polls.status == PaidFeatureStatus.ENABLED) {
                        val question = topicPresenter.pollQuestion
                        if (question != null) {
                            // With a poll attached, only the poll is created here and the branch
                            // returns. The result goes to onPollCreated or onPollCreateError.
                            // pollOptions is asserted non-null because onActivityResult always
                            // sets it together with pollQuestion.
                            topicPresenter.createPollUseCase.createPoll(question, topicPresenter.pollOptions!!)
                                .subscribeSafe({ topicPresenter.onPollCreated(it) }, { topicPresenter.onPollCreateError(it) })
                            return true
                        }
                    }
                    // Reached when there is no poll question or polls are not enabled. Null means
                    // no poll is attached to the topic.
                    topicPresenter.publishTopic(null)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // The back press is swallowed while the presenter is null. super is never called, so
        // closing always goes through the presenter's view.
        val topicPresenter = (presenter as ClubTopicCreatePresenter?) ?: return
        // Only a pending poll asks for confirmation. Without one, back closes the screen at once.
        if (topicPresenter.pollQuestion == null) {
            topicPresenter.view?.finish()
        } else {
            topicPresenter.view?.showDiscardPollDialog { topicPresenter.view?.finish() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the poll creation screen
            1221 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val topicPresenter = presenter as ClubTopicCreatePresenter?
                    if (topicPresenter != null) {
                        // Both extras are forced non-null, so an OK result without them throws.
                        val question = data!!.getStringExtra("RES_QUESTION")!!
                        val options = data.getStringArrayListExtra("RES_OPTIONS")!!
                        // Question and options are stored together to keep the pair consistent for
                        // publishing.
                        topicPresenter.pollQuestion = question
                        topicPresenter.pollOptions = options
                        topicPresenter.view?.updatePoll(question, true)
                    }
                }
                return
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onProgressChanged(inProgress: Boolean) {
        inputView.isEnabled = inProgress
    }

    /**
     * When pollVisible is false, the whole poll block is hidden. A null question shows the
     * add-poll prompt with the plus icon. Otherwise the question is shown with the delete button.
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
        val alertBuilder = AlertDialogBuilder(this)
        alertBuilder.setMessage(R.string.dialog_discard_poll_message)
        alertBuilder.setPositiveButton(R.string.dialog_discard_poll_positive_button) { _, _ -> discardCallback() }
        alertBuilder.setNegativeButton(R.string.dialog_discard_poll_negative_button, null)
        // Only the most recently shown dialog is kept, and it is the one dismissed in onDestroy.
        dialog = alertBuilder.show()
    }

    companion object {
        private const val TEXT_MIN_LENGTH = 10
        private const val TEXT_MAX_LENGTH = 8000

        fun start(context: Context?, club: Parcelable) {
            context ?: return
            context.startActivity(Intent(context, ClubTopicCreateActivity::class.java).putExtra("ARG_CLUB", club))
        }
    }
}
