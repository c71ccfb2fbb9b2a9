/*
 * Binds a list of Chat items into a RecyclerView using one chat row layout, with no header or
 * footer rows, and marks each row as selected or not. Each row is created with the own profile id
 * and the shared callbacks, then bound with whether its chat's id is in selectedIds.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.wakiex.domain.model.chat.Chat;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.ui.widget.chat.ChatItemView;

import java.util.ArrayList;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;

public final class ChatListAdapter extends EndlessRecyclerAdapter<Chat, RecyclerView.ViewHolder> {
    /**
     * Chat ids shown as selected; null is treated the same as an empty selection.
     */
    public ArrayList selectedIds;
    public boolean pendingRefresh;

    public final ChatsCallbacks listener;
    /**
     * Must be set before the first chat row is created, since onCreateViewHolder reads its id.
     */
    public Profile ownProfile;

    @Override
    public final int getHeaderViewCount(int showProgress) {
        return 0;
    }

    @Override
    public final int getFooterViewCount(int showProgress) {
        return 0;
    }

    /**
     * The layout resource id doubles as the view type, so every row reports the chat layout.
     */
    @Override
    public final int getItemViewTypeInternal(int position) {
        return com.brirelor.android.R.layout.list_item_chat;
    }

    /**
     * Derives a stable id from the hashCode of the chat id; when the item or its id is null, the
     * base adapter's id is used instead.
     */
    @Override
    public final long getItemId(int position) {
        Chat item = (Chat) getItem(position);
        if (item != null) {
            String itemId = item.getId();
            if (itemId != null) {
                return itemId.hashCode();
            }
        }
        return super.getItemId(position);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatViewHolder baseViewHolder = (ChatViewHolder) holder;
        if (getItemViewType(position) == com.brirelor.android.R.layout.list_item_chat) {
            Chat item = (Chat) getItem(position);
            if (item != null) {
                baseViewHolder.itemView.setTag(item);
                View itemVIew = baseViewHolder.itemView;
                ArrayList arrayList = this.selectedIds;
                ((ChatItemView) itemVIew).bind(item, arrayList != null && arrayList.contains(item.getId()));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == com.brirelor.android.R.layout.list_item_chat) {
            View view = ViewExtensions.inflate(parent, viewType);
            ChatItemView chatItemView = (ChatItemView) view;
            Profile profile = this.ownProfile;
            chatItemView.setOwnProfileId(profile.getId());
            chatItemView.setChatListActionListener(this.listener);
            chatItemView.setOnClickListener(new ClickDispatcher2(19, this));
            return new ChatViewHolder(view);
        }
        // Any other view type is inflated as is and still wrapped in a ChatViewHolder.
        return new ChatViewHolder(ViewExtensions.inflate(parent, viewType));
    }

    public ChatListAdapter(RecyclerView recyclerView, ChatsCallbacks chatsCallbacks) {
        super(recyclerView);
        this.listener = chatsCallbacks;
    }
}
