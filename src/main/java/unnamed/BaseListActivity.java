/*
 * Runs a list screen from a layout the subclass names, with the subclass also supplying the
 * endless adapter and layout manager. The class binds the container, progress, list, empty, error
 * and retry views by id and switches their visibility. onCreate has to run before any view getter,
 * because each binding resolves its id in the content view that onCreate sets. The data callbacks
 * all go through the adapter, and setItems, updateItemsRange and updateAllItems each end in
 * updateLoadingState. Which views show depends on whether the adapter is empty and on an error
 * flag.
 */
package unnamed;

import kotterknife.KotterKnifeKt;
import kotlin.properties.ReadOnlyProperty;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;

import java.util.List;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;

public abstract class BaseListActivity extends BaseToolbarActivity implements ListCallbacks {

    /**
     * Property references passed to each binding's getValue. The index a getter uses must match
     * the order built in the static initializer: 0 is listContainer, 1 progressContainer, 2
     * recyclerView, 3 emptyView, 4 errorView and 5 retryBtn.
     */
    public static final KProperty[] properties;

    private final ReadOnlyProperty listContainer = KotterKnifeKt.bindView(this, R.id.listContainer);
    private final ReadOnlyProperty progressContainer  = KotterKnifeKt.bindView(this, R.id.progressContainer);
    private final ReadOnlyProperty recyclerView = KotterKnifeKt.bindView(this, android.R.id.list);
    /**
     * The only optional binding, so getEmptyView returns null when the layout has no
     * android.R.id.empty, and every caller checks for that.
     */
    private final ReadOnlyProperty emptyView = KotterKnifeKt.bindOptionalView(this, android.R.id.empty);
    private final ReadOnlyProperty errorView = KotterKnifeKt.bindView(this, R.id.error_view);
    private final ReadOnlyProperty retryBtn = KotterKnifeKt.bindView(this, R.id.retry_btn);

    /**
     * Built on the first getAdapter call without locking (LazyThreadSafetyMode.NONE), so that
     * first call has to come from one thread; the same instance is then reused.
     */
    public final Lazy adapterLazy = LazyKt.lazy( LazyThreadSafetyMode.NONE, new FragmentBinding(this, 0) );

    public final Lazy layoutManagerLazy = LazyKt.lazy( LazyThreadSafetyMode.NONE, new FragmentBinding(this, 1) );

    public final AdapterDataObserver adapterObserver = new AdapterDataObserver(1, this);

    public final EndlessRecyclerAdapter getAdapter() {
        return (EndlessRecyclerAdapter) adapterLazy.getValue();
    }

    public final View getEmptyView() {
        return (View) emptyView.getValue(this, BaseListActivity.properties[3]);
    }

    public final View getErrorView() {
        return (View) errorView.getValue(this, BaseListActivity.properties[4]);
    }

    public final View getProgressContainer() {
        return (View) progressContainer.getValue(this, BaseListActivity.properties[1]);
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerView.getValue(this, BaseListActivity.properties[2]);
    }

    public abstract int getLayoutResId();

    public abstract EndlessRecyclerAdapter createAdapter();

    public abstract androidx.recyclerview.widget.LinearLayoutManager createLayoutManager();

    public boolean hasMoreItems() {
        return false;
    }

    public boolean isAdapterEmpty() {
        RecyclerView.Adapter adapter = getRecyclerView().getAdapter();
        // A list with no adapter attached yet counts as empty.
        return adapter != null ? AdapterUtils.isEmpty(adapter) : true;
    }

