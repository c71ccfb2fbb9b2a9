/*
 * Presenter contract for a list of talk requests bound to a view of type VIEW. It also receives
 * request actions as a listener and adds pause and resume hooks.
 */
package com.brirelor.wakiex.presentation.mvp.contract.talk;

import com.brirelor.wakiex.domain.model.talk.TalkRequest;
import com.brirelor.wakiex.presentation.mvp.contract.IEntityListPresenter;
import com.brirelor.wakiex.presentation.ui.widget.talk.listeners.DetailedTalkRequestActionsListener;

public interface IBaseTalkRequestsPresenter<VIEW extends IBaseTalkRequestsView>
        extends IEntityListPresenter<TalkRequest, VIEW>, DetailedTalkRequestActionsListener {

    void onPause();

    void onResume();
}
