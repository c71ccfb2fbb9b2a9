/*
 * Handles the result of a club feed page load for a ClubFeedPresenter, branching on caseId: 0
 * takes the received card list and any other value takes the failure. On success it filters the
 * page and appends it to the presenter's cards. It then tells the attached fragment which range to
 * show, decides whether another page may follow and syncs the current card. On failure it clears
 * the loading flag and shows the fragment's error state. Both paths return Unit.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.club.ClubTabCounter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClubFeedCallback implements Function1 {
    public final int caseId;
    public final boolean refresh;
    public final ClubFeedPresenter presenter;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int tabCounterValue;
        switch (this.caseId) {
            case 0:
                List list = (List) obj;
                // Throws NullPointerException for a null list before any presenter state changes.
                list.getClass();
                ClubFeedPresenter clubFeedPresenter = this.presenter;
                clubFeedPresenter.hasLoadedFeed = false;
                ListChecks.validate(list);
                int pageSize = list.size();
                // Runs before the size is read, so the range uses the list as it stands after
                // this call; hasNextPage uses the size of the page as received.
                CollectionUtils2.removeAll(list, new ClubChatCardsCallback(clubFeedPresenter, 2));
                // The old card count is read before addAll, so it is the start index of the
                // appended range. With 40 cards and 18 kept items, the fragment gets
                // addItemRange(40, 18, …).
                ArrayList arrayList = clubFeedPresenter.cards;
                int size = arrayList.size();
                arrayList.addAll(list);
                ClubFeedPresenter clubFeedPresenter2 = this.presenter;
                boolean refresh = this.refresh;
                // The view is null when no fragment is attached. The UI calls are then skipped,
                // but the presenter's cards and paging state still change.
                ClubFeedFragment clubFeedFragment = (ClubFeedFragment) clubFeedPresenter2.view;
                if (clubFeedFragment != null) {
                    clubFeedFragment.setProgressVisible(true);
                }
                // Exactly 20 items received means another page may follow; anything else ends
                // paging.
                clubFeedPresenter2.hasNextPage = pageSize == 20;
                ClubFeedFragment clubFeedFragment2 = (ClubFeedFragment) clubFeedPresenter2.view;
                if (clubFeedFragment2 != null) {
                    clubFeedFragment2.addItemRange(size, list.size(), clubFeedPresenter2.hasNextPage);
                }
                // A refresh only resyncs the current card. A first load also hides the banner and
                // copies the tab counter (0 when absent) into feedAdapterState before syncing,
                // then marks the feed read.
                if (refresh) {
                    clubFeedPresenter2.syncCurrentCard();
                } else {
                    clubFeedPresenter2.setBannerVisible(false);
                    TokenHolder tokenHolder = clubFeedPresenter2.feedAdapterState;
                    ClubTabCounter clubTabCounter = clubFeedPresenter2.tabCounter;
                    if (clubTabCounter != null) {
                        tabCounterValue = clubTabCounter.getCounter();
                    } else {
                        tabCounterValue = 0;
                    }
                    tokenHolder.tokenType = tabCounterValue;
                    clubFeedPresenter2.syncCurrentCard();
                    clubFeedPresenter2.markFeedAsRead();
                }
                break;
            default:
                Throwable th = (Throwable) obj;
                th.getClass();
                ClubFeedPresenter clubFeedPresenter3 = this.presenter;
                clubFeedPresenter3.hasLoadedFeed = false;
                // isRefreshing ends up true only when the failed load was not a refresh.
                clubFeedPresenter3.isRefreshing = !this.refresh;
                AbstractListFragment abstractListFragment = (ClubFeedFragment) clubFeedPresenter3.view;
                if (abstractListFragment != null) {
                    abstractListFragment.onError();
                }
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * caseId 0 makes invoke expect a List of cards; any other value makes it expect a Throwable.
     */
    public ClubFeedCallback(ClubFeedPresenter clubFeedPresenter, boolean refresh, int caseId) {
        this.caseId = caseId;
        this.presenter = clubFeedPresenter;
        this.refresh = refresh;
    }
}
