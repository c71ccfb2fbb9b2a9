package com.brirelor.wakiex.presentation.mvp.contract.talk;

/**
 * Adds help and my-topics actions to the shared talk requests presenter.
 */
public interface AllTalkRequestsContract$IAllTalkRequestsPresenter
        extends IBaseTalkRequestsPresenter<AllTalkRequestsContract$IAllTalkRequestsView> {

    void helpClicked();

    void toMyTopicsClicked();

}
