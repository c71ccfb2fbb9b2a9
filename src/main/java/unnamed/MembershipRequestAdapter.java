/*
 * Feeds membership requests into an endless-scrolling RecyclerView, with an optional text header.
 * Each view type is a layout resource id, so onCreateViewHolder inflates the type as is and then
 * chooses a header holder, a request-item holder or a fallback holder. Every bound request row
 * receives the adapter's actionsListener and a click listener built from the adapter.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember;
import com.brirelor.wakiex.presentation.ui.widget.club.ClubMembershipRequestItemView;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;

public final class MembershipRequestAdapter extends EndlessRecyclerAdapter<ClubUserPotentialMember, RecyclerView.ViewHolder> {

    /**
     * Header text; when it is null, no header row is counted or chosen as a view type.
     */
    public String headerText;

    public ClubRequestsView actionsListener;

    @Override
    public final int getHeaderViewCount(final int sectionIndex) {
        // Sections after index 0 report one header when headerText is set; all other cases, and
        // all footers, count zero.
        if (sectionIndex > 0) {
            return headerText != null ? 1 : 0;
        }
        return 0;
    }

    @Override
    public final int getFooterViewCount(final int sectionIndex) {
        return 0;
    }

    @Override
    public final int getItemViewTypeInternal(final int section) {
        // Section 0 maps to the header layout when headerText is set; everything else uses the
        // request row layout.
        if (section == 0) {
            if (headerText != null) {
                return R.layout.list_item_membership_request_header;
            }
        }
        return R.layout.list_item_membership_request;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        final int viewType = this.getItemViewType(i);
        if (viewType == R.layout.list_item_membership_request_header) {
            final HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
            if (headerText != null) {
                final TextView view = (TextView) viewHolder.itemView;
                view.setText(headerText);
                return;
            }
            // A header-typed row with a null headerText reaches Checks.throwNullPointer instead of
            // binding.
            Checks.throwNullPointer();
        } else if (viewType == R.layout.list_item_membership_request) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            // Reads the request at adapter position i; a null item ends in Checks.throwNullPointer
            // instead of binding.
            final ClubUserPotentialMember request = (ClubUserPotentialMember) this.getItem(i);
            if (request != null) {
                final ClubMembershipRequestItemView view = (ClubMembershipRequestItemView) viewHolder.itemView;
                view.bind(request);

                final ClubMembershipRequestItemView requestView = (ClubMembershipRequestItemView) viewHolder.itemView;
                // The listener is read from the adapter stored in the holder and set on every
                // bind, so rebound rows pick up the current actionsListener.
                final MembershipRequestAdapter adapter = viewHolder.adapter;
                requestView.setClubMembershipRequestActionsListener(adapter.actionsListener);

                final View itemView = viewHolder.itemView;
                itemView.setOnClickListener(new ViewClickListener(29, adapter));
                return;
            }
            Checks.throwNullPointer();
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
        // viewType is itself a layout id, so it is inflated directly; an unknown type still
        // inflates and gets a FallbackViewHolder.
        final View v = ViewGroupExt.inflate(container, viewType);
        if (viewType == R.layout.list_item_membership_request_header) {
            return new HeaderViewHolder(v);
        } else if (viewType == R.layout.list_item_membership_request) {
            return new ItemViewHolder(this, v);
        }
        return new FallbackViewHolder(v);
    }

    public MembershipRequestAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
