/*
 * Builds one of three objects for a ClubsTabFragment when invoked, picked by kind: a spacing
 * decoration sized from the spacing_normal dimension, a suggested-club adapter wired to the
 * fragment, or a divider decoration. Each invoke call builds a new object, and nothing is cached
 * here.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ClubsTabLazyValue implements Function0 {
    /**
     * 0 gives the spacing decoration, 1 the adapter, and any other value the divider.
     */
    public final int kind;
    public final ClubsTabFragment fragment;

    public ClubsTabLazyValue(ClubsTabFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch(kind) {
            case 0 -> {
                ClubsTabCompanion companion = ClubsTabFragment.Companion;
                return new SpacingItemDecoration(this.fragment.getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.spacing_normal));
            }
            case 1 -> {
                ClubsTabCompanion companion = ClubsTabFragment.Companion;
                SuggestedClubAdapter adapter = new SuggestedClubAdapter(this.fragment.getAdapterContext(), new UnitLambda(18));
                // The adapter gets an item callback of type 1 bound to the fragment and uses the
                // fragment's lifecycleTracker.
                adapter.itemCallback = new ClubsTabCallback(this.fragment, 1);
                adapter.lifecycleTracker = this.fragment.lifecycleTracker;
                return adapter;
            }
            default -> {
                ClubsTabCompanion companion = ClubsTabFragment.Companion;
                return new DividerDecoration(this.fragment.getContext(), 1);
            }
        }
    }
}
