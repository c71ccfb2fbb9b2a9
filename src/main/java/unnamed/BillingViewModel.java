/*
 * Subscribes once to the repository's update stream on the first onStart and connects to the
 * billing manager under its own client id. On onCleared it releases that id, disposes the
 * subscription and then lets the base class clear. The started flag stops a repeat subscription.
 */
package unnamed;

import java.util.ArrayList;
import rx.Observable;

public final class BillingViewModel extends BaseLoadableState {

    public final BillingRepository source;
    public final ArrayList pendingItems;
    public final PlayBillingManager logger;
    public Subscription2 disposable;
    public boolean started;

    public BillingViewModel(GiftManager giftManager, BillingRepository source, PlayBillingManager logger) {
        this.source = source;
        this.logger = logger;
        this.started = true;
        this.pendingItems = new ArrayList();
    }

    @Override
    public final void onStart() {
        if (this.started) {
            started = false;
            Observable observable = source.updates;
            disposable = observable.subscribe(new MultiplexedCallback(8, new ViewModelCallback(28, this)));
            // toString() is the client id here, and onCleared releases with the same value, so
            // connect and release pair up for this instance.
            String clientId = this.toString();
            logger.connect(clientId, null);
        }
    }

    @Override
    public final void onCleared() {
        logger.release(toString());
        Subscription2 disposable = this.disposable;
        if (disposable != null) {
            disposable.dispose();
        }
        super.onCleared();
    }
}
