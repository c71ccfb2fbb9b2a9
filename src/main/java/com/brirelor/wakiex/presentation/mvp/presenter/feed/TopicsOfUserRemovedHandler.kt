/*
 * Forwards a String value to the presenter's onTopicsOfUserRemoved method unchanged.
 */
package com.brirelor.wakiex.presentation.mvp.presenter.feed

private class TopicsOfUserRemovedHandler(presenter: BaseFeedPresenter<*>) : (String) -> Unit by presenter::onTopicsOfUserRemoved
