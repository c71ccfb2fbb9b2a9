/*
 * Endless recycler adapter for a gift picker that shows up to three optional leading rows (a
 * header layout, a hint to start chatting with the partner, and a pinned wishlist), then the gift
 * items, then an optional gift-request footer. View types are layout resource ids, so the value
 * from getItemViewTypeInternal both picks the layout onCreateViewHolder inflates and the holder
 * class it builds, and onBindViewHolder dispatches on the same id. The public fields are read
 * while counting rows and binding rather than cached, so the row layout follows their current
 * values.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.pay.Gift;
import com.brirelor.wakiex.domain.model.users.Gender;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftChooserWishlistItemView;
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftRequestItemView;
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftView;
import com.brirelor.wakiex.presentation.ui.adapter.gifts.GiftsAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;

public final class GiftChooserAdapter extends EndlessRecyclerAdapter<Gift, RecyclerView.ViewHolder> {

    /**
     * Handed to the wishlist row's view as its gift click handler each time that row binds.
     */
    public ActionDispatcher giftClickListener;

    /**
     * Attached to the gift-request footer view each time that row binds.
     */
    public DeferredCreator giftRequestListener;

    /**
     * Forwarded to the wishlist row and to every gift view when they bind.
     */
    public boolean hasMore;

    /**
     * Governs the header row's visibility: true shows it, false makes it INVISIBLE so the row
     * still keeps its space in the list.
     */
    public boolean showFooter;

    public final Context context;

    /**
     * Layout id of the optional header; it doubles as that row's view type, and null removes the
     * header row.
     */
    public final Integer headerLayout;

    /**
     * When non-null, adds a pinned wishlist row as the last of the leading rows.
     */
    public MultiHolder wishlist;

    /**
     * When non-null, adds the start-chat hint row, and the partner's gender picks the hint text.
     */
    public User partner;
    /**
     * Adds the gift-request footer, but only while at least one gift is present.
     */
    public boolean hasGiftRequests;

    public GiftChooserAdapter(RecyclerView recyclerView, Integer headerLayout) {
        super(recyclerView);
        this.headerLayout = headerLayout;
        context = recyclerView.getContext();
    }

    @Override
    public int getFooterViewCount(int position) {
        // Called below with the gift count, so an empty list never shows the footer even when
        // hasGiftRequests is true.
        return position > 0 && hasGiftRequests ? 1 : 0;
    }

    @Override
    public int getHeaderViewCount(int itemCount) {
        // With no gifts (itemCount == 0), no header, hint or wishlist rows are counted either. With
        // header, partner and wishlist all set and 5 gifts, this gives 3.
        int headerOffset = (itemCount > 0 && headerLayout != null) ? 1 : 0;
        int hintOffset = (itemCount > 0 && partner != null) ? 1 : 0;
        int pinOffset = (itemCount > 0 && wishlist != null) ? 1 : 0;
        return headerOffset + hintOffset + pinOffset;
    }

    @Override
    public int getItemViewTypeInternal(int position) {
        // Rows are checked in display order, with the header always at position 0 when it exists.
        if (headerLayout != null && position == 0) {
            return headerLayout;
        }
        // The hint sits right after the header: position 1 with a header, otherwise position 0.
        if (partner != null && position == (headerLayout != null ? 1 : 0)) {
            return R.layout.list_item_gift_chooser_start_chat_hint;
        }

        if (wishlist != null) {
            int entityCount = getEntityItemCount();
            // The wishlist is always the last leading row; with header, hint and wishlist all
            // present and some gifts, that is position 2.
            if (position == getHeaderViewCount(entityCount) - 1) {
                return R.layout.list_item_gift_chooser_wishlist;
            }
        }
        int count = getEntityItemCount();
        if (getFooterViewCount(count) > 0) {
            int extraCount = getHeaderViewCount(getEntityItemCount());
            // The footer follows the gifts: with 5 gifts and 3 leading rows, gifts fill positions
            // 3 to 7 and the request row lands at 8.
            if (position == getEntityItemCount() + extraCount) {
                return R.layout.list_item_gift_request;
            }
        }

        // Every position not claimed above is an ordinary gift row.
        return R.layout.list_item_gift;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Because the view type is itself a layout id, it can be inflated directly before the
        // matching holder is chosen.
        View view = UiHelpers.inflateView(parent, viewType);

        // The header is checked first, so its holder wins if headerLayout equals one of the fixed
        // layout ids.
        if (headerLayout != null && viewType == headerLayout) {
            return new GiftChooserHeaderViewHolder(view);
        }

        if (viewType == R.layout.list_item_gift_chooser_start_chat_hint) {
            return new GiftsAdapter.StartChatHintViewHolder(this, view);
        }

        if (viewType == R.layout.list_item_gift_chooser_wishlist) {
            return new WishlistViewHolder(this, view);
        }

        if (viewType == R.layout.list_item_gift_request) {
            return new GiftChooserRequestViewHolder(view);
        }

        return new GiftViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (headerLayout != null && viewType == headerLayout) {
            GiftChooserHeaderViewHolder giftViewHolder = (GiftChooserHeaderViewHolder) holder;
            boolean isVisible = showFooter;

            // The header row is bound every time, so toggling showFooter takes effect on the next
            // bind of position 0.
            giftViewHolder.itemView.setVisibility(!isVisible ? View.INVISIBLE : View.VISIBLE);
            return;
        }

        if (viewType == R.layout.list_item_gift_chooser_start_chat_hint) {
            GiftsAdapter.StartChatHintViewHolder startChatViewHolder = (GiftsAdapter.StartChatHintViewHolder) holder;
            User partner = this.partner;
            // getClass() acts as a null check, throwing if the hint row is bound while partner is
            // null.
            partner.getClass();

            int prefix = R.string.gift_chooser_start_chat_hint_other;
            Gender gender = partner.getGender();
            // A null gender and any gender other than MALE or FEMALE both fall back to the neutral
            // hint string.
            if (gender == null) {
                prefix = R.string.gift_chooser_start_chat_hint_other;
            } else if (gender == Gender.MALE) {
                prefix = R.string.gift_chooser_start_chat_hint_male;
            } else if (gender == Gender.FEMALE) {
                prefix = R.string.gift_chooser_start_chat_hint_female;
            } else {
                prefix = R.string.gift_chooser_start_chat_hint_other;
            }

            Context context = startChatViewHolder.adapter.context;
            context.getClass();
            // The gender-specific string resource, the partner and the SURFACE color role go to
            // UserNameFormatter, and its result replaces the hint view's text.
            CharSequence formattedName = UserNameFormatter.formatName(partner, context, prefix, ThemeColorRole.SURFACE);
            TextView hintView = (TextView) startChatViewHolder.itemView;
            hintView.setText(formattedName);
            return;
        }

        if (viewType == R.layout.list_item_gift_chooser_wishlist) {
            WishlistViewHolder wishlistHolder = (WishlistViewHolder) holder;
            GiftChooserWishlistItemView clickView = (GiftChooserWishlistItemView) wishlistHolder.itemView;
            GiftChooserAdapter adapter = wishlistHolder.adapter;
            clickView.setOnGiftClick(adapter.giftClickListener);          // register gift click

            GiftChooserWishlistItemView wishlistView = (GiftChooserWishlistItemView) wishlistHolder.itemView;
            MultiHolder wishlist = adapter.wishlist;
            // Throws if the wishlist row is bound after wishlist has been set to null.
            wishlist.getClass();

            boolean hasMore = adapter.hasMore;

            wishlistView.bind(wishlist, hasMore);
            return;
        }

        if (viewType == R.layout.list_item_gift_request) {
            GiftChooserRequestViewHolder requestHolder = (GiftChooserRequestViewHolder) holder;

            ((GiftRequestItemView) requestHolder.itemView).setGiftRequestClicked(this.giftRequestListener);
            return;
        }

        GiftViewHolder giftHolder = (GiftViewHolder) holder;

        Gift gift = (Gift) getItem(position);
        if (gift != null) {
            ((GiftView) giftHolder.itemView).bind(gift, giftHolder.adapter.hasMore, false);
            giftHolder.itemView.setTag(gift);
            return;
        }
        // A gift position that yields no Gift is handed to Checks.reportNull instead of being
        // bound.
        Checks.reportNull();
    }
}
