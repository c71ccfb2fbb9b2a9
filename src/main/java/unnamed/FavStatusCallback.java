/*
 * Given a UserFav result, publishes a fave-status event for one user, with the event chosen by the
 * mode fixed at construction. Mode 0 emits a removal IdEvent, mode 1 forces status NO, and any
 * other mode forwards the status carried by the result.
 */
package unnamed;

import com.brirelor.wakiex.data.repository.FavRepositoryImpl$FaveStatusUpdated;
import com.brirelor.wakiex.domain.model.event.IdEvent;
import com.brirelor.wakiex.domain.model.users.FaveStatus;
import com.brirelor.wakiex.domain.model.users.UserFav;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FavStatusCallback implements Function1
{
    public final int mode;
    public final String userId;
    public final FavesInteractor owner;

    public FavStatusCallback(FavesInteractor owner, String userId, int mode)
    {
        this.mode = mode;
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public final Object invoke(Object p1)
    {
        int mode = this.mode;
        String userId = this.userId;
        FavesInteractor owner = this.owner;
        UserFav res = (UserFav)p1;
        // Only the default branch reads res, so modes 0 and 1 also work with a null argument.
        switch (mode) {
            case 0:
                owner.removeSubject.onNext(new IdEvent(userId));
                return Unit.INSTANCE;
            case 1:
                // Both status branches send the update through owner.api.send and cast its result
                // to ClubEvent2 before pushing it to suggestedSubject.
                owner.suggestedSubject.onNext((ClubEvent2)owner.api.send(new FavRepositoryImpl$FaveStatusUpdated(userId, FaveStatus.NO)));
                return Unit.INSTANCE;
            default:
                owner.suggestedSubject.onNext((ClubEvent2)owner.api.send(new FavRepositoryImpl$FaveStatusUpdated(userId, res.getUser().getFaveStatus())));
                return Unit.INSTANCE;
        }
    }
}
