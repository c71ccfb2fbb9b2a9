/*
 * Holds one follow-up step for a club membership request and runs it when the request finishes.
 * The caseIndex picks the step: 0 and 2 handle success, while 1 and every other value handle
 * failure. Every step removes the member's id from the owner's pendingIds, and only the success
 * steps also call removeRequest.
 */
package unnamed;

import com.brirelor.wakiex.domain.model.club.ClubUserPotentialMember;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClubMemberRemovalCallback
implements Function1 {

    public final int caseIndex;
    public final ClubRequestsPresenter owner;

    public final ClubUserPotentialMember member;

    public ClubMemberRemovalCallback(ClubRequestsPresenter presenter, ClubUserPotentialMember potentialMember, int caseIndex) {
        this.caseIndex = caseIndex;
        owner = presenter;
        member = potentialMember;
    }

    @Override
    public Object invoke(Object result) {
        // On failure the result must be a non-null Throwable, because calling getClass on null
        // throws NullPointerException.
        switch(caseIndex) {
            case 0:
                result = (Void) result;
                owner.pendingIds.remove(member.getId());
                owner.removeRequest(member.getId());

                return Unit.INSTANCE;
            case 1:
                ((Throwable) result).getClass();
                owner.pendingIds.remove(member.getId());

                return Unit.INSTANCE;
            case 2:
                result = (Void) result;
                owner.pendingIds.remove(member.getId());
                owner.removeRequest(member.getId());

                return Unit.INSTANCE;
            default:
                ((Throwable) result).getClass();
                owner.pendingIds.remove(member.getId());

                return Unit.INSTANCE;
        }
    }

}
