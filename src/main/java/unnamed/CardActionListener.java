package unnamed;

import com.brirelor.wakiex.domain.model.feed.Card;

/**
 * Interface for listening to card interaction events within the feed.
 */
public interface CardActionListener {
    void onCardClicked(Card card, String actionUrl);
    /**
     * Selection is reported without an action URL.
     */
    void onCardSelected(Card card);
}
