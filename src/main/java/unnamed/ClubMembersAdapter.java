/*
 * Feeds a paged recycler list of club members that may start with a single invite row.
 * canShowInvite decides whether that row exists, and getHeaderViewCount and
 * getItemViewTypeInternal both ask it, so position 0 is the invite row only while it returns true.
 * Layout resource ids double as view types: onCreateViewHolder inflates the id it is given and
 * builds the matching holder, and onBindViewHolder fills member rows only. The club and canInvite
 * fields are set from outside after construction and are read again on every call, so changing
 * them changes the header on the next layout pass.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.domain.model.club.ClubUserMember;
import com.brirelor.wakiex.domain.model.club.UserClub;
import com.brirelor.wakiex.domain.model.club.UserClubAbility;
import com.brirelor.wakiex.presentation.ui.widget.club.ClubMemberItemView;
import com.brirelor.wakiex.presentation.ui.adapter.clubs.ClubMemberAdapter;
import com.brirelor.wakiex.presentation.ui.adapter.EndlessRecyclerAdapter;

public final class ClubMembersAdapter extends EndlessRecyclerAdapter<ClubUserMember, RecyclerView.ViewHolder> {
    public PresenterActivity inviteCallback;
    public ClubItem club;
    public boolean canInvite;

    public ClubMembersAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * The invite row needs canInvite, plus either a public club or a user ability with superinvite
     * rights. For example, a public club with canInvite true gives true. A private club whose user
     * has no ability object gives false, even when canInvite is true. A null club gives false.
     */
    public final boolean canShowInvite() {
        ClubItem clubItem = this.club;
        if(clubItem == null || !clubItem.isPublic()) {
            ClubItem currentClub = this.club;
            if(currentClub == null) {
                return false;
            }
            UserClub userClub = currentClub.getUserClub();
            if(userClub == null) {
                return false;
            }
            UserClubAbility userClubAbility = userClub.getAbility();
            if(userClubAbility == null || !userClubAbility.getCanSuperinvite()) {
                return false;
            }
        }
        return this.canInvite;
    }

    @Override
    public final int getHeaderViewCount(int position) {
        return this.canShowInvite() ? 1 : 0;
    }

    @Override
    public final int getFooterViewCount(int position) {
        return 0;
    }

    @Override
    public final int getItemViewTypeInternal(int position) {
        // With the invite row shown, position 0 maps to the invite layout and every later position
        // to the member layout. Without it, position 0 is an ordinary member row.
        return position == 0 && this.canShowInvite() ? R.layout.list_item_invite_members : R.layout.list_item_club_member;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.getClass();
        // Only member rows are bound here, so the invite row keeps the hint text it got when its
        // view holder was created.
        if(this.getItemViewType(position) == R.layout.list_item_club_member) {
            ClubMemberAdapter.ClubMemberViewHolder memberHolder = (ClubMemberAdapter.ClubMemberViewHolder)holder;
            ClubUserMember clubUserMember = (ClubUserMember)this.getItem(position);
            // A null item at a member position goes to Checks.fail instead of being bound.
            if(clubUserMember == null) {
                Checks.fail();
            }
            else {
                ClubMemberItemView memberView = (ClubMemberItemView)memberHolder.itemView;
                memberView.getClass();
                memberView.bind(clubUserMember);
                ClubMemberItemView ownerView = (ClubMemberItemView)memberHolder.itemView;
                ownerView.getClass();
                // The club is read through the holder's adapter reference. The view gets a null
                // user club when no club is set.
                ClubItem clubItem = memberHolder.adapter.club;
                ownerView.setOwnUserClub((clubItem == null ? null : clubItem.getUserClub()));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        parent.getClass();
        View view = UiHelpers.inflateView(parent, viewType);
        // The invite row shows the superinvite hint when the user's club ability allows
        // superinvite, and the plain invite hint otherwise.
        if(viewType == R.layout.list_item_invite_members) {
            FallbackViewHolder fallbackViewHolder = new FallbackViewHolder(view);
            view.findViewById(R.id.invite).setOnClickListener(new ClickDispatcher2(28, this));
            TextView descriptionView = (TextView)view.findViewById(R.id.invite_descr);
            int hintRes = R.string.club_invite_hint;
            ClubItem clubItem = this.club;
            if(clubItem != null) {
                UserClub userClub = clubItem.getUserClub();
                if(userClub != null) {
                    UserClubAbility userClubAbility = userClub.getAbility();
                    if(userClubAbility != null && userClubAbility.getCanSuperinvite()) {
                        hintRes = R.string.club_superinvite_hint;
                    }
                }
            }
            descriptionView.setText(hintRes);
            return fallbackViewHolder;
        }
        // Any view type other than the two known layouts gets a FallbackViewHolder.
        return viewType == R.layout.list_item_club_member ? new ClubMemberAdapter.ClubMemberViewHolder(this, view) : new FallbackViewHolder(view);
    }
}
