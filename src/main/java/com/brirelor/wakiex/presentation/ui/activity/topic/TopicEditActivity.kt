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
import com.brirelor.wakiex.presentation.ui.widget.mention.MentionableEditText
import unnamed.BaseToolbarActivity
import unnamed.DependencyProvider
import unnamed.IndexedFactory
import unnamed.MvpPresenter
import unnamed.ScopedProvider
import unnamed.TopicEditModule
import unnamed.TopicEditPresenter
import kotterknife.bindView
import unnamed.getAppComponent
import unnamed.subscribeRequest
import unnamed.toTextWithMentions

class TopicEditActivity : BaseToolbarActivity() {

    companion object {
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

    private var saveMenuItem: MenuItem? = null

    var initialText: String? = null

    override val isProfileAllowed = false

    /**
     * Counts the keyboard as shown when the root view is more than 100 px taller than
     * backgroundView. In that case it scrolls to keyboardSpace's bottom. This runs on every layout
     * pass, not only on keyboard changes.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener{ if (backgroundView.rootView.height - backgroundView.height > 100) scrollView.scrollTo(0, keyboardSpace.bottom) }

    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_topic_edit)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.topic_edit_screen_title)

        inputView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        // A large line limit plus no horizontal scrolling makes long text wrap and grow
        // vertically.
        inputView.maxLines = 8000
        inputView.setHorizontallyScrolling(false)
        inputView.addTextChangedListener { updateSaveMenuState(); (presenterDelegate.presenter as TopicEditPresenter?)?.updateViewState() }
        inputView.setOnMentionsSearchStringChangedLitener { (presenterDelegate.presenter as TopicEditPresenter?)?.onMentionsSearchStringChanged(it) }
        inputView.setOnMentionsInputChangedLitener { updateSaveMenuState(); (presenterDelegate.presenter as TopicEditPresenter?)?.updateViewState() }
        // The 150 ms delay lets the first layout run so that keyboardSpace.bottom has a real value
        // before scrolling.
        inputView.postDelayed({
            inputView.requestFocus()
            scrollView.scrollTo(0, keyboardSpace.bottom)
        }, 150)

        backgroundView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the tree observer stops holding this listener, and the
        // activity it captures, past destruction.
        backgroundView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroy()
    }

    override fun onApplyInsets(insets: WindowInsetsCompat, recalculateInsets: Float?) {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val systemWindowInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        // Takes the larger bottom inset, so an open keyboard wins over the navigation bar. For
        // example, 48 and 300 give 300.
        val insetBottom = Math.max(systemBarsInsets.bottom, systemWindowInsets.bottom)
        contentLayout.updatePadding(bottom = insetBottom)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        saveMenuItem = menu.findItem(R.id.action_save)
        updateSaveMenuState()
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.action_save -> {
                // Uses the same 10-character minimum as updateSaveMenuState; the toast shows that
                // number.
                if (inputView.text.length < 10) {
                    Toast.makeText(this, getString(R.string.topic_create_error_text_too_short, 10), Toast.LENGTH_SHORT).show()
                } else {
                    val presenter = presenterDelegate.presenter as TopicEditPresenter?
                    if (presenter != null) {
                        val topic = presenter.topic
                        // Ignore repeated clicks while a save request is running
                        if (!presenter.isSaving) {
                            // The flag is set before the request starts, so further save taps are
                            // skipped until the presenter clears it.
                            presenter.isSaving = true
                            (presenter.view as TopicEditActivity?)?.showProgress(true)
                            subscribeRequest(
                                presenter.topicRepository.updateTopic(topic.id, topic.commentRestriction!!, topic.voiceMode!!, presenter.text.toTextWithMentions()),
                                { presenter.onTopicUpdated(it) },
                                { presenter.onTopicUpdateError(it) })
                        }
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun updateSaveMenuState() {
        // Text listeners can call this before onCreateOptionsMenu has run; until then it does
        // nothing.
        if (saveMenuItem != null) {
            // Enabled only with at least 10 characters and text that differs from initialText. For
            // example, an unchanged 12-character topic stays disabled. If initialText is null, any
            // text of 10 or more characters enables saving.
            saveMenuItem?.isEnabled = inputView.text.length >= 10 && initialText != inputView.text.toTextWithMentions()
        }
    }

    override fun finish() {
        // After finishing, hides the keyboard for both the view's window token and the application
        // window token.
        super.finish()

        inputView.apply {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
            inputMethodManager.hideSoftInputFromWindow(applicationWindowToken, 0)
        }
    }

    override fun onProgressChanged(isEnabled: Boolean) {
        inputView.isEnabled = isEnabled
    }

    override fun createPresenter(): MvpPresenter {
        // ARG_TOPIC is required; a missing extra throws.
        val topic = intent.getParcelableExtra<Topic>("ARG_TOPIC")!!
        // Wire the presenter's dependencies from the app component
        val appComponent = getAppComponent(this)
        val module = TopicEditModule(topic)
        val provider = DependencyProvider(appComponent, 8)
        val provider2 = DependencyProvider(appComponent, 9)
        val provider3 = DependencyProvider(appComponent, 7)
        val provider4 = DependencyProvider(appComponent, 11)
        val provider5 = DependencyProvider(appComponent, 10)
        return ScopedProvider.provider(IndexedFactory(module, provider, provider2, provider3, provider4, provider5, 13)).get() as TopicEditPresenter
    }

    override fun getMvpView(): Any {
        return this
    }

}
