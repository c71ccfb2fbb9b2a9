/*
 * Contract for a call dialer widget. Callers push talk and profile data, elapsed call time,
 * telecom connection status and call statistics into it. They also register listeners for user,
 * hang-up, microphone, speakerphone and quiz taps, and can enable or disable hang-up.
 */
package com.brirelor.wakiex.presentation.ui.widget.dialer;

import com.brirelor.wakiex.domain.model.talk.CallStatData;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.profile.Profile;
import com.brirelor.wakiex.presentation.model.Talk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface IDialerWidget {

    void showTalkInfo(Talk talk, Profile profile);

    void updateCallTime(long durationMillis);

    void talkUpdated(Talk talk);

    void telecomConnectionStatusChanged(boolean enabled);

    void showCallStatData(CallStatData statData);

    void initMediaButtons(boolean micEnabled, boolean speakerphoneEnabled);

    /**
     * Listeners are Kotlin function types, so Java callers must return Unit.INSTANCE from each
     * lambda.
     */
    void setOnUserClickListener(Function1<? super User, Unit> listener);

    void setOnHangupClickListener(Function0<Unit> listener);

    void setHangUpEnabled(boolean enabled);

    void setOnMicClickListener(Function1<? super Boolean, Unit> listener);

    void setOnSpeakerphoneClickListener(Function1<? super Boolean, Unit> listener);

    void setOnQuizButtonClickListener(Function0<Unit> listener);
}
