/*
 * Shows a promo card's content as a RecyclerView list: one item per topic, then one trailing
 * "others" item. getItemCount and getItemViewType both derive positions from the card's topic
 * list. getItemViewType returns a layout id, onCreateViewHolder inflates by that id, and
 * onBindViewHolder binds either a topic or the avatar list and attaches a click dispatcher. The
 * card must be set before the list asks for view types. While it is null the count is zero.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.feed.Card;
import com.brirelor.wakiex.domain.model.feed.CarouselPromoContent;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoOthersCardItemView;
import com.brirelor.wakiex.presentation.ui.widget.feed.CarouselPromoTopicCardItemView;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class CarouselPromoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ActionHandler listener;
    public final ActionDispatcher imageLoader;
    /**
     * Stays null until assigned. getItemCount tolerates null, but getItemViewType and
     * onBindViewHolder dereference it directly.
     */
    public Card card;

    public CarouselPromoAdapter(ActionHandler listener, ActionDispatcher imageLoader) {
        this.listener = listener;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        CarouselPromoContent content;
        Collection topics;
        // Example: a card whose content holds three topics gives 3 + 1 = 4 items. A card with null
        // content or a null topic list still gives 1, the others card alone.
        count += card != null && (content = (CarouselPromoContent) card.getContent()) != null
                && (topics = content.getTopics()) != null ? topics.size() : 0;
        // One extra item for the trailing "others" card
        count += card != null ? 1 : 0;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int layoutResId;
        // The layout id doubles as the view type. Positions past the topic list map to the
        // trailing card. This requires the card to be non-null; a missing content or topic list
        // counts as zero topics.
        CarouselPromoContent content = (CarouselPromoContent) card.getContent();
        Collection topics = content != null ? content.getTopics() : null;
        if (topics != null && position < topics.size()) {
            layoutResId = R.layout.list_item_carousel_promo_topic_card;
        } else {
            layoutResId = R.layout.list_item_carousel_promo_others_card;
        }

        return layoutResId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the position, so the holder cast below matches what
        // onCreateViewHolder built for that same layout id.
        final int layoutResId = this.getItemViewType(position);

        if (layoutResId == R.layout.list_item_carousel_promo_topic_card) {
            final CarouselPromoTopicViewHolder topicHolder = (CarouselPromoTopicViewHolder) holder;
            // The index is in range because the topic layout is chosen only when position <
            // topics.size().
            final Topic topic = (Topic) ((CarouselPromoContent) card.getContent()).getTopics().get(position);
            ((CarouselPromoTopicCardItemView) topicHolder.itemView).bindTopic(topic);
            // The dispatcher captures the holder's adapter reference, the code 12 and this topic,
            // so a click carries the bound topic.
            topicHolder.itemView.setOnClickListener(new ClickDispatcher(topicHolder.adapter, 12, topic));
        } else if (layoutResId == R.layout.list_item_carousel_promo_others_card) {
            CarouselPromoOthersViewHolder othersHolder = (CarouselPromoOthersViewHolder) holder;
            CarouselPromoContent content = (CarouselPromoContent) card.getContent();
            // Missing content falls back to an empty list, so the others card is still given an
            // avatar list.
            List avatars = content != null ? content.getAvatars() : Collections.emptyList();
            ((CarouselPromoOthersCardItemView) othersHolder.itemView).setAvatars(avatars);
            othersHolder.itemView.setOnClickListener(new SimpleClickDispatcher(17, othersHolder.adapter));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int itemLayout = viewType;
        View itemView = UiHelpers.inflateView(parent, itemLayout);

        if (itemLayout == R.layout.list_item_carousel_promo_topic_card) {
            return new CarouselPromoTopicViewHolder(this, itemView);
        } else if (itemLayout == R.layout.list_item_carousel_promo_others_card) {
            return new CarouselPromoOthersViewHolder(this, itemView);
        } else {
            // View types come only from getItemViewType, which returns one of the two layouts
            // above. Any other value calls Checks.fail, and no holder is returned.
            Checks.fail();
            return null;
        }
    }
}
