package com.brirelor.wakiex.presentation.mvp.contract.talk;

import com.brirelor.wakiex.domain.model.users.User;

/**
 * Adds a help dialog and user feed navigation to the shared talk requests view.
 */
public interface AllTalkRequestsContract$IAllTalkRequestsView extends IBaseTalkRequestsView {

    void showHelpDialog();

    void openUserFeedScreen(User user);

}
