/*
 * Extends the shared talk requests contract for one topic's requests. It adds back handling, the
 * boost start and stop flow with its dialogs and failure report, a title, help and finishing the
 * screen.
 */
package com.brirelor.wakiex.presentation.mvp.contract.talk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface TopicTalkRequestsContract {

    interface ITopicTalkRequestsPresenter
            extends IBaseTalkRequestsPresenter<TopicTalkRequestsContract.ITopicTalkRequestsView> {

        void onBackPressed();

        void stopBoost();

        void helpClicked();

        void stopBoostClicked();

        void startBoostClicked();

    }

    interface ITopicTalkRequestsView extends IBaseTalkRequestsView {

        void finish();

        void onBoostFailed();

        void setBoostMode(boolean isInBoostMode);

        void showHelpDialog();

        void setTitle(CharSequence title);

        void showStopBoostDialog();

        /**
         * onClickLeave is a Kotlin () -> Unit, seen from Java as Function0<Unit>. Calling invoke()
         * returns Unit.
         */
        void showLeaveBoostDialog(Function0<Unit> onClickLeave);
    }
}