    /**
     * A non-empty adapter shows the list and hides the empty and error views, whatever isError is.
     * An empty adapter with isError true shows only the error view. An empty adapter with isError
     * false shows the empty view and keeps the list visible only when hasMoreItems returns true (0
     * is VISIBLE, 8 is GONE).
     */
    public final void updateViewVisibility(boolean isError) {
        if (isAdapterEmpty()) {
            if (isError) {
                View it = getEmptyView();
                if (it != null) {
                    it.setVisibility(View.GONE);
                }

                getErrorView().setVisibility(View.VISIBLE);
                getRecyclerView().setVisibility(View.GONE);
            } else {
                View view = getEmptyView();
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }

                getErrorView().setVisibility(View.GONE);
                int recyclerViewVisibility = (hasMoreItems() ? 0 : 8);
                getRecyclerView().setVisibility(recyclerViewVisibility);
            }
        } else {
            View view = getEmptyView();
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            this.getErrorView().setVisibility(View.GONE);
            this.getRecyclerView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void resetViews() {
        // isError is passed as true, so an adapter that is still empty ends up showing the error
        // view instead of the empty view.
        getAdapter().onDataReady();
        setLoadingVisible(true);
        updateViewVisibility(true);
    }

    public final void setLoadingVisible(boolean loadingVisible) {
        // Passing true sets the progress container to GONE and the list container to VISIBLE;
        // passing false swaps them.
        getProgressContainer().setVisibility(loadingVisible ? 8 : 0);
        ((View) listContainer.getValue(this, properties[0])).setVisibility(loadingVisible ? 0 : 8);
    }

    public void updateItemsRange(int fromPosition, int length, boolean isLastPage) {
        getAdapter().onDataReady();
        getAdapter().notifyEntityItemRangeInserted(fromPosition, length);
        updateLoadingState(isLastPage);
    }

    public final void updateAllItems(boolean isLastPage) {
        getAdapter().onDataReady();
        getAdapter().notifyDataSetChanged();
        updateLoadingState(isLastPage);
    }

    /**
     * Shared last step of setItems, updateItemsRange and updateAllItems. A true flag calls
     * restartAppending and a false flag calls stopAppending.
     */
    public final void updateLoadingState(boolean isLastPage) {
        if (isLastPage) {
            getAdapter().restartAppending();
        } else {
            getAdapter().stopAppending();
        }
    }

    public final void notifyItemChangedAt(int position) {
        getAdapter().notifyEntityItemRangeChanged(position, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any bound view is read below, because each binding
        // looks its view up by id in it.
        this.setContentView(getLayoutResId());
        ((TextView) this.retryBtn.getValue(this, properties[5])).setOnClickListener(new ClickListener(9, this));
        this.getRecyclerView().setLayoutManager((LinearLayoutManager) layoutManagerLazy.getValue());
        getAdapter().setOnLoadMore(new FragmentBinding(this, 2));
        getAdapter().setOnItemClick(new ActionDispatcher(22, this));
        RecyclerView.Adapter newAdapter = getAdapter();
        RecyclerView.Adapter oldAdapter = getRecyclerView().getAdapter();
        AdapterDataObserver observer = this.adapterObserver;
        // The observer is taken off any adapter the list already has, so it does not stay on a
        // replaced adapter. It is registered before setAdapter so it sees the new adapter's first
        // notifications.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }

        newAdapter.registerAdapterDataObserver(observer);
        getRecyclerView().setAdapter(newAdapter);
    }

    public final void setItems(List items, boolean isLastPage) {
        // A null list throws NullPointerException here, before the adapter is touched.
        items.getClass();
        getAdapter().setItems(items);
        this.updateLoadingState(isLastPage);
    }

    @Override
    public void onItemAdded(int position) {
        getAdapter().notifyEntityItemRangeInserted(position, 1);
    }

    @Override
    public final void onItemRemoved(int position) {
        getAdapter().notifyEntityItemRemoved(position);
    }

    static {
        KProperty[] propertyReferenceSet = new KProperty[]{
                (KProperty)(new PropertyReference1Impl(BaseListActivity.class, "listContainer", "getListContainer()Landroid/view/View;", 0)),
                 (KProperty)(new PropertyReference1Impl(BaseListActivity.class, "progressContainer", "getProgressContainer()Landroid/view/View;", 0)),
                 (KProperty)(new PropertyReference1Impl(BaseListActivity.class, "recyclerView", "getRecyclerView()Landroidx/recyclerview/widget/RecyclerView;", 0)),
                 (KProperty)(new PropertyReference1Impl(BaseListActivity.class, "emptyView", "getEmptyView()Landroid/view/View;", 0)),
                 (KProperty)(new PropertyReference1Impl(BaseListActivity.class, "errorView", "getErrorView()Landroid/view/View;", 0)),
                 (KProperty)(new PropertyReference1Impl(BaseListActivity.class, "retryBtn", "getRetryBtn()Landroid/widget/TextView;", 0))
        };
        properties = propertyReferenceSet;
    }

}
