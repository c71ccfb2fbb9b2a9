package unnamed;

/**
 * reset forgets the state and the loaded flag; only release touches the buffer.
 */
public abstract class BaseLoadableState implements StateHolder {
    public Object _state;
    public final DisposableBag buffer;
    public boolean loaded;

    public BaseLoadableState() {
        this.buffer = new DisposableBag(0);
    }

    @Override
    public void reset() {
        this._state = null;
        this.loaded = false;
    }

    @Override
    public void release() {
        DisposableBag disposableBag = this.buffer;
        disposableBag.clear();
        disposableBag.dispose();
    }
}
