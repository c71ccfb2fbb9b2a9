/*
 * Handles clicks on the topic-creation screen, with kind choosing the action: 0 edits the alarm on
 * first run or reloads it otherwise, 1 opens recent topics unless loading, 2 shows a language
 * dropdown, 3 asks before discarding a poll, and any other value launches a preview with the
 * current title and tags. Branch 2 works on the activity directly. The others reach the screen
 * through the attached presenter's view and do nothing when no presenter or view is attached.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.users.UserLanguage
import com.brirelor.wakiex.presentation.ui.activity.alarm.AlarmEditActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.RecentTopicsActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicCreateActivity

class TopicCreateClickListener(
    private val activity: TopicCreateActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val ki = (activity.presenter.attachedPresenter as TopicCreateView?)?.let { it as TopicCreatePresenter }
                if (ki != null) {
                    if (ki.firstRun) {
                        val host = ki.view as TopicCreateActivity?
                        if (host != null) {
                            val alarm = ki.alarm
                            // The presenter's alarm goes to AlarmEditActivity as the ARG_ALARM
                            // extra.
                            host.startActivity(
                                Intent(host, AlarmEditActivity::class.java)
                                    .putExtra("ARG_ALARM", alarm)
                            )
                        }
                    } else {
                        ki.loadAlarm()
                    }
                }
            }
            1 -> {
                val ki = (activity.presenter.attachedPresenter as TopicCreateView?)?.let { it as TopicCreatePresenter }
                // Taps are ignored while the presenter is loading.
                if (ki != null && !ki.isLoading) {
                    val host = ki.view as TopicCreateActivity?
                    if (host != null) {
                        host.startActivity(Intent(host, RecentTopicsActivity::class.java))
                    }
                }
            }
            2 -> {
                // With one language or none there is nothing to switch to, so no dropdown opens.
                if (activity.userLanguages.size > 1) {
                    // Example: languages [en, de, fr] with current de become [de, en, fr], so the
                    // current language is listed first and only once. If current is not in the
                    // list, remove does nothing and it is still added in front.
                    val languages = ArrayList<UserLanguage>(activity.userLanguages).apply {
                        remove(activity.currentLanguage)
                        add(0, activity.currentLanguage)
                    }
                    val languageAdapter = LanguageListAdapter(1, languages)
                    val dialog = LanguageDialog(activity).apply {
                        anchor = activity.languageView
                        setAdapter(languageAdapter)
                        itemClickListener = LanguageItemClickListener(activity, languages, this, 1)
                    }
                    // Size the popup to its widest item
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    // Unspecified specs let each item report its natural width and height.
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    var maxWidth = 0
                    var view: View? = null
                    var layout: FrameLayout? = null
                    var prevViewType: Int = View.NO_ID
                    // A view is reused across consecutive items of the same view type and dropped
                    // when the type changes. One FrameLayout serves as the parent for every
                    // measurement.
                    for (i in 0 until languageAdapter.items.size) {
                        val viewType = languageAdapter.getItemViewType(i)
                        if (viewType != prevViewType) {
                            prevViewType = viewType
                            view = null
                        }
                        if (layout == null) layout = FrameLayout(activity)
                        view = languageAdapter.getView(i, view, layout)
                        view.measure(widthSpec, heightSpec)
                        val measuredWidth = view.measuredWidth
                        if (measuredWidth > maxWidth) maxWidth = measuredWidth
                    }
                    // The widest measured item sets the dialog width.
                    dialog.width = maxWidth
                    // dialog offset
                    dialog.setVerticalOffset(-activity.resources.getDimensionPixelSize(R.dimen.topic_create_language_menu_offset))
                    // Width and offset are both set before show.
                    dialog.show()
                }
            }
            // Only opens the confirmation dialog. The presenter action passed to it carries what
            // follows.
            3 -> {
                (activity.presenter.attachedPresenter as TopicCreateView?)?.let { it as TopicCreatePresenter }?.let { ki ->
                    (ki.view as TopicCreateActivity?)?.let { host ->
                        host.showDiscardPollDialog(TopicCreatePresenterAction(ki, 1))
                    }
                }
            }
            else -> {
                (activity.presenter.attachedPresenter as TopicCreateView?)?.let { it as TopicCreatePresenter }?.let { ki ->
                    (ki.view as TopicCreateActivity?)?.let { host ->
                        val title = ki.title
                        val tags = ki.tags
                        // Title and tags are read from the presenter at click time, so the preview
                        // shows the current input.
                        PreviewLauncher.launch(host, title, tags)
                    }
                }
            }
        }
    }
}
