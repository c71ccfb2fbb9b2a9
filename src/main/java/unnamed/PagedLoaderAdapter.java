/*
 * RecyclerView adapter base that lays out positions as headers, then data items, then tail rows,
 * then an optional loader footer. Subclasses give header and tail counts as functions of the data
 * count, plus view types. The notify helpers shift data positions past the headers. Scrolling,
 * removals and direct calls run checkLoadMore, which may invoke onLoadMore when the footer is
 * shown and the last visible row is near the end.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class PagedLoaderAdapter extends RecyclerView.Adapter {

    public Function1 onItemClick;
    public List items;
    public final LinearLayoutManager layoutManager;
    public Function0 onLoadMore;
    public boolean footerShown;
    public boolean loadMoreRequested;

    public PagedLoaderAdapter(RecyclerView theDataSource) {
        RecyclerView.LayoutManager manager = theDataSource.getLayoutManager();
        // Load-more needs a LinearLayoutManager; with any other manager no scroll listener is
        // added, and checkLoadMore returns at once.
        this.layoutManager = manager instanceof LinearLayoutManager ? (LinearLayoutManager) manager : null;
        if (this.layoutManager != null) {
            theDataSource.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    checkLoadMore();
                }
            });
        }
    }

    /**
     * Counts are functions of data size so callers can compare them for empty and non-empty data.
     */
    public abstract int getTailCount(int dataCount);

    public abstract int getHeaderCountFor(int dataCount);
    public abstract int getItemViewTypeFor(int position);

    public final int dataSize() {
        List dataSrc = this.items;
        return dataSrc != null ? dataSrc.size() : 0;
    }

    public final Object getItemAt(int position) {
        List dataSrc = this.items;
        if (dataSrc == null) return null;

        int headerStart = this.getHeaderCount();
        int headerEnd = this.getHeaderCount();
        // Header, tail and footer positions give null; with 2 headers and 5 items, positions 2 to
        // 6 map to items 0 to 4.
        if (!(position < headerEnd + dataSrc.size()) || !(headerStart <= position)) {
            return null;
        }
        return dataSrc.get(position - this.getHeaderCount());
    }

    public final void notifyItemChangedAt(int pos, int count) {
        this.notifyItemRangeChanged(this.getHeaderCount() + pos, count);
    }

    public final int getHeaderCount() {
        return this.getHeaderCountFor(this.dataSize());
    }

    public final void notifyRangeInserted(int pos, int count) {
        // hasHex is true when the header count changes between empty data and the current data;
        // hasMask means the same for tail rows.
        boolean hasHex = this.getHeaderCount() - this.getHeaderCountFor(0) != 0;
        boolean hasMask = this.getTailCount(this.dataSize()) - this.getTailCount(0) != 0;
        // When the first batch fills an empty list and rows depend on data, those rows are
        // inserted too; for example, 1 header shown only with data and 3 items give an insert from
        // 0 with count 4.
        if (pos == 0 && count == this.dataSize() && (hasHex || hasMask)) {
            int headerCount =  hasHex ? this.getHeaderCount() : 0;
            this.notifyItemRangeInserted((hasHex ? 0 : this.getHeaderCount()) + pos, count + headerCount + (hasMask ? this.getTailCount(this.dataSize()) : 0));
        } else {
            this.notifyItemRangeInserted(this.getHeaderCount() + pos, count);
        }
    }

    public final void notifyRangeRemoved(int pos, int count) {
        // Here count is taken as the data size before removal, and counts for that size are
        // compared with the current ones.
        boolean hasHex = this.getHeaderCountFor(count) - this.getHeaderCount() != 0;
        boolean hasMask = this.getTailCount(count) - this.getTailCount(this.dataSize()) != 0;
        // When the list has just become empty, data-dependent rows are removed too; for example, 1
        // header and 3 removed items give a removal from 0 with count 4.
        if (pos == 0 && this.dataSize() == 0 && (hasHex || hasMask)) {
            this.notifyItemRangeRemoved((hasHex ? 0 : this.getHeaderCount()) + pos, count + (hasHex ? this.getHeaderCountFor(count) : 0) + (hasMask ? this.getTailCount(count) : 0));
        } else {
            this.notifyItemRangeRemoved(this.getHeaderCount() + pos, count);
        }
        this.checkLoadMore();
    }

    public final void notifyItemRemovedAt(int pos) {
        this.notifyRangeRemoved(pos, 1);
        this.checkLoadMore();
    }

    public final void notifyItemMovedAt(int fromPosition, int toPosition) {
        this.notifyItemMoved(this.getHeaderCount() + fromPosition, this.getHeaderCount() + toPosition);
    }

    public void checkLoadMore() {
        LinearLayoutManager linearLayoutManager = this.layoutManager;
        if(linearLayoutManager == null) {
            return;
        }
        int itemCount = linearLayoutManager.getItemCount();
        int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        // Needs the footer shown, no request already made, and itemCount within 4 of
        // lastVisiblePosition. Once set, the flag stops further calls, even without a callback.
        if (!this.footerShown || this.loadMoreRequested || itemCount > lastVisiblePosition + 4) {
            return;
        }
        Function0 function0 = this.onLoadMore;
        if (function0 != null) {
            function0.invoke();
        }
        this.loadMoreRequested = true;
    }

    @Override
    public final int getItemViewType(int pos) {
        // The footer is the last position and overrides the subclass type; its layout id serves as
        // the view type.
        if (this.footerShown && pos == this.getItemCount() - 1) {
            return R.layout.list_item_loader;
        }
        return this.getItemViewTypeFor(pos);
    }

    public final void onItemClicked(View view) {
        Object tag = view.getTag();
        if (tag == null) {
            return;
        }
        Function1 function1 = this.onItemClick;
        if (function1 == null) return;

        function1.invoke(tag);
    }

    @Override
    public final int getItemCount() {
        // For example, 1 header, 5 items, 2 tail rows and the footer give 9.
        return this.getHeaderCount() + this.dataSize() + this.getTailCount(this.dataSize()) + (this.footerShown ? 1 : 0);
    }

    public final void showFooter() {
        if (!this.footerShown) {
            this.footerShown = true;
            // The flag is set first, so getItemCount already includes the footer and the index
            // passed is the footer's.
            this.notifyItemInserted(this.getItemCount() - 1);
        }
    }

    public final void setItems(List list) {
        this.items = list;
        this.notifyDataSetChanged();
    }

    public final void hideFooter() {
        if (this.footerShown) {
            this.footerShown = false;
            // Once the flag is cleared, getItemCount is one less and equals the footer's old
            // index.
            this.notifyItemRemoved(this.getItemCount());
        }
    }
}
