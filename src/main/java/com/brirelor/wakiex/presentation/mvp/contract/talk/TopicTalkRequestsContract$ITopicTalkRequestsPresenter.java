package com.brirelor.wakiex.presentation.mvp.contract.talk;

/**
 * Adds boost start and stop, help and back handling to the shared presenter.
 */
public interface TopicTalkRequestsContract$ITopicTalkRequestsPresenter
        extends IBaseTalkRequestsPresenter<TopicTalkRequestsContract$ITopicTalkRequestsView> {

    void onBackPressed();

    void stopBoost();

    void helpClicked();

    void stopBoostClicked();

    void startBoostClicked();

}
