/*
 * View contract for a talk request list. Beyond list display, it shows accept progress, the
 * checked request and its expiry, errors and dialogs, and opens user, topic, dialer or splash
 * screens.
 */
package com.brirelor.wakiex.presentation.mvp.contract.talk;

import com.brirelor.wakiex.domain.model.talk.TalkRequest;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.presentation.model.Talk;
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface IBaseTalkRequestsView extends IEntityListView<TalkRequest> {

    void showAcceptingRequestProgress(boolean show);

    void changeCheckedRequest(TalkRequest item);

    void updateCheckedRequestExpiredTime();

    void setTalkRequestExpire(int cancellationTime);

    void showUserDeclinedRequestError();

    void openSplashScreen();

    void showCallNotAvailableMessage(String message);

    void openUserScreen(User user);

    void openTopicScreen(Topic topic);

    void openDialerScreen(Talk talk);

    void showAlreadyIsInCallDialog();

    /**
     * Takes a no-argument Kotlin callback that returns Unit, passed as the follow-up step of the
     * mic permission check.
     */
    void checkMicPermissions(Function0<Unit> doAfter);
}
