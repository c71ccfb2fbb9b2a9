package unnamed;

import rx.subscriptions.CompositeSubscription;

/**
 * reset forgets the state and the loaded flag; only release touches the buffer. A detached view
 * goes through reset, a destroyed presenter through release.
 */
public abstract class BaseLoadableState<VIEW> extends BasePresenter<VIEW> {
    public Object _state;
    public final CompositeSubscription buffer;
    public boolean loaded;

    public BaseLoadableState() {
        this.buffer = this.subscriptions;
    }

    @Override
    public void detachView() {
        super.detachView();
        reset();
    }

    @Override
    public void onDestroy() {
        release();
    }

    public void reset() {
        this._state = null;
        this.loaded = false;
    }

    public void release() {
        CompositeSubscription disposableBag = this.buffer;
        disposableBag.clear();
        disposableBag.unsubscribe();
    }
}
