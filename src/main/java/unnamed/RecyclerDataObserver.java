/*
 * Adapter data observer shared by several kinds of owner, chosen by kind. For list screens, change
 * callbacks refresh an owner's empty-state or visibility views. For kind 4, changes are queued on
 * a RecyclerView's AdapterUpdateHelper and a layout pass is scheduled. A queued operation
 * schedules layout only when it is the first one pending. onItemRangeChanged and onStateChanged
 * act only for kind 4.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.wakiex.presentation.ui.activity.topic.TopicActivity;

import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * One adapter observer for several owners: kind 0 SetManager, 1 BaseListActivity, 2
 * AbstractListFragment, 3 BaseRecyclerFragment, 4 RecyclerView, any other TopicActivity. Each
 * callback casts target, so kind and target type must match.
 */
public final class RecyclerDataObserver extends DataObserver {

    public final int kind;
    public final Object target;

    public RecyclerDataObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void ignoreChanged() {}

    private final void ignoreStateChanged() {}

    private final void ignoreRangeInserted(int positionStart, int itemCount) {}

    private final void ignoreRangeMoved(int fromPosition, int toPosition) {}

    @Override
    public final void onChanged() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                SetManager manager = (SetManager) target;
                SetManagerCompanion companion = SetManager.companion;
                manager.showError(false);
                return;
            }
            case 1:
                ((BaseListActivity) target).updateEmptyState(false);
                return;
            case 2: {
                AbstractListFragment fragment = (AbstractListFragment) target;
                fragment.updateViewVisibility(false);
                fragment.onListCleared();
                return;
            }
            case 3:
                ((BaseRecyclerFragment) target).updateViewState(false);
                return;
            case 4: {
                RecyclerView view = (RecyclerView) target;
                // Each kind-4 path calls view.i(null) first; here r0.f is set and W(true) is
                // called, and a layout is requested only with an empty queue, since operations
                // queued by this observer already scheduled one when the first was added.
                view.i(null);
                view.r0.f = true;
                view.W(true);
                if (!view.p.hasPendingOps()) {
                    view.requestLayout();
                }
                return;
            }
            default: {
                TopicActivity activity = (TopicActivity) target;
                VisitorTabLogger companion = TopicActivity.insetConfig;
                activity.onAdapterDataChanged();
                return;
            }
        }
    }

    @Override
    public void onInvalidated() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Invalidation is ignored for kinds 0, 3 and 4 and any kind not listed; kind 5
            // notifies TopicActivity and then returns through case 3.
            case 0:
                break;
            case 1:
                ((BaseListActivity) target).updateEmptyState(false);
                break;
            case 2: {
                AbstractListFragment fragment = (AbstractListFragment) target;
                fragment.updateViewVisibility(false);
                fragment.onListCleared();
                return;
            }
            case 5: {
                TopicActivity activity = (TopicActivity) target;
                VisitorTabLogger companion = TopicActivity.insetConfig;
                activity.onAdapterDataChanged();
            }
            // falls through
            case 3:
                return;
            default:
                return;
        }
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        switch (kind) {
            case 4: {
                RecyclerView view = (RecyclerView) this.target;
                view.i(null);
                AdapterUpdateHelper helper = view.p;
                ArrayList pendingOps = (ArrayList) helper.pendingOps;
                // Empty ranges are dropped; a change of 3 items at position 5 queues one op of
                // type 4 with start 5, count 3 and the payload, and ORs 4 into opTypes.
                if (itemCount >= 1) {
                    pendingOps.add(helper.obtainOp(payload, 4, positionStart, itemCount));
                    helper.opTypes |= 4;
                    // Only the first queued op calls scheduleLayout; later ops join the queue
                    // already waiting.
                    if (pendingOps.size() == 1) {
                        scheduleLayout();
                    }
                }
                return;
            }
            default:
                // Every kind other than 4 keeps DataObserver's handling of range changes.
                super.onItemRangeChanged(positionStart, itemCount, payload);
                return;
        }
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                SetManager manager = (SetManager) target;
                SetManagerCompanion companion = SetManager.companion;
                manager.showError(false);
                return;
            }
            case 1:
                ((BaseListActivity) target).updateEmptyState(false);
                return;
            case 2: {
                AbstractListFragment fragment = (AbstractListFragment) target;
                fragment.updateViewVisibility(false);
                fragment.onListCleared();
                return;
            }
            case 3:
                ((BaseRecyclerFragment) target).updateViewState(false);
                return;
            case 4: {
                RecyclerView view = (RecyclerView) target;
                view.i(null);
                AdapterUpdateHelper helper = view.p;
                ArrayList pendingOps = (ArrayList) helper.pendingOps;
                if (itemCount >= 1) {
                    // Insertions queue op type 1 with no payload; opTypes gathers the types seen,
                    // so an insert after a change gives 4 | 1 = 5.
                    pendingOps.add(helper.obtainOp(null, 1, positionStart, itemCount));
                    helper.opTypes |= 1;
                    if (pendingOps.size() == 1) {
                        scheduleLayout();
                    }
                }
                return;
            }
            default: {
                TopicActivity activity = (TopicActivity) target;
                VisitorTabLogger companion = TopicActivity.insetConfig;
                activity.onAdapterDataChanged();
                return;
            }
        }
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kinds 0 and 3 ignore moves, although they react to inserts and removals.
            case 0:
                return;
            case 1:
                ((BaseListActivity) target).updateEmptyState(false);
                return;
            case 2: {
                AbstractListFragment fragment = (AbstractListFragment) target;
                fragment.updateViewVisibility(false);
                fragment.onListCleared();
                return;
            }
            case 3:
                break;
            case 4: {
                RecyclerView view = (RecyclerView) target;
                view.i(null);
                AdapterUpdateHelper helper = view.p;
                ArrayList pendingOps = (ArrayList) helper.pendingOps;
                // A move to the same position queues nothing; otherwise op type 8 carries the from
                // and to positions in the start and count slots.
                if (fromPosition == toPosition) {
                    break;
                }
                pendingOps.add(helper.obtainOp(null, 8, fromPosition, toPosition));
                helper.opTypes |= 8;
                if (pendingOps.size() == 1) {
                    scheduleLayout();
                }
                break;
            }
            default: {
                TopicActivity activity = (TopicActivity) target;
                VisitorTabLogger companion = TopicActivity.insetConfig;
                activity.onAdapterDataChanged();
                return;
            }
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                SetManager manager = (SetManager) target;
                SetManagerCompanion companion = SetManager.companion;
                manager.showError(false);
                return;
            }
            case 1:
                ((BaseListActivity) target).updateEmptyState(false);
                return;
            case 2: {
                AbstractListFragment fragment = (AbstractListFragment) target;
                fragment.updateViewVisibility(false);
                fragment.onListCleared();
                return;
            }
            case 3:
                ((BaseRecyclerFragment) target).updateViewState(false);
                return;
            case 4: {
                RecyclerView view = (RecyclerView) target;
                view.i(null);
                AdapterUpdateHelper helper = view.p;
                ArrayList pendingOps = (ArrayList) helper.pendingOps;
                if (itemCount >= 1) {
                    // Removals queue op type 2 the same way as inserts.
                    pendingOps.add(helper.obtainOp(null, 2, positionStart, itemCount));
                    helper.opTypes |= 2;
                    if (pendingOps.size() == 1) {
                        scheduleLayout();
                    }
                }
                return;
            }
            default: {
                TopicActivity activity = (TopicActivity) target;
                VisitorTabLogger companion = TopicActivity.insetConfig;
                activity.onAdapterDataChanged();
                return;
            }
        }
    }

    @Override
    public void onStateChanged() {
        switch (kind) {
            case 4: {
                RecyclerView view = (RecyclerView) this.target;
                // A layout is requested only when view.i is set and the adapter's canRestoreState
                // returns true.
                if (view.i != null) {
                    RecyclerView.Adapter adapter = view.x;
                    if (adapter != null && adapter.canRestoreState()) {
                        view.requestLayout();
                    }
                }
                return;
            }
            default:
                return;
        }
    }

    // Posts the pending update on the next animation frame when possible, otherwise requests a layout.
    public void scheduleLayout() {
        int[] attrs = RecyclerView.K0;
        // The target is cast to RecyclerView, so this runs only from the kind-4 branches.
        RecyclerView view = (RecyclerView) this.target;
        if (view.E && view.D) {
            PendingUpdateRunnable runnable = view.t;
            WeakHashMap viewMap = ViewCompatStore.viewMap;
            view.postOnAnimation(runnable);
            return;
        }
        view.L = true;
        view.requestLayout();
    }
}
