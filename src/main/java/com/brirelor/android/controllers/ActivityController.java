/*
 * Keeps the activity feed and its unread badge count, runs the network calls that change them and
 * announces results on the bus. Each action first checks checkResumed, then gives a command to the
 * SpiceManager with a listener class that updates the shared pager or badge count and posts
 * events. The badge count is held in memory and mirrored in SharedPreferences so it survives
 * restarts. Producers give new bus subscribers the current badge and, once items are loaded, the
 * feed state.
 */
package com.brirelor.android.controllers;

import android.content.SharedPreferences;

import com.octo.android.robospice.SpiceManager;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.brirelor.android.events.ActivityRefreshedEvent;
import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.model.activity.RecordRate;
import com.brirelor.android.model.requests.ActivityBadgeResponse;
import com.brirelor.android.model.requests.ActivityRequest;
import com.brirelor.android.model.requests.RecordComplainRequest;
import com.brirelor.android.network.api.activity.ComplainRecordCommand;
import com.brirelor.android.network.api.activity.DeleteActivityEventCommand;
import com.brirelor.android.network.api.activity.GetActivityBadgeCommand;
import com.brirelor.android.network.api.activity.GetActivityCommand;
import com.brirelor.android.network.api.activity.RateRecordCommand;
import com.brirelor.android.network.api.activity.ResetActivityBadgeCommand;
import com.brirelor.android.network.api.activity.UnsubscribeFromTopicCommand;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityController extends BaseController implements PagerController {
    private final SharedPreferences prefs;
    /**
     * In-memory copy of the stored count; setBadgeCount keeps both in step, while clearBadgeCount
     * removes the stored key, so a restart then reads the default 0.
     */
    private int badgeCount;

    /**
     * Package-private so the listener classes can clear, add, replace and remove items after each
     * request.
     */
    ActivityPager pager = new ActivityPager();

    @Inject
    public ActivityController(final SpiceManager spiceManager, final Bus bus, final SharedPreferences prefs) {
        super(spiceManager, bus);
        this.prefs = prefs;

        // Restores the count last saved by setBadgeCount, or 0 if none is stored.
        badgeCount = prefs.getInt("activity-badge-count", 0);
    }

    public void clearBadgeCount() {
        prefs.edit().remove("activity-badge-count").apply();

        this.badgeCount = 0;
        // Clearing the badge also empties the loaded feed.
        pager.clear();
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int count) {
        this.badgeCount = count;
        prefs.edit().putInt("activity-badge-count", count).apply();
    }

    @Produce
    public ActivityBadgeResponse produceActivityBadgeEvent() {
        // Bus producer: a new subscriber to ActivityBadgeResponse receives the current count right
        // away.
        return new ActivityBadgeResponse(badgeCount);
    }

    @Produce
    public ActivityRefreshedEvent produceActivityRefreshedEvent() {
        // Returns null while the feed is empty; Otto does not deliver a null produced event, so
        // subscribers get no initial refresh event until items are loaded.
        return pager.getItems().isEmpty() ? null : new ActivityRefreshedEvent(true, pager.getHasMore());
    }

    public Collection<ActivityEvent> getActivities() {
        return pager.getItems();
    }

    public void fetchActivities() {
        // When checkResumed returns false the call returns without sending a request or posting
        // any event; every action below follows the same rule.
        if (!checkResumed()) {
            return;
        }

        // Asks for the first 20 items; its listener clears the pager before adding them.
        GetActivityCommand cmd = new GetActivityCommand(new ActivityRequest(20));
        spiceManager.execute(cmd, new FetchActivitiesListener(this, context));
    }

    @Override
    public void refresh() {
        // Paging starts from the pager's bottom marker; with no marker the call is skipped, so a
        // first page is needed before refresh does anything.
        if (!checkResumed() || pager.getBottomItemMarker() == null) {
            return;
        }

        // Asks for the next 20 items after the bottom marker; the listener appends them without
        // clearing.
        ActivityRequest request = new ActivityRequest(20, pager.getBottomItemMarker());
        GetActivityCommand cmd = new GetActivityCommand(request);
        spiceManager.execute(cmd, new FetchMoreActivitiesListener(this, context));
    }

    /**
     * Deletes an activity event and removes it from the list
     * @param id id of event
     */
    public void deleteActivity(final int id) {
        if (!checkResumed()) {
            return;
        }

        DeleteActivityEventCommand cmd = new DeleteActivityEventCommand(id);
        // The id is kept in the listener because the reply carries no data; it is used to remove
        // the item and to tag the posted event.
        spiceManager.execute(cmd, new DeleteActivityListener(this, context, id));
    }

    public void fetchBadgeCount() {
        if (!checkResumed()) {
            return;
        }

        GetActivityBadgeCommand cmd = new GetActivityBadgeCommand();
        spiceManager.execute(cmd, new FetchBadgeCountListener(this, context));
    }

    public void resetBadgeCount() {
        if (!checkResumed()) {
            return;
        }

        ResetActivityBadgeCommand cmd = new ResetActivityBadgeCommand();
        // On success the listener sets the count to 0 locally and posts a zero badge response,
        // even if it was 0 already.
        spiceManager.execute(cmd, new ResetBadgeCountListener(this, context));
    }

    public void rateRecord(final int activityId, final RecordRate rate) {
        if (!checkResumed()) {
            return;
        }

        RateRecordCommand cmd = new RateRecordCommand(activityId, rate);
        // The listener replaces the rated item in the pager with the server's returned copy.
        spiceManager.execute(cmd, new RateRecordListener(this, context));
    }

    /**
     * Unsubscribing from topic
     * @param id topic id
     */
    public void unsubscribeFromTopic(final int id) {
        if (!checkResumed()) {
            return;
        }

        UnsubscribeFromTopicCommand cmd = new UnsubscribeFromTopicCommand(id);
        spiceManager.execute(cmd, new UnsubscribeFromTopicListener(this, context, id));
    }

    /**
     * Sends a complaint about a record with a reason and a comment
     */
    public void complainRecord(final int activityId, final RecordComplainRequest.ComplaintReason reason, String comment) {
        if (!checkResumed()) {
            return;
        }

        ComplainRecordCommand cmd = new ComplainRecordCommand(activityId, reason, comment);
        // As with rating, the listener swaps in the server's returned copy of the event.
        spiceManager.execute(cmd, new ComplainRecordListener(this, context));
    }

    public void fetchRecentRecord() {
        if (!checkResumed()) {
            return;
        }

        GetActivityCommand cmd = new GetActivityCommand(ActivityRequest.recentRecord());
        // Only the first item of the reply is posted, as a bare ActivityEvent; the pager is not
        // changed.
        spiceManager.execute(cmd, new FetchRecentRecordListener(this, context));
    }
}
