/*
 * Drives a user's favourites screen. Pages and search results are read through the favourites
 * interactor's data store, add and remove requests are sent through RequestExecutor, and clicks
 * and the favourites count are forwarded to the attached FavesActivity. The interactor and view
 * come from the superclass and are cast to FavesInteractor and FavesActivity on each use.
 * subscribeToEvents binds the interactor's add and remove subjects to this presenter's created and
 * removed event handlers, and only does so once a view is attached.
 */
package unnamed;

import com.brirelor.wakiex.data.model.SearchQueryParams;
import com.brirelor.wakiex.data.model.UserIdPaginationParams;
import com.brirelor.wakiex.domain.model.Direction;
import com.brirelor.wakiex.domain.model.users.FullUser;
import com.brirelor.wakiex.domain.model.users.Stats;
import com.brirelor.wakiex.domain.model.users.UserFav;
import com.brirelor.wakiex.data.model.ApiAction;
import com.brirelor.wakiex.data.datastore.FavDataStore;
import rx.Observable;

public final class FavoritesPresenter extends UserFavFragment implements FavesPresenterApi {
    @Override
    public final void removeFavorite(UserFav userFav) {
        String userId = userFav.getUser().getId();
        FavesInteractor favesInteractor = (FavesInteractor) this.interactor;
        // Removal is handed to RequestExecutor with two FavActionCallback handlers; the id sent is
        // that of the favourite's nested user, not of the favourite itself.
        RequestExecutor.execute(favesInteractor.removeFav(userId), new FavActionCallback(23), new FavActionCallback(24), null, false, false, false, 124);
    }

    @Override
    public final void onItemClick(Object obj) {
        UserFav userFav = (UserFav) obj;
        FavesActivity favesActivity = (FavesActivity) this.view;
        // A detached view drops the click.
        if (favesActivity != null) {
            favesActivity.onUserClicked(userFav.getUser(), getProfile());
        }
    }

    @Override
    public final Observable searchFaves(String query) {
        FavesInteractor favesInteractor = (FavesInteractor) this.interactor;
        // Reaches past the interactor into its repository's api; the query goes unchanged into
        // SearchQueryParams.
        return favesInteractor.repository.api.executeRequest(ApiAction.FIND_OWN_FAVES, new SearchQueryParams(query), true);
    }

    @Override
    public final Observable getFavList(String userId, String paginationId) {
        FavesInteractor favesInteractor = (FavesInteractor) this.interactor;
        FavDataStore favDataStore = favesInteractor.repository;
        Direction direction = Direction.DESC;
        // Each page asks for 20 entries in descending order; userId and paginationId are passed
        // through unchanged.
        return favDataStore.api.executeRequest(ApiAction.GET_FAV_LIST, new UserIdPaginationParams(userId, paginationId, 20, direction), true);
    }

    @Override
    public final void updateFavCount() {
        FavesActivity favesActivity = (FavesActivity) this.view;
        if (favesActivity != null) {
            Stats stats = getFullUser().getStats();
            // A user without stats reports a count of 0.
            favesActivity.onFilterChanged(stats != null ? stats.getFaves() : 0);
        }
    }

    @Override
    public final void addFavorite(UserFav userFav) {
        String userId = userFav.getUser().getId();
        FavesInteractor favesInteractor = (FavesInteractor) this.interactor;
        // Adding passes null as addFav's second argument alongside the user id, then runs like
        // removal with its own callbacks.
        RequestExecutor.execute(favesInteractor.addFav(userId, null), new FavActionCallback(25), new FavActionCallback(26), null, false, false, false, 124);
    }

    @Override
    public final void subscribeToEvents() {
        // With no attached view nothing is subscribed, so a call before attachment has no effect.
        if (isViewAttached()) {
            FavesInteractor favesInteractor = (FavesInteractor) this.interactor;
            // Handlers are bound by method name and descriptor, and both resulting subscriptions
            // are pooled in compositeSubscription.
            Subscription3[] subscriptions = {RequestExecutor.execute(favesInteractor.addSubject, new TopicCommentsEventHandler(1, this, FavoritesPresenter.class, "onUserFavCreatedEvent", "onUserFavCreatedEvent(Lcom/brirelor/wakiex/domain/model/users/UserFav;)V", 0, 28), null, null, false, false, false, 126), RequestExecutor.execute(favesInteractor.removeSubject, new TopicCommentsEventHandler(1, this, FavoritesPresenter.class, "onUserFavRemovedEvent", "onUserFavRemovedEvent(Lcom/brirelor/wakiex/domain/model/event/IdEvent;)V", 0, 29), null, null, false, false, false, 126)};
            this.compositeSubscription.addAll(subscriptions);
        }
    }

    public FavoritesPresenter(ScreenNavigator navigator, ErrorHandler errorHandler, UserSession userSession, FavesInteractor interactor, FullUser user) {
        super(navigator, errorHandler, userSession, interactor, user);
    }
}
