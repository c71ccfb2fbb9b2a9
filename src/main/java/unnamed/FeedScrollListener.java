/*
 * Scroll listener for ClubsTabFragment that stores two layout-manager positions, from Y0 and a1,
 * in the fragment and pushes the first one to a DeferredSubscription. Mode 0 reads the fragment's
 * own layout manager; any other mode reads the suggested-airs list's manager.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class FeedScrollListener extends ScrollListener {
  public final ClubsTabFragment fragment;
  public final DeferredSubscription callback;
  public final int mode;

  public FeedScrollListener(ClubsTabFragment fragment, DeferredSubscription callback, int mode) {
    this.mode = mode;
    this.fragment = fragment;
    this.callback = callback;
  }

  @Override
  public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
    switch (mode) {
      case 0:
        // A pending tab-position change swallows exactly one scroll event and resets the flag, so
        // no positions are recorded for that event.
        if (fragment.tabPositionChanged) {
          fragment.tabPositionChanged = false;
        } else {
          fragment.visibleFirst = fragment.getLayoutManager().Y0();
          fragment.visibleLast = fragment.getLayoutManager().a1();
          if (!callback.state.isDone) {
            callback.onNext(fragment.visibleFirst);
          }
        }
        break;

      default:
        fragment.preloadFirst = ((LinearLayoutManager) fragment.getSuggestedAirsRecyclerView2().getLayoutManager()).Y0();
        fragment.preloadLast = ((LinearLayoutManager) fragment.getSuggestedAirsRecyclerView2().getLayoutManager()).a1();
        // onNext is skipped once the subscription state is done.
        if (!callback.state.isDone) {
          callback.onNext(fragment.preloadFirst);
        }
        break;
    }
  }
}
