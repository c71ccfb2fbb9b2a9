/*
 * Extends the shared talk requests contract for the screen with all requests. It adds help, a jump
 * to the user's topics and opening a user's feed.
 */
package com.brirelor.wakiex.presentation.mvp.contract.talk;

import com.brirelor.wakiex.domain.model.users.User;

public interface AllTalkRequestsContract {

    interface IAllTalkRequestsPresenter
            extends IBaseTalkRequestsPresenter<AllTalkRequestsContract.IAllTalkRequestsView> {

        void helpClicked();

        void toMyTopicsClicked();

    }

    interface IAllTalkRequestsView extends IBaseTalkRequestsView {

        void showHelpDialog();

        void openUserFeedScreen(User user);

    }
}
