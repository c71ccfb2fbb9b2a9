/*
 * Declares the component that hands out the presenter for all talk requests.
 */
package com.brirelor.wakiex.presentation.dagger.component.talk;

import com.brirelor.wakiex.presentation.mvp.contract.talk.AllTalkRequestsContract;


public interface AllTalkRequestsComponent {
    AllTalkRequestsContract.IAllTalkRequestsPresenter getPresenter();
}
