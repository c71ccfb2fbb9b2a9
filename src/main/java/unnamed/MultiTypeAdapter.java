/*
 * One endless-list adapter serving four list screens, picked by the constructor through the type
 * field: 0 shows activity items, 1 muted users, 2 talk complaint reasons and 3 blocked users.
 * Every overridden method switches on that field, so a new screen needs a new constructor and a
 * new case in each switch. Types 1 to 3 put a header layout at position 0, and
 * getItemViewTypeInternal returns layout resource ids that onCreateViewHolder inflates directly.
 * The listener field holds the listener passed in and is cast back when binding rows; in type 2 it
 * is instead compared with each reason.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.activity.ActivityItem;
import com.brirelor.wakiex.domain.model.talk.TalkComplaintReason;
import com.brirelor.wakiex.domain.model.users.MutedUser;
import com.brirelor.wakiex.domain.model.users.UserBlock;
import com.brirelor.wakiex.presentation.ui.widget.activity.ActivityItemView;
import com.brirelor.wakiex.presentation.ui.widget.block.UserBlockView;
import com.brirelor.wakiex.presentation.ui.widget.mute.MutedUserView;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;

public final class MultiTypeAdapter extends EndlessRecyclerAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Fixed per constructor; any value other than 0, 1 or 2 falls into the default branches, which
     * is how type 3 is handled.
     */
    public final int type;
    /**
     * Public and mutable; for type 2 it is only read, as the reason to show as activated.
     */
    public Object listener;

    public MultiTypeAdapter(RecyclerView rv) {
        super(rv);
        type = 2;
    }

    public MultiTypeAdapter(RecyclerView rv, ListModel listener) {
        super(rv);
        type = 1;

        // The getClass() calls act as null checks, throwing NullPointerException for a null view
        // or listener.
        rv.getClass();
        listener.getClass();
        this.listener = listener;
    }

    public MultiTypeAdapter(RecyclerView rv, UserBlockActionsListener listener) {
        super(rv);
        type = 3;

        rv.getClass();
        listener.getClass();
        this.listener = listener;
    }

    public MultiTypeAdapter(RecyclerView rv, ActionsListener listener) {
        super(rv);
        type = 0;

        rv.getClass();
        listener.getClass();
        this.listener = listener;
    }

    @Override
    public final int getFooterViewCount(int position) {
        // Every type reports zero footer views.
        switch (type) {
            case 0: return 0;
            case 1: return 0;
            case 2: return 0;
            default: return 0;
        }
    }

    @Override
    public final int getHeaderViewCount(int position) {
        // Types 1 to 3 report one header view for positions after the first and none for position
        // 0; type 0 always reports none.
        switch (type) {
            case 0: return 0;
            case 1: return position > 0 ? 1 : 0;
            case 2: return position > 0 ? 1 : 0;
            default: return position > 0 ? 1 : 0;
        }
    }

    @Override
    public final int getItemViewTypeInternal(int position) {
        switch (type) {
            case 0: return R.layout.list_item_activity;
            // The returned layout ids double as view types, and position 0 is the header layout in
            // types 1 to 3.
            case 1: return position == 0 ? R.layout.list_item_muted_user_header : R.layout.list_item_muted_user;
            case 2: return position == 0 ? R.layout.list_item_talk_report_header : R.layout.list_item_talk_report_reason;
            default: return position == 0 ? R.layout.list_item_blocked_user_header : R.layout.list_item_blocked_user;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case 0: {
                parent.getClass();

                View view = UiHelpers.inflateView(parent, viewType);
                // Only views implementing ActionsHost get the listener and a click handler; other
                // views are still wrapped but get neither.
                if (view instanceof ActionsHost) {
                    ((ActionsHost) view).setActionsListener((ActionsListener) listener);
                    view.setOnClickListener(new ClickDispatcher2(0, this));
                }

                return new ActivityItemViewHolder(view);
            }

            case 1: {
                parent.getClass();

                return new FallbackViewHolder(UiHelpers.inflateView(parent, viewType));
            }

            case 2: {
                parent.getClass();

                View view = UiHelpers.inflateView(parent, viewType);
                RecyclerView.ViewHolder viewHolder;
                // An unexpected view type logs an error and returns a null holder.
                if (viewType == R.layout.list_item_talk_report_header) {
                    viewHolder = new FallbackViewHolder(view);
                } else if (viewType == R.layout.list_item_talk_report_reason) {
                    viewHolder = new TitleDividerViewHolder(this, view);
                } else {
                    DebugLog.logError();
                    viewHolder = null;
                }

                return viewHolder;
            }

            default: {
                parent.getClass();

                return new FallbackViewHolder(UiHelpers.inflateView(parent, viewType));
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (type) {
            case 0: {
                ActivityItemViewHolder h = (ActivityItemViewHolder) holder;
                h.getClass();

                ActivityItem item = (ActivityItem) getItem(position);

                // A null item leaves the recycled view with its previous content and tag.
                if (item != null) {
                    h.itemView.getClass();
                    ((ActivityItemView) h.itemView).bind(item);
                    h.itemView.setTag(item);
                }
                break;
            }

            case 1: {
                holder.getClass();
                // Header rows are not bound. For user rows the click listener and tag are set
                // before binding, and a null item throws at item.getClass().
                if (getItemViewType(position) == R.layout.list_item_muted_user) {
                    holder.itemView.setOnClickListener(new DispatchingClickListener(4, this));
                    holder.itemView.setTag(this.getItem(position));
                    holder.itemView.getClass();
                    ((MutedUserView)holder.itemView).setMutedUserActionsListener((ListModel)this.listener);
                    ((MutedUserView)holder.itemView).getClass();
                    MutedUserView view = (MutedUserView)holder.itemView;
                    MutedUser item = (MutedUser)this.getItem(position);
                    item.getClass();
                    view.bindMutedUser(item);
                }

                return;
            }

            case 2: {
                holder.getClass();

                if (this.getItemViewType(position) == R.layout.list_item_talk_report_reason) {
                    TitleDividerViewHolder h2 = (TitleDividerViewHolder) holder;
                    TalkComplaintReason itemModel = (TalkComplaintReason) getItem(position);

                    if (itemModel != null) {
                        // The divider is shown only on the last row; e.g. with getItemCount() 5,
                        // position 4 gets VISIBLE and earlier rows get GONE.
                        boolean isLastPosition = position == this.getItemCount() - 1;

                        MultiTypeAdapter adapter = h2.host;
                        LazyView titleView = h2.titleView;
                        PropertyRef[] properties = TitleDividerViewHolder.PROPERTIES;
                        ((TextView) titleView.getValue(properties[0], h2)).setText(itemModel.getTitle());
                        ((View) h2.dividerView.getValue(properties[1], h2)).setVisibility(isLastPosition ? View.VISIBLE : View.GONE);
                        // A row is activated when its reason equals the adapter's listener value,
                        // which marks the current selection.
                        h2.itemView.setActivated(itemModel.equals((TalkComplaintReason) adapter.listener));
                        h2.itemView.setOnClickListener(new ClickDispatcher(adapter, 9, itemModel));
                    } else {
                        // A null reason logs an error and leaves the row unbound.
                        DebugLog.logError();
                    }
                }

                return;
            }

            default: {
                holder.getClass();

                // Blocked-user rows follow the muted-user case: header rows are skipped, and a
                // null block throws at block.getClass().
                if (this.getItemViewType(position) == R.layout.list_item_blocked_user) {
                    holder.itemView.setOnClickListener(new TopicParticipantClickListener(7, this));
                    holder.itemView.setTag(this.getItem(position));
                    holder.itemView.getClass();
                    ((UserBlockView)holder.itemView).setUserBlockActionsListener((UserBlockActionsListener)this.listener);
                    ((UserBlockView)holder.itemView).getClass();
                    UserBlockView view = (UserBlockView)holder.itemView;
                    UserBlock block = (UserBlock)this.getItem(position);
                    block.getClass();
                    view.bind(block);
                }
            }
        }
    }
}
