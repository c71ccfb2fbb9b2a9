/*
 * A single Function1 whose kind picks which presenter callback it is. Kind 0 stores a loaded
 * profile. Kind 1 appends a further page, and kind 3 adds the first load, which holds pinned items
 * and a page. Both mark loading finished, rebuild the items, work out hasMore and update the view
 * if one is attached. Kind 2 and every other kind handle a failure, and differ only in the
 * initialLoadFailed value they set. Each case returns Unit.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.users.profile.Profile;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.brirelor.wakiex.presentation.mvp.presenter.clubs.ClubAirListenersPresenter;

public final class ProfileCallbacks implements Function1 {
	public final ClubAirListenersPresenter owner;

	public ProfileCallbacks(ClubAirListenersPresenter owner,int kind) {
		this.kind=kind;
		this.owner=owner;
	}
	public final int kind;
	@Override
	public final Object invoke(Object data) {
		switch (kind) {
			case 0: {
				Profile profile = (Profile)data;
				// Only stores the profile; the list and view are left unchanged.
				owner.profile = profile;
				return Unit.a;
			}
			case 1: {
				// Appends a later page. For example, a page of 20 sets hasMore to true, and a page
				// of 13 sets it to false.
				List page = (List)data;
				owner.isLoading = false;
				owner.pagedItems.addAll(page);
				owner.rebuildItems();
				// A full page of 20 means more items may follow
				owner.hasMore = page.size() == 20;
				BaseRecyclerFragment view = (ClubAirListenersFragment)owner.view;
				if (view != null) {
					view.refreshAdapter(owner.hasMore);
				}
				// The view is read and null-checked again before the progress indicator is hidden.
				BaseRecyclerFragment progressView = (ClubAirListenersFragment)owner.view;
				if (progressView != null) {
					progressView.setProgressVisible(false);
				}
				return Unit.a;
			}
			case 2: {
				// A failure while paging: initialLoadFailed is cleared, so the view's showLoading2
				// state does not count as a failed first load.
				Throwable error = (Throwable)data;

				owner.isLoading = false;
				owner.initialLoadFailed = false;
				BaseRecyclerFragment view = (ClubAirListenersFragment)owner.view;
				if (view != null) {
					view.showLoading2();
				}

				return Unit.a;
			}
			case 3: {
				Pair result = (Pair)data;
				owner.isLoading = false;
				// Pair field d holds the pinned items and e holds the first page; hasMore depends
				// only on the page size.
				List pinned = (List) result.d;
				List page = (List) result.e;
				owner.pagedItems.addAll(page);
				owner.pinnedItems.addAll(pinned);
				owner.rebuildItems();
				owner.hasMore = page.size() == 20;
				ClubAirListenersFragment view = (ClubAirListenersFragment) owner.view;
				if (view != null) {
					// Refreshes the whole range from 0 to the rebuilt item count, not just the
					// appended part.
					view.notifyItemRangeChanged(0, owner.items.size(), owner.hasMore);
				}

				BaseRecyclerFragment progressView = (ClubAirListenersFragment) owner.view;
				if (progressView != null) {
					progressView.setProgressVisible(false);
				}

				return Unit.a;
			}
			default: {
				// A failure of the first load: initialLoadFailed is set to true.
				Throwable error = (Throwable)data;
				owner.isLoading = false;
				owner.initialLoadFailed = true;
				BaseRecyclerFragment view = (ClubAirListenersFragment) owner.view;
				if (view != null) {
					view.showLoading2();
				}
				return Unit.a;
			}
		}
	}

}
