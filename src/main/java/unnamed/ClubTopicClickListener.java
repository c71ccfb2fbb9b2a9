/*
 * Handles clicks for two actions of a club feed fragment, chosen by the code passed at
 * construction. Action 0 opens the topic-creation screen for the presenter's club. Any other code,
 * while the fragment is animating, hides the banner and requests it again through the presenter's
 * repository. Both paths go through the fragment's presenter and do nothing when no presenter is
 * attached.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubTopicCreateActivity;

public final class ClubTopicClickListener implements View.OnClickListener {
    public final int action;
    public final ClubFeedFragment fragment;

    public ClubTopicClickListener(ClubFeedFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = this.action;
        ClubFeedFragment clubFeedFragment = this.fragment;
        switch(currentAction) {
            case 0: {
                DelegatedProperty[] propertyDelegates = ClubFeedFragment.propertyDelegates2;
                ClubFeedPresenter clubFeedPresenter = (ClubFeedPresenter)clubFeedFragment.getPresenterHolder().presenter;
                // With no presenter attached, the click is ignored.
                if(clubFeedPresenter == null) {
                    return;
                }
                BaseView baseView = (ClubFeedFragment)clubFeedPresenter.view;
                // A presenter whose view is detached starts nothing.
                if(baseView != null) {
                    ClubItem clubItem = clubFeedPresenter.clubItem;
                    // A null club item throws here, before any intent is built.
                    clubItem.getClass();
                    CompositeHelper compositeHelper = ClubTopicCreateActivity.emptyHandler;
                    Context context = baseView.getContext();
                    compositeHelper.getClass();
                    Intent intent = new Intent(context, ClubTopicCreateActivity.class);
                    // The club travels to the new screen under the "ARG_CLUB" extra.
                    Intent clubIntent = intent.putExtra("ARG_CLUB", clubItem);
                    clubIntent.getClass();
                    context.startActivity(clubIntent);
                }
                return;
            }
            default: {
                // The reload runs only while the fragment's animating flag is set and no banner
                // request is pending. A click that comes while isBannerPending is true is ignored.
                if(clubFeedFragment.animating) {
                    ClubFeedPresenter clubFeedPresenter = (ClubFeedPresenter)clubFeedFragment.getPresenterHolder().presenter;
                    if(clubFeedPresenter != null && !clubFeedPresenter.isBannerPending) {
                        // The pending flag is raised before the request starts, so a quick second
                        // click cannot start another load.
                        clubFeedPresenter.isBannerPending = true;
                        clubFeedPresenter.setBannerVisible(false);
                        // The running request is kept in bannerSubscription on the presenter.
                        clubFeedPresenter.bannerSubscription = RequestExecutor.execute(clubFeedPresenter.repository.loadBanner(clubFeedPresenter.clubItem.getId(), null), new ClubChatCardsCallback(clubFeedPresenter, 0), new ClubChatCardsCallback(clubFeedPresenter, 1), null, false, false, false, 124);
                        return;
                    }
                }
            }
        }
    }
}
