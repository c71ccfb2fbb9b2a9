/*
 * Abstract list row that shows one activity event: a shared header (title, date, avatar, overflow
 * anchor) from a base layout, plus an optional per-type content layout that subclasses supply
 * through getContentLayoutId. After inflation it inflates that content into a stub, then gets its
 * controller by Dagger injection and its child views by ButterKnife. setActivityEvent stores the
 * event and calls bindEvent, which fills the header and calls setRead; subclasses override those
 * two to bind their own views. The overflow anchor carries the event as its tag and opens a popup
 * whose items depend on the event type.
 */
package com.brirelor.android.widget.listitem;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirelor.android.R;
import com.brirelor.android.BrirelorApp;
import com.brirelor.android.controllers.ActivityController;
import com.brirelor.android.model.activity.ActivityEvent;
import com.brirelor.android.model.activity.ActivityEventType;
import com.brirelor.android.model.activity.NewCommentActivityEvent;
import com.brirelor.android.model.activity.RateActivityEvent;
import com.brirelor.android.model.activity.RecordRate;
import com.brirelor.android.ui.ReportActivityAbuseActivity;
import com.brirelor.android.ui.dialog.ConfirmDeleteContentFragment;
import com.brirelor.android.util.Dates;
import com.brirelor.android.util.Views;

import javax.inject.Inject;

public abstract class ActivityEventBaseView<T extends ActivityEvent> extends LinearLayout implements IActivityEventView {

    TextView titleView;
    TextView dateView;
    ImageView avatarView;
    /**
     * Made visible only for comment and rating events; its tag holds the event the popup acts on.
     */
    ImageView menuAnchor;

    @Inject
    ActivityController controller;

    private T activityEvent;

    public ActivityEventBaseView(Context context) {
        this(context, null);
    }

    public ActivityEventBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityEventBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaches the shared base layout's children directly to this LinearLayout; the per-type
        // content is added later in onFinishInflate.
        inflate(context, R.layout.v_list_item_activity_event_base, this);
    }

    public T getActivityEvent() {
        return activityEvent;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor preview no stub content, injection or view binding happens, so the
        // fields stay null there.
        if (!isInEditMode()) {
            int contentLayoutId = getContentLayoutId();
            // The default value of 0 leaves the stub uninflated, as in the new-comment and
            // voicemail rows.
            if (contentLayoutId > 0) {
                ViewStub viewStub = (ViewStub) findViewById(R.id.layout_view_stub);
                viewStub.setLayoutResource(contentLayoutId);
                viewStub.inflate();
            }

            // Content must be inflated before ButterKnife.inject, because subclass binders look up
            // views inside that content, such as the player, and throw if they are missing.
            BrirelorApp.getInstance().injectObject(this);
            ButterKnife.inject(this);
        }
    }

    /**
     * Subclasses return a layout resource to fill the stub; 0 means no extra content.
     */
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public void setActivityEvent(ActivityEvent activityEvent) {
        //noinspection unchecked
        this.activityEvent = (T) activityEvent;
        bindEvent();
    }

    public void setRead(boolean isRead) {
        // Resource 0 removes the background, so read rows are plain and unread rows get the card
        // color.
        setBackgroundResource(isRead ? 0 : R.color.card_v2_background);
    }

    protected void bindEvent() {
        Views.setTextIfNotNull(titleView, activityEvent.getSpannedText());
        // setRead is often overridden to load avatars, and it runs here after the new event is
        // stored, so overrides can read it through getActivityEvent.
        setRead(activityEvent.isWasRead());

        dateView.setText(Dates.formatDatetime(getActivityEvent().getDatetime(), getContext()));

        // Only these two types get an overflow menu; the tag lets onMenuAnchorClick recover the
        // event from the clicked view alone.
        if (activityEvent.getType() == ActivityEventType.TOPIC_COMMENT
                || activityEvent.getType() == ActivityEventType.RATING) {

            menuAnchor.setTag(activityEvent);
            menuAnchor.setVisibility(View.VISIBLE);
        }
    }

    public void onMenuAnchorClick(View v) {
        // A null tag means bindEvent never enabled the menu for this row, so nothing happens.
        final ActivityEvent event = (ActivityEvent) v.getTag();

        if (event != null) {
            PopupMenu popupMenu = new PopupMenu(v.getContext(), menuAnchor);
            popupMenu.inflate(R.menu.overflow_activity_event);

            final Menu menu = popupMenu.getMenu();
            final ActivityEventType eventType = event.getType();

            // fill the menu with the actions depending on the content type
            menu.findItem(R.id.unsubscribe_item).setVisible(eventType == ActivityEventType.TOPIC_COMMENT);
            // The RateActivityEvent cast runs only after the RATING check succeeds, because &&
            // short-circuits. A rating already marked COMPLAINT hides this item, so such an event
            // shows only delete.
            menu.findItem(R.id.complain_item).setVisible(eventType == ActivityEventType.RATING
                    && !RecordRate.COMPLAINT.equals(((RateActivityEvent) event).getRate()));
            menu.findItem(R.id.delete_item).setVisible(eventType == ActivityEventType.RATING);

            // listen for the menu item click action
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.unsubscribe_item:
                            // Reachable only for TOPIC_COMMENT events, the sole type with this
                            // item visible, so the cast matches.
                            final int topicId = ((NewCommentActivityEvent) event).getTopicId();
                            controller.unsubscribeFromTopic(topicId);
                            return true;
                        case R.id.complain_item:
                            final int recordId = ((RateActivityEvent) event).getRecordId();
                            ReportActivityAbuseActivity.start(getContext(), recordId);
                            return true;
                        case R.id.delete_item:
                            // Requires the view's context to be an Activity; the confirmation
                            // dialog fragment is shown under the tag delete-event-tag.
                            ConfirmDeleteContentFragment.newInstance(event.getId(), ConfirmDeleteContentFragment.ContentType.ACTIVITY_EVENT)
                                    .show(((Activity) getContext()).getFragmentManager(), "delete-event-tag");
                            return true;
                        default:
                            // Returning false leaves any other item to default menu handling.
                            return false;
                    }
                }
            });

            // listen for the menu dismiss action
            popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu pm) {
                    // Clears the pressed look that is set right after show, whether an item was
                    // chosen or the menu was dismissed.
                    menuAnchor.setSelected(false);
                }
            });

            // show the menu
            popupMenu.show();
            menuAnchor.setSelected(true);
        }
    }
}
