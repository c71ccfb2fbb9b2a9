/*
 * Drives a club details screen: it loads the viewer's profile and the club, listens for club and
 * membership-request events, and switches between the content, loader and error views. The first
 * onStart starts the loads and event subscriptions and adds an analytics section under a random
 * tracking id, which onDestroy removes. Later onStart calls rebuild the view from the cached club
 * and flags instead of reloading. loadClub skips its request while clubLoadStarted is set.
 * updateRequestCounter applies requestCount to the badge at the end of each onStart that does not
 * return early.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brirelor.wakiex.domain.model.club.Club;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInfoActivity;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInfoFieldEditActivity;
import rx.Subscription;

public final class ClubInfoPresenter extends BasePresenter {

    public final AnalyticsTracker clubInteractor;
    public final ClipboardManager clipboardManager;
    public final FilterListController analytics;
    public final ClubUpdater clubEvents;
    public final ProfileManager userSession;
    /**
     * Random 12-character key for this presenter's analytics section, made once per instance and
     * used both to add the section and to remove it.
     */
    public final String trackingId;

    /**
     * Club being shown; it also scopes the request-counter event stream and the analytics label.
     */
    public final String clubId;

    /**
     * Pending membership request count; updateRequestCounter uses it for the badge's visibility
     * and text.
     */
    public int requestCount;
    public Profile profile;
    public Club club;
    public boolean isMember;
    public boolean isOwner;

    /**
     * True until the first onStart, which does the one-time setup.
     */
    public boolean isFirstStart;
    /**
     * When set, onStart finishes the activity instead of showing anything.
     */
    public boolean finishRequested;

    /**
     * Read by onStart to show the error view when no club is cached and no load is running;
     * loadClub clears it.
     */
    public boolean noClubMode;
    /**
     * Set once a club request starts; it blocks duplicate loads and makes a restart show the
     * loader.
     */
    public boolean clubLoadStarted;

    public ClubInfoPresenter(final AnalyticsTracker clubInteractor,
                      final ClipboardManager clipboardManager,
                      final FilterListController analytics,
                      final ClubUpdater clubEvents,
                      final ProfileManager userSession,
                      final String clubId,
                      final int requestCount) {
        this.clubInteractor = clubInteractor;
        this.clipboardManager = clipboardManager;
        this.analytics = analytics;
        this.clubEvents = clubEvents;
        this.userSession = userSession;
        this.clubId = clubId;
        this.requestCount = requestCount;
        this.isFirstStart = true;
        this.trackingId = StringUtils.randomString(12);
    }

    @Override
    public final void onStart() {
        // Checked first, so a finishing screen starts no requests and skips the counter update.
        if (finishRequested) {
            final ClubInfoActivity view = (ClubInfoActivity) getView();
            if (view != null) {
                view.finish();
            }
            return;
        }

        if (isFirstStart) {
            isFirstStart = false;

            // The profile result goes to ClubInfoCallback with selector 0; the club load below
            // uses selectors 3 and 4 of the same callback type.
            RequestExecutor.subscribe(
                    userSession.profileSource.getProfile(),
                    new ClubInfoCallback(this, 0),
                    null, null, false, false, true, 62);

            loadClub();

            final ClubUpdaterImpl events = (ClubUpdaterImpl) clubEvents;
            // Five event streams are routed by name to this presenter's handler methods, and all
            // five subscriptions are registered together through SubscriptionUtils.addAll.
            final Subscription[] subscriptions = new Subscription[5];
            subscriptions[0] = RequestExecutor.subscribe(events.getClubUpdatedEvents(),
                    new EventMethodReference(1, this, ClubInfoPresenter.class, "onClubItemUpdatedEvent",
                            "onClubItemUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0, 8),
                    null, null, false, false, false, 126);
            subscriptions[1] = RequestExecutor.subscribe(events.getUserClubCreatedEvents(),
                    new EventMethodReference(1, this, ClubInfoPresenter.class, "onUserClubCreatedEvent",
                            "onUserClubCreatedEvent(Lcom/brirelor/wakiex/domain/model/club/UserClub;)V", 0, 9),
                    null, null, false, false, false, 126);
            subscriptions[2] = RequestExecutor.subscribe(events.getClubUpdatedEvents(),
                    new EventMethodReference(1, this, ClubInfoPresenter.class, "onUserClubUpdatedEvent",
                            "onUserClubUpdatedEvent(Lcom/google/gson/JsonObject;)V", 0, 10),
                    null, null, false, false, false, 126);
            subscriptions[3] = RequestExecutor.subscribe(events.getUserClubRemovedEvents(),
                    new EventMethodReference(1, this, ClubInfoPresenter.class, "onUserClubRemovedEvent",
                            "onUserClubRemovedEvent(Ljava/lang/String;)V", 0, 11),
                    null, null, false, false, false, 126);
            // Only the request-counter stream is narrowed to this clubId at the source.
            subscriptions[4] = RequestExecutor.subscribe(events.getClubRequestCounterEvents(clubId),
                    new EventMethodReference(1, this, ClubInfoPresenter.class, "onClubRequestCounterUpdatedEvent",
                            "onClubRequestCounterUpdatedEvent(Lcom/brirelor/wakiex/domain/model/club/ClubRequestCounterEvent;)V",
                            0, 12),
                    null, null, false, false, false, 126);
            SubscriptionUtils.addAll(subscriptions);

            // Registers this screen under trackingId; for example, club id 42 gives the label
            // club_info.42.
            analytics.addSingleItem(trackingId, trackingId, "club_info.".concat(clubId));
        } else {
            // On a restart with no cached club, a running load shows the loader and noClubMode
            // shows the error view.
            if (club == null) {
                if (clubLoadStarted) {
                    final ClubInfoActivity view = (ClubInfoActivity) getView();
                    if (view != null) {
                        ((View) view.contentViewDelegate.getValue(ClubInfoActivity.delegatedProperties[0], view))
                                .setVisibility(View.GONE);
                        view.getLoaderView().setVisibility(View.VISIBLE);
                        view.getErrorView().setVisibility(View.GONE);
                    }
                } else if (noClubMode) {
                    final ClubInfoActivity view = (ClubInfoActivity) getView();
                    if (view != null) {
                        ((View) view.contentViewDelegate.getValue(ClubInfoActivity.delegatedProperties[0], view))
                                .setVisibility(View.GONE);
                        view.getLoaderView().setVisibility(View.GONE);
                        view.getErrorView().setVisibility(View.VISIBLE);
                    }
                } else {
                    // No club, no load and no no-club mode is treated as an impossible state:
                    // Checks.throwNullPointer is called and the counter update is skipped.
                    Checks.throwNullPointer();
                    return;
                }
            } else {
                final ClubInfoActivity view = (ClubInfoActivity) getView();
                if (view != null) {
                    view.bindClub(club);
                }
            }

            final ClubInfoActivity toolbarView = (ClubInfoActivity) getView();
            if (toolbarView != null) {
                // Progress visibility follows isOwner on every restart.
                toolbarView.setProgressVisible(isOwner);
            }
        }

        updateRequestCounter();
    }

    @Override
    public final void onDestroy() {
        // Removes the analytics section added in the first onStart, before the base teardown runs.
        analytics.removeSection(trackingId);
        super.onDestroy();
    }

    public final void updateRequestCounter() {
        final ClubInfoActivity view = (ClubInfoActivity) getView();
        if (view != null) {
            // The section shows only for a positive count: 0 hides it, while 3 shows it with the
            // badge text from SpanUtils.formatBadgeCount(3).
            final int count = requestCount;
            ((View) view.membershipRequestsSectionDelegate.getValue(ClubInfoActivity.delegatedProperties[11], view))
                    .setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            ((TextView) view.membershipRequestsBadgeDelegate.getValue(ClubInfoActivity.delegatedProperties[13], view))
                    .setText(SpanUtils.formatBadgeCount(count));
        }
    }

    public final void loadClub() {
        // The flag is set before subscribing so a second call does nothing while this load runs,
        // and noClubMode is cleared so onStart stops choosing the error view.
        if (clubLoadStarted) return;
        clubLoadStarted = true;
        noClubMode = false;

        // Hides the content and error views and shows the loader; with no attached view, only the
        // flags change.
        final ClubInfoActivity view = (ClubInfoActivity) getView();
        if (view != null) {
            ((View) view.contentViewDelegate.getValue(ClubInfoActivity.delegatedProperties[0], view))
                    .setVisibility(View.GONE);
            view.getLoaderView().setVisibility(View.VISIBLE);
            view.getErrorView().setVisibility(View.GONE);
        }

        // Success goes to ClubInfoCallback selector 3 and errors go to selector 4.
        final Subscription subscription = RequestExecutor.subscribe(((ClubUpdaterImpl) clubEvents).getClub(clubId),
                new ClubInfoCallback(this, 3),
                new ClubInfoCallback(this, 4), null,
                false, false, false, 124);

        SubscriptionUtils.add(subscription);
    }

    public final void openFieldEditor(final ClubFieldType fieldType) {
        final Club club = this.club;
        // The editor opens only once a club is loaded.
        if (club == null) return;

        final ClubInfoActivity view = (ClubInfoActivity) getView();
        if (view != null) {
            final Intent intent = new Intent(view, ClubInfoFieldEditActivity.class)
                    .putExtra("ARG_CLUB", club)
                    .putExtra("ARG_FIELD_TYPE", fieldType);
            // The editor receives the whole club and the field type as extras, and its result
            // returns to the activity under request code 45056.
            view.startActivityForResult(intent, 45056);
        }
    }
}
