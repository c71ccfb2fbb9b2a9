/*
 * Builds observables for favourites: fetching suggestions, adding and removing. Add and remove
 * send a request through the repository's client with true as the final argument. Each then chains
 * two map steps, and each step wraps a callback that holds this interactor or the user id. The
 * constructor stores the given tracker and repository and creates three ChatRepository instances
 * through ChatRepository.create().
 */
package unnamed;

import com.brirelor.wakiex.data.model.AddToFavesParams;
import com.brirelor.wakiex.data.model.UserIdParams;
import com.brirelor.wakiex.data.model.ApiAction;
import rx.Observable;

public final class FavesInteractor {

    public final ChatRepository addSubject;
    public final ChatRepository removeSubject;
    public final ChatRepository suggestedSubject;
    public final AnalyticsTracker api;
    public final FavesRepository repository;

    public FavesInteractor(AnalyticsTracker api, FavesRepository repository) {
        this.api = api;
        this.repository = repository;
        this.addSubject = ChatRepository.create();
        this.removeSubject = ChatRepository.create();
        this.suggestedSubject = ChatRepository.create();
    }

    /**
     * Fetches suggested favourites with no request parameters.
     */
    public final Observable getSuggestedFaves() {
        return repository.client.fetch(ApiAction.FAVE_SUGGESTED);
    }

    public final Observable addFav(String userId, String topic) {
        // Throws NullPointerException for a null userId before any request is built.
        userId.getClass();

        Observable request = repository.client.executeRequest(
                ApiAction.FAVES_ADD,
                new AddToFavesParams(userId, topic),
                true);
        // The first map step wraps a dispatcher bound to this interactor, and a second step
        // follows, so both run in order on each emitted result.
        ActionDispatcher dispatcher = new ActionDispatcher(26, this);
        Observable dispatched = request.map(new CallbackWrapper(21, dispatcher));
        FavStatusCallback callback = new FavStatusCallback(this, userId, 2);

        // The returned observable emits what the second callback's mapping produces.
        return dispatched.map(new CallbackWrapper(22, callback));
    }

    public final Observable removeFav(String userId) {
        // Null check, as in addFav.
        userId.getClass();

        Observable request = repository.client.executeRequest(
                ApiAction.FAVES_REMOVE,
                new UserIdParams(userId),
                true);
        // Callbacks of kind 0 and then kind 1 are applied to the result in sequence, both bound to
        // the same user id.
        FavStatusCallback removeCallback = new FavStatusCallback(this, userId, 0);
        Observable removed = request.map(new CallbackWrapper(19, removeCallback));
        FavStatusCallback notifyCallback = new FavStatusCallback(this, userId, 1);

        return removed.map(new CallbackWrapper(20, notifyCallback));
    }
}
