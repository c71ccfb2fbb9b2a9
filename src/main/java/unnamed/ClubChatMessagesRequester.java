/*
 * Sends a GET_CLUB_CHAT_MESSAGES request for one page of a club's chat. The page is bounded by
 * bottom and top message ids, with a page size and direction. The request runs through the data
 * source's config, and the resulting Observable is returned.
 */
package unnamed;

import com.brirelor.wakiex.data.model.GetMessagesParams;
import com.brirelor.wakiex.domain.model.Direction;
import com.brirelor.wakiex.data.model.ApiAction;
import rx.Observable;

public final class ClubChatMessagesRequester {

    public final ClubChatMessagesDataSource dataSource;

    public ClubChatMessagesRequester(ClubChatMessagesDataSource modelHolder) {
        this.dataSource = modelHolder;
    }

    public final Observable getClubChatMessages(String clubId, String bottomId, String topId, int countInPage, Direction direction) {
        ApiAction requestType = ApiAction.GET_CLUB_CHAT_MESSAGES;
        return this.dataSource.config.executeRequest(requestType, new GetMessagesParams(clubId, bottomId, topId, countInPage, direction), true);
    }
}
