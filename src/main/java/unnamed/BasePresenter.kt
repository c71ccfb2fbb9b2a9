package unnamed

import com.brirelor.wakiex.presentation.mvp.core.MvpPresenter
import rx.subscriptions.CompositeSubscription

/**
 * Base of the newer presenters, over the program's MvpPresenter: onStart runs when a view is
 * attached, detachView when it goes, and onDestroy drops the subscriptions the presenter holds.
 */
abstract class BasePresenter<VIEW> : MvpPresenter<VIEW>() {

    @JvmField
    val subscriptions = CompositeSubscription()

    val value: VIEW?
        get() = view

    val isViewAttached: Boolean
        get() = isAttached

    override fun onViewAttached() {
        onStart()
    }

    open fun onStart() {}

    override fun onViewDetached() {
        detachView()
    }

    open fun detachView() {
        super.onViewDetached()
    }

    override fun onDestroy() {
        subscriptions.clear()
    }

    open fun destroy() {
        onDestroy()
    }
}
