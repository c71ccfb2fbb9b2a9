/*
 * Handles clicks on the carousel card create screen, with the action chosen by `mode`. Modes 0 to
 * 2 first get the presenter through `act.presenter.ref` and do nothing if that reference is null.
 * Mode 0 opens the alarm editor or asks the presenter to load the alarm, mode 1 reads the topic
 * language and mode 2 opens the recent topics screen. Any other mode builds a language popup that
 * lists the current language first and is as wide as its widest item.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.topic.PresetTopic
import com.brirelor.wakiex.presentation.ui.activity.alarm.AlarmEditActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.CarouselCardCreateActivity
import com.brirelor.wakiex.presentation.ui.activity.topic.RecentCarouselTopicsActivity
import com.brirelor.wakiex.presentation.mvp.contract.topic.CarouselCardCreateContract

/** Click handler of the carousel card create screen; [mode] picks the action. */
class CarouselLanguageClickListener : View.OnClickListener {
    /**
     * Values 0, 1 and 2 each select one action, and any other value builds the language popup.
     */
    @JvmField val mode: Int
    @JvmField val act: CarouselCardCreateActivity

    constructor(activity: CarouselCardCreateActivity, mode: Int) {
        this.mode = mode
        act = activity
    }

    /**
     * The topic argument is ignored, so this constructor always selects mode 1.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(activity: CarouselCardCreateActivity, topic: PresetTopic?) {
        mode = 1
        act = activity
    }

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                val ref = act.presenter.ref as CarouselCardCreateContract?
                if (ref != null) {
                    val presenter = ref as CarouselCardCreatePresenter
                    // The editor opens only once the presenter has the alarm; until then the click
                    // asks it to load the alarm.
                    if (presenter.alarmReady) {
                        val activity = presenter.activity as CarouselCardCreateActivity?
                        if (activity != null) {
                            activity.startActivity(Intent(activity, AlarmEditActivity::class.java).putExtra("ARG_ALARM", presenter.alarm))
                        }
                    } else presenter.loadAlarm()
                }
            }
            1 -> {
                val ref = act.presenter.ref as CarouselCardCreateContract?
                if (ref != null) {
                    val presenter = ref as CarouselCardCreatePresenter
                    if ((presenter.activity as CarouselCardCreateActivity?) != null) {
                        // Reading the late-initialized language fails if it was never set.
                        presenter.topicLanguage
                    }
                }
            }
            2 -> {
                val ref = act.presenter.ref as CarouselCardCreateContract?
                if (ref != null) {
                    val activity = (ref as CarouselCardCreatePresenter).activity as CarouselCardCreateActivity?
                    if (activity != null) {
                        // 123 is the request code that the activity's result callback receives for
                        // this launch.
                        activity.startActivityForResult(Intent(activity, RecentCarouselTopicsActivity::class.java), 123)
                    }
                }
            }
            else -> {
                // The popup is shown only with two or more languages; with zero or one, the click
                // does nothing.
                if (act.userLanguages.size > 1) {
                    val languages = ArrayList(act.userLanguages)
                    // The current language moves to the front, so [en, de, fr] with de current
                    // becomes [de, en, fr]; if it is not in the list, it is prepended and the list
                    // grows by one.
                    languages.remove(act.currentLanguage)
                    languages.add(0, act.currentLanguage)
                    val adapter = SpinnerListAdapter(1, languages)

                    val dialog = id3(o31(act, R.style.Theme_BrirelorX_Light)).also { dialog ->
                        dialog.A = act.getLanguageView()
                        dialog.o(adapter)
                        // The listener gets the same list as the adapter, so clicked positions map
                        // to the same languages.
                        dialog.B = LanguageItemClickListener(act, languages, dialog, 0)

                        // The popup is as wide as its widest item.
                        val width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        val height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        val count = (adapter.items as ArrayList<*>).size
                        var parent: FrameLayout? = null
                        var itemView: View? = null
                        var itemType = -1
                        var maxWidth = 0
                        for (i in 0 until count) {
                            val positionType = adapter.getItemViewType(i)
                            // A view is reused only for items of the same view type; a type change
                            // clears it so the adapter creates a fresh one.
                            if (positionType != itemType) {
                                itemType = positionType
                                itemView = null
                            }
                            // One parent is created lazily and shared by every measured item.
                            if (parent == null) {
                                parent = FrameLayout(act)
                            }
                            itemView = adapter.getView(i, itemView, parent)
                            // Unspecified specs let each item take its natural width.
                            itemView!!.measure(width, height)
                            val itemWidth = itemView.measuredWidth
                            if (itemWidth > maxWidth) maxWidth = itemWidth
                        }
                        // The popup width is the largest measured width, e.g. items of 120, 180
                        // and 150 px give 180.
                        dialog.q = maxWidth
                        dialog.j(-act.resources.getDimensionPixelSize(R.dimen.topic_create_language_menu_offset))
                    }
                    dialog.f()
                }
            }
        }
    }
}
