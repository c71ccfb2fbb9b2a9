/*
 * Merges one loaded batch of clubs into the presenter's shared clubItems list and tells the
 * presenter's view what changed. Each batch is split into ON_AIR clubs and the rest. The ON_AIR
 * clubs go through CollectionsKt.N with a SortKeyComparator, and that result is passed to
 * CollectionsKt.I with the other clubs. The two flags pick one of three paths: prepend inserts
 * each club at getAirsPosition, keepExisting appends at the end, and neither replaces the list.
 * Every path clears presenter.loading first and ends with updateCategoryTabs.
 */
package unnamed;

import android.os.SystemClock;

import com.brirelor.wakiex.domain.model.club.ClubCategory;
import com.brirelor.wakiex.domain.model.club.ClubItemExtended;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ClubListUpdateCallback implements Function1 {

    /**
     * When true, new clubs are inserted one by one into the existing list instead of being
     * appended or replacing it, and lastRefreshMillis is left unchanged.
     */
    public final boolean isPrepend;
    /**
     * Only consulted when isPrepend is false: true appends the batch, false replaces the whole
     * list.
     */
    public final boolean keepExisting;
    public final ClubsPresenter presenter;

    public ClubListUpdateCallback(ClubsPresenter presenter, boolean isPrepend, boolean keepExisting) {
        this.isPrepend = isPrepend;
        this.keepExisting = keepExisting;
        this.presenter = presenter;
    }
    @Override
    public final Object invoke(Object value) {

        // The response must hold only ClubItemExtended elements, because every later loop casts
        // each element to that type.
        List response = (List) value;

        ClubsPresenter presenter = this.presenter;

        presenter.loading = false;
        ArrayList<ClubItemExtended> clubItemsExsiting = presenter.clubItems;
        List list;
        ArrayList<ClubItemExtended> newClubItems;

        // Only non-prepend loads record a refresh time, taken from the monotonic elapsedRealtime
        // clock.
        if (!isPrepend) {
            presenter.lastRefreshMillis = SystemClock.elapsedRealtime();
        }

        List response2 = response;
        Iterator iterator = response2.iterator();
        int airsCounter = 0;
        if (iterator.hasNext()) {
            while (true) {
                Object from = iterator.next();

                if (((ClubItemExtended) from).getCategory() == ClubCategory.ON_AIR && ++airsCounter < 0) {
                    lv0.i();
                    throw null;
                }
                if (!iterator.hasNext()) {
                    break;
                }
            }
        }
        // More pages are assumed only when exactly 20 ON_AIR clubs arrived: 20 gives hasMore true,
        // while 19 or 21 give false, and non-ON_AIR clubs never count.
        boolean pageFull = airsCounter == 20;
        presenter.hasMore = pageFull;

        // presenter.view may be null, so every view call in this method is guarded.
        AbstractListFragment view = (ClubsTabFragment) presenter.view;
        if (view != null) {
            view.setProgressVisible(true);
        }

        List list3 = null;
        if (isPrepend) {
            Collection destination;

            Object element;
            Object filtered;

            filtered = new ArrayList();
            destination = (Collection) filtered;
            iterator = response2.iterator();

            while (iterator.hasNext()) {
                element = iterator.next();
                ClubItemExtended club = (ClubItemExtended) element;

                if (club.getCategory() != ClubCategory.ON_AIR) {
                    destination.add(element);
                }
            }

            List users = (List) filtered;

            filtered = new ArrayList();
            destination = (Collection) filtered;
            iterator = response2.iterator();

            while (iterator.hasNext()) {
                element = iterator.next();
                ClubItemExtended club = (ClubItemExtended) element;

                if (club.getCategory() == ClubCategory.ON_AIR) {
                    destination.add(element);
                }
            }

            list = (List) filtered;

            // Collects the ids of clubs already in the list so that incoming ON_AIR clubs with the
            // same id can be skipped.
            filtered = new ArrayList(mv0.k(clubItemsExsiting, 10));
            destination = (Collection) filtered;
            iterator = clubItemsExsiting.iterator();
            while (iterator.hasNext()) {
                element = iterator.next();
                ClubItemExtended next = (ClubItemExtended) element;
                String id = next.getId();
                destination.add(id);
            }
            List ids = (List) filtered;

            // drop on-air clubs that are already in the list
            filtered = new ArrayList();
            destination = (Collection) filtered;
            List onAirCopy = new ArrayList(list);
            iterator = onAirCopy.iterator();
            while (iterator.hasNext()) {

                Object next = iterator.next();
                ClubItemExtended club = (ClubItemExtended) next;

                String id = club.getId();
                if (!ids.contains(id)) {
                    destination.add(next);
                }
            }

            // Only ON_AIR clubs are checked against existing ids; clubs in users are kept even if
            // already present. For example, with existing ids a and b and an ON_AIR batch a and c,
            // only c reaches the merged list.
            List merged = CollectionsKt.I(CollectionsKt.N((Iterable) filtered, new SortKeyComparator(9)), (List) users);
            newClubItems = (ArrayList) merged;

        } else {
            Collection destination;

            Object element;
            Object filtered;

            filtered = new ArrayList();
            destination = (Collection) filtered;
            iterator = response2.iterator();

            while (iterator.hasNext()) {
                element = iterator.next();
                ClubItemExtended next = (ClubItemExtended) element;

                if (next.getCategory() != ClubCategory.ON_AIR) {
                    destination.add(element);
                }
            }

            list = (ArrayList) filtered;

            filtered = new ArrayList();
            destination = (Collection) filtered;
            iterator = response2.iterator();

            while (iterator.hasNext()) {
                element = iterator.next();
                ClubItemExtended next = (ClubItemExtended) element;

                if (next.getCategory() == ClubCategory.ON_AIR) {
                    destination.add(element);
                }
            }

            list3 = (ArrayList) filtered;

            // Unlike the prepend path, this path uses SortKeyComparator(10) and keeps every ON_AIR
            // club without checking existing ids.
            List sortedOnAir = CollectionsKt.N((Iterable) list3, new SortKeyComparator(10));
            List merged = CollectionsKt.I(sortedOnAir, list);
            newClubItems = (ArrayList) merged;
        }

        if (keepExisting || isPrepend) {
            if (isPrepend) {
                // An empty prepend batch stops further loading even when the page-full test set
                // hasMore to true.
                if (newClubItems.isEmpty()) {
                    presenter.hasMore = false;
                }

                List $this$forEach = newClubItems;

                iterator = $this$forEach.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    ClubItemExtended club = (ClubItemExtended) next;

                    // Each position is computed against the list as already changed by the earlier
                    // insertions in this loop. The order of newClubItems therefore affects where
                    // later clubs land, and the view is told about each insertion separately.
                    int position = presenter.getAirsPosition(club);

                    clubItemsExsiting.add(position, club);
                    ClubsTabFragment pageFragment = (ClubsTabFragment) presenter.view;

                    if (pageFragment != null) {
                        pageFragment.onPageChanged(position);
                    }
                }

                view = (ClubsTabFragment) presenter.view;
                if (view != null) {
                    // The adapter's loading flag is cleared only after every club has been
                    // inserted.
                    view.getItemAdapter().loading = false;
                }

                view = (ClubsTabFragment) presenter.view;
                if (view != null) {
                    boolean pager = presenter.hasMore;
                    view.setLoadingState(pager);
                }
            } else {
                // The start index is captured before addAll so the view gets the range of the
                // appended items; for example, 30 existing plus 12 new gives start 30 and count
                // 12, covering indices 30 to 41.
                int newPagerPosition = clubItemsExsiting.size();
                int fragment = newClubItems.size();
                clubItemsExsiting.addAll(newClubItems);

                view = (ClubsTabFragment) presenter.view;
                if (view != null) {
                    boolean hasMore = presenter.hasMore;
                    view.addItemRange(newPagerPosition, fragment, hasMore);
                }
            }
        } else {
            // The same ArrayList instance is cleared and refilled rather than replaced, so
            // anything holding presenter.clubItems sees the new contents.
            clubItemsExsiting.clear();
            clubItemsExsiting.addAll(newClubItems);

            view = (ClubsTabFragment) presenter.view;
            if (view != null) {
                view.refreshItems(presenter.hasMore);
            }
        }

        // Runs on every path, after the list has its final contents.
        presenter.updateCategoryTabs();

        return Unit.INSTANCE;
    }
}
