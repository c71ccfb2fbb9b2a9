/*
 * Routes tab events by an integer type. With type 0 the target is a ClubsTabFragment: selecting or
 * reselecting a tab looks up the tab's ClubCategory in the fragment's ClubsAdapter and scrolls the
 * recycler view near that position. With any other type, only selection does anything: it moves a
 * FeaturePager to the tab's position. The fragment's ignoreTabSelection flag must be true for any
 * fragment scrolling to happen.
 */
package unnamed;

import com.google.android.material.appbar.AppBarLayout;
import com.brirelor.wakiex.domain.model.club.ClubCategory;
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubsAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;

public final class CallbackDispatcher implements TabSelectionListener {
    /**
     * Picks the branch in every callback. 0 means the target is a ClubsTabFragment, and any other
     * value means it is a FeaturePager; a mismatch fails with ClassCastException.
     */
    public final int type;
    public final Object target;

    public CallbackDispatcher(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    private void ignoreTab(TabItem tab) {
    }

    private void ignoreTabEvent(TabItem tab) {
    }

    @Override
    public void onTabUnselected(TabItem tab) {
        switch (this.type) {
            case 0:
                tab.getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public void onTabReselected(TabItem tab) {
        switch (this.type) {
            case 0: {
                tab.getClass();
                ClubsTabFragment fragment = (ClubsTabFragment) this.target;
                // Scrolling only happens while this flag is true. Reselection skips the
                // visible-position check and the app bar update that onTabSelected performs.
                if (fragment.ignoreTabSelection) {
                    EndlessRecyclerAdapter adapter = fragment.getItemAdapter();
                    adapter.getClass();
                    ClubsAdapter adapter2 = (ClubsAdapter) adapter;
                    ClubCategory category = tab.tag;
                    category.getClass();
                    int position = adapter2.positionOf(category);
                    // Set before the scroll starts, so the fragment sees the flag already raised
                    // when the scroll runs.
                    fragment.appBarCollapsed = true;
                    UiHelpers.scrollNearPosition(fragment.getRecyclerView5(), position);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onTabSelected(TabItem tab) {
        switch (this.type) {
            case 0: {
                tab.getClass();
                ClubsTabFragment fragment = (ClubsTabFragment) this.target;

                ClubsTabFragmentCompanion companion = ClubsTabFragment.Companion;
                // A negative first visible position, or a false ignoreTabSelection, returns before
                // the app bar is touched or any scrolling starts.
                int itemIndex = fragment.getLayoutManager().firstVisiblePosition();
                if (itemIndex < 0 || !fragment.ignoreTabSelection) return;

                ((AppBarLayout) fragment.appBarLayout
                        .getValue(ClubsTabFragment.PROPERTIES[4], fragment))
                        .d(false, true, true);

                EndlessRecyclerAdapter rawAdapter = fragment.getItemAdapter();
                rawAdapter.getClass();
                // Casting is safe only when the fragment's item adapter is a ClubsAdapter;
                // otherwise this throws ClassCastException.
                ClubsAdapter featureAdapter = (ClubsAdapter) rawAdapter;

                ClubCategory category = tab.tag;
                category.getClass();

                // For example, if the tab's category sits at adapter position 7,
                // scrollNearPosition receives 7.
                int position = featureAdapter.positionOf(category);
                fragment.appBarCollapsed = true;
                UiHelpers.scrollNearPosition(fragment.getRecyclerView5(), position);
                break;
            }
            default: {
                // This branch handles every non-zero type. Unselect and reselect do nothing for
                // these types.
                FeaturePager pager = (FeaturePager) this.target;
                pager.setCurrentItem(tab.position);
                break;
            }
        }
    }
}
