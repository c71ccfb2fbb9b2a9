/*
 * One scroll listener class whose behaviour is chosen by _type, with target and owner stored
 * untyped and cast in each branch. A target and owner that do not match the type fail with a
 * ClassCastException on the first scroll. Types 0, 1, 2 and every unlisted value read visible
 * positions from the owner's layout manager and emit them through a DeferredSubscription target,
 * unless its subscriptions.parent is true. Type 3 moves a calendar to the month now in view and
 * renames its title. Type 4 records scroll positions in a QueryState.
 */
package unnamed

import android.icu.text.DateFormat
import android.icu.text.DisplayContext
import android.icu.util.TimeZone
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * target receives the result and owner supplies the layout or state. A _type outside 0 to 4 takes
 * the else branch, which needs a TopicActivity owner.
 */
class ScrollHandler
    constructor(
        val target: Any,
        val _type: Int,
        val owner: Any
    ) : RecyclerView.OnScrollListener() {

    // Fixes the type at 0. The owner comes first here but last in the primary constructor.
    constructor(owner: FeedView2, target: DeferredSubscription) : this(target, 0, owner)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        when (this._type) {
            0 -> {
                val profileFragment = this.owner as FeedView2
                // While the flag is set, one callback is spent clearing it; positions are neither
                // stored nor emitted on that call.
                if (profileFragment.hasScrolled) {
                    profileFragment.hasScrolled = false
                } else {
                    // Both positions are stored on the owner, but only the first is emitted.
                    profileFragment.firstVisiblePosition = profileFragment.getListLayoutManager().findFirstVisibleItemPosition()
                    profileFragment.lastVisiblePosition = profileFragment.getListLayoutManager().findLastVisibleItemPosition()
                    if (!(this.target as DeferredSubscription).subscriptions.parent) {
                        (this.target as DeferredSubscription).emit((owner as FeedView2).firstVisiblePosition)
                    }
                }
                return
            }
            1 -> {
                // Four positions are emitted: first, first completely shown, last, and last
                // completely shown. If row 3 is cut off at the top, the first is 3 and the first
                // completely shown is 4.
                if (!(this.target as DeferredSubscription).subscriptions.parent) {
                    (this.target as DeferredSubscription).emit(
                        ClubChatVisibleRange(
                            (owner as ChatFragment).getListLayoutManager().findFirstVisibleItemPosition(),
                            (owner as ChatFragment).getListLayoutManager().findFirstCompletelyVisibleItemPosition(),
                            (owner as ChatFragment).getListLayoutManager().findLastVisibleItemPosition(),
                            (owner as ChatFragment).getListLayoutManager().findLastCompletelyVisibleItemPosition()
                        )
                    )
                }
                return
            }
            2 -> {
                // Same shape as type 1, with a ClubChatFragment owner and a VisibleRange value.
                if (!(this.target as DeferredSubscription).subscriptions.parent) {
                    (this.target as DeferredSubscription).emit(
                        VisibleRange(
                            (owner as ClubChatFragment).getListLayoutManager().findFirstVisibleItemPosition(),
                            (owner as ClubChatFragment).getListLayoutManager().findFirstCompletelyVisibleItemPosition(),
                            (owner as ClubChatFragment).getListLayoutManager().findLastVisibleItemPosition(),
                            (owner as ClubChatFragment).getListLayoutManager().findLastCompletelyVisibleItemPosition()
                        )
                    )
                }
                return
            }
            3 -> {
                val calendarView = this.owner as GiftCalendarHolder
                val bounds = calendarView.bounds
                val dateTime2 = this.target as CalendarView
                val itemCount = dateTime2.recyclerView
                // A scroll toward the start (dx below 0) uses the first visible page; any other
                // dx, zero included, uses the last. That position counts months from bounds.start:
                // a start in March and position 2 give May.
                val first = if (dx < 0) {
                    (itemCount.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                } else {
                    (itemCount.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                }
                // Working on a copy leaves bounds.start unchanged by add.
                val calendar = UtcCalendars.copyOf(bounds.start.calendar)
                calendar.add(Calendar.MONTH, first)
                val month = DateHolder(calendar)
                dateTime2.currentMonth = month
                val textView: TextView = dateTime2.monthTitle
                // A second copy, moved to day 1, is the instant that goes into the title.
                val instance = UtcCalendars.copyOf(bounds.start.calendar)
                instance.add(Calendar.MONTH, first)
                instance.set(Calendar.DAY_OF_MONTH, 1)
                val monthStart = UtcCalendars.copyOf(instance)
                monthStart.get(Calendar.MONTH)
                monthStart.get(Calendar.YEAR)
                monthStart.getMaximum(Calendar.DAY_OF_WEEK)
                monthStart.getActualMaximum(Calendar.DAY_OF_MONTH)
                monthStart.timeInMillis
                val timeInMillis = monthStart.timeInMillis
                val locale = Locale.getDefault()
                // The "yMMMM" skeleton gives the full month name and year in the locale's own
                // order, capitalised as a standalone label.
                val format = DateFormat.getInstanceForSkeleton("yMMMM", locale)
                // The instant is formatted in UTC rather than the device's time zone.
                format.setTimeZone(TimeZone.getTimeZone("UTC"))
                format.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE)
                textView.setText(format.format(Date(timeInMillis)))

                // Reports how many months the new month lies after bounds.start.
                dateTime2.onMonthChanged(bounds.start.monthsUntil(month))
                return
            }
            4 -> {
                val queryState = this.target as QueryState
                // previous takes the value from the last callback before current is replaced, so
                // the two always lie one scroll event apart.
                queryState.previous = queryState.current
                queryState.current = (owner as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                return
            }
            else -> {
                // Same shape as type 1, with a TopicActivity owner and a VisibleRange3 value.
                if (!(this.target as DeferredSubscription).subscriptions.parent) {
                    (this.target as DeferredSubscription).emit(
                        VisibleRange3(
                            (owner as TopicActivity).layoutManager.findFirstVisibleItemPosition(),
                            (owner as TopicActivity).layoutManager.findFirstCompletelyVisibleItemPosition(),
                            (owner as TopicActivity).layoutManager.findLastVisibleItemPosition(),
                            (owner as TopicActivity).layoutManager.findLastCompletelyVisibleItemPosition()
                        )
                    )
                }
                return
            }
        }
    }
}
