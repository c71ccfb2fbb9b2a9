/*
 * Handles a confirmation-dialog click by sending one of four club-membership requests, chosen by
 * the actionType fixed at construction: 0 grants ADMIN rights, 1 transfers club leadership, 2
 * revokes ADMIN rights, and any other value removes the member from the club. Each branch reads
 * the presenter from the activity at click time and does nothing if it is null. Otherwise it takes
 * the club id from the presenter and the user id from the member, then hands the request to
 * RequestExecutor.execute along with a success handler and an error handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.brirelor.wakiex.data.model.ClubIdUserIdParams;
import com.brirelor.wakiex.data.model.ClubMemberRightsActionParams;
import com.brirelor.wakiex.domain.model.club.ClubUserMember;
import com.brirelor.wakiex.domain.model.club.UserClubRole;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubMembersActivity;
import com.brirelor.wakiex.data.model.ApiAction;

public final class ClubMemberActionListener implements DialogInterface.OnClickListener {
    /**
     * Selects the request sent on click: 0, 1 or 2, with every other value falling through to
     * member removal.
     */
    public final int actionType;
    public final ClubMembersActivity activity;
    public final ClubUserMember member;

    public ClubMemberActionListener(ClubMembersActivity activity, ClubUserMember member, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.member = member;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so the pressed button has no effect on which request
        // is sent.
        switch (this.actionType) {
            case 0: {
                // The presenter is looked up on each click rather than stored, so a listener
                // outlives no presenter reference; a null presenter makes the click a no-op.
                ClubMembersPresenter presenter = (ClubMembersPresenter) this.activity.getPresenter().presenter;
                if (presenter != null) {
                    ClubUserMember member = this.member;
                    // These getClass() calls serve only as null checks, so a null member, club id,
                    // user id or role throws NullPointerException before any request is built.
                    member.getClass();
                    ClubUpdater interactor = presenter.clubsInteractor;
                    String clubId = presenter.club.getId();
                    String userId = member.getUser().getId();
                    // Granting always uses the ADMIN role; case 2 revokes that same role.
                    UserClubRole role = UserClubRole.ADMIN;

                    // The interactor must actually be a ClubEventBus, because its provider is the
                    // way to reach the API service; any other ClubUpdater throws
                    // ClassCastException here.
                    ClubEventBus bus = (ClubEventBus) interactor;
                    clubId.getClass();
                    userId.getClass();
                    role.getClass();
                    // On success the result is routed to the presenter's
                    // updateClubUserMember(ClubUserMember) through ClubEventHandler, and on
                    // failure to ClubChatResultHandler(29); the trailing null, three false flags
                    // and 124 are identical in all four branches.
                    RequestExecutor.execute(
                            ((ApiProvider) bus.provider).apiService.executeRequest(ApiAction.GRANT_CLUB_MEMBER_RIGHTS,
                                            new ClubMemberRightsActionParams(clubId, userId, role), true),
                            new ClubEventHandler(1, presenter, ClubMembersPresenter.class,
                                    "updateClubUserMember",
                                    "updateClubUserMember(Lcom/brirelor/wakiex/domain/model/club/ClubUserMember;)V", 0, 13),
                            new ClubChatResultHandler(29),
                            null, false, false, false, 124);
                }
                break;
            }
            case 1: {
                ClubMembersPresenter presenter = (ClubMembersPresenter) this.activity.getPresenter().presenter;
                if (presenter != null) {
                    ClubUserMember member = this.member;
                    member.getClass();
                    ClubUpdater interactor = presenter.clubsInteractor;
                    String clubId = presenter.club.getId();
                    String userId = member.getUser().getId();

                    ClubEventBus bus = (ClubEventBus) interactor;
                    clubId.getClass();
                    userId.getClass();
                    // Leadership transfer sends only the club and user ids, with no role, and
                    // reports through ClubMembersHandler(presenter, 1) and error handler 26.
                    RequestExecutor.execute(
                            ((ApiProvider) bus.provider).apiService.executeRequest(ApiAction.TRANSFER_CLUB_LEADERSHIP,
                                            new ClubIdUserIdParams(clubId, userId),
                                            true),
                            new unnamed.ClubMembersHandler(presenter, 1),
                            new unnamed.ClubChatResultHandler(26),
                            null, false, false, false, 124);
                }
                break;
            }
            case 2: {
                ClubMembersPresenter presenter = (ClubMembersPresenter) this.activity.getPresenter().presenter;
                if (presenter != null) {
                    ClubUserMember member = this.member;
                    member.getClass();
                    ClubUpdater interactor = presenter.clubsInteractor;
                    String clubId = presenter.club.getId();
                    String userId = member.getUser().getId();
                    UserClubRole role = UserClubRole.ADMIN;

                    ClubEventBus bus = (ClubEventBus) interactor;
                    clubId.getClass();
                    userId.getClass();
                    role.getClass();
                    // Revoke results go to ClubMemberRemovalHandler in mode 0, while the removal
                    // branch uses the same handler in mode 1, both holding the member.
                    RequestExecutor.execute(
                            ((ApiProvider) bus.provider).apiService.executeRequest(ApiAction.REVOKE_CLUB_MEMBER_RIGHTS,
                                            new ClubMemberRightsActionParams(clubId, userId, role), true),
                            new unnamed.ClubMemberRemovalHandler(presenter, member, 0),
                            new unnamed.ClubChatResultHandler(27),
                            null, false, false, false, 124);
                }
                break;
            }
            // This branch catches every actionType other than 0 to 2, so an unexpected value ends
            // up removing the member.
            default: {
                ClubMembersPresenter presenter = (ClubMembersPresenter) this.activity.getPresenter().presenter;
                if (presenter != null) {
                    ClubUserMember member = this.member;
                    member.getClass();
                    ClubUpdater interactor = presenter.clubsInteractor;
                    String clubId = presenter.club.getId();
                    String userId = member.getUser().getId();

                    ClubEventBus bus = (ClubEventBus) interactor;
                    // Here the request comes from the bus's own removeClubMember rather than
                    // apiService.executeRequest, and clubId and userId get no explicit null check
                    // first.
                    RequestExecutor.execute(bus.removeClubMember(clubId, userId),
                            new ClubMemberRemovalHandler(presenter, member, 1),
                            new ClubChatResultHandler(25),
                            null, false, false, false, 124);
                }
                break;
            }
        }

    }
}
