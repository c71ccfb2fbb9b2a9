/*
 * Moderation data access: observeStatuses snapshots the user store's data map under the store's
 * lock and maps the resulting observable through two stages keyed by content type and action.
 * react sends a MODERATION_REACT request built from its arguments through the API's request
 * executor.
 */
package unnamed;

import com.brirelor.wakiex.data.model.ModerationReactParams;
import com.brirelor.wakiex.domain.model.moderation.ModerationAction;
import com.brirelor.wakiex.domain.model.moderation.ModerationContentType;

import java.util.Map;
import com.brirelor.wakiex.data.model.ApiAction;
import rx.Observable;

public final class ModerationRepository {
    public final ModerationApi api;
    public final UserDataStore store;

    public ModerationRepository(final ModerationApi api, final UserDataStore store) {
        this.api = api;
        this.store = store;
    }

    public final Observable observeStatuses(final ModerationContentType moderationContentType, final ModerationAction moderationAction) {
        // getClass() throws NullPointerException for a null content type or action before any work
        // starts.
        moderationContentType.getClass();
        moderationAction.getClass();
        final UserDataStore store = this.store;
        Observable statuses;
        synchronized (store) {
            final Map data = store.data;
            statuses = new MapObservable(data);
        }
        return statuses.map(new EventCallback(25, new CaseDispatchFunction(20, moderationContentType))).map(new EventCallback(26, new CaseDispatchFunction(21, moderationAction)));
    }

    public final Observable react(final ModerationContentType moderationContentType, final String s, final ModerationAction moderationAction, final String s2, final String s3) {
        // Only the first three arguments are null-checked; s2 and s3 go into the params unchecked.
        moderationContentType.getClass();
        s.getClass();
        moderationAction.getClass();
        final ModerationApi api = this.api;
        final ApiAction moderation_REACT = ApiAction.MODERATION_REACT;
        return api.requestExecutor.executeRequest(moderation_REACT, new ModerationReactParams(moderationContentType, s, moderationAction, s2, s3), true);
    }
}
