/*
 * Lets one object stand in for several callback interfaces by casting a stored delegate according
 * to an integer kind. accept and map switch on kind to pick the delegate's type. A kind that does
 * not match the delegate's real class therefore throws ClassCastException only when the callback
 * fires, not at construction. test and onApplyWindowInsets ignore kind. Kind 1 is the only branch
 * with logic of its own: it drives an activity's connectivity view from a connectivity state.
 */
package unnamed;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import android.view.View;

import com.brirelor.wakiex.presentation.ui.widget.ConnectivityView;
import com.brirelor.wakiex.presentation.ui.widget.feed.BaseTopicCardView;

/**
 * Forwards callbacks to a delegate object; {@code kind} tells which type the delegate has
 * and what to do with it.
 */
public final class DelegatingInvoker implements FunctionCallback, ConsumerCallback, BiPredicate, OnApplyWindowInsetsListener {

    /**
     * Set once by the caller; the same number selects the branch in both accept and map.
     */
    public final int kind;
    public final Object delegate;

    public DelegatingInvoker(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Any kind not listed here falls to the default branch and is treated as a
     * CarouselPresenterCallback.
     */
    @Override public void accept(Object t) {
        switch (kind) {
            case 0: ((SessionCallback) delegate).invoke(t); break;
            case 1: {
                BaseToolbarActivity activity = (BaseToolbarActivity) delegate;
                ConnectivityState state = (ConnectivityState) t;
                // A null state changes nothing on the view.
                if (state != null) {
                    switch (state) {
                        case CONNECTED: activity.getConnectivityView().showConnected(); break;
                        case CONNECTING: activity.getConnectivityView().showConnecting(); break;
                        case ERROR: activity.getConnectivityView().showError(); break;
                        case DISCONNECTED: {
                            ConnectivityView view = activity.getConnectivityView();
                            // Hiding only while the shown flag is set, then clearing the flag,
                            // means repeated DISCONNECTED states set the view to GONE just once.
                            if (view.shown) {
                                view.shown = false;
                                view.setVisibility(View.GONE);
                            }
                            break;
                        }
                    }
                }
                break;
            }
            case 2: ((DialerEventHandler) delegate).invoke(t); break;
            case 5: ((MultiEventHandler) delegate).invoke(t); break;
            case 6: ((MultiEventHandler) delegate).invoke(t); break;
            case 7: ((CallbackHandler) delegate).invoke(t); break;
            case 8: ((CallbackDispatcher3) delegate).invoke(t); break;
            case 11: ((EventSink) delegate).invoke(t); break;
            case 12: ((PayInvoker) delegate).invoke(t); break;
            case 13: ((PayInvoker) delegate).invoke(t); break;
            case 15: ((CallbackDispatcher3) delegate).invoke(t); break;
            case 17: ((ActionDispatcher) delegate).invoke(t); break;
            case 18: ((DispatchHandler) delegate).invoke(t); break;
            case 19: ((DispatchHandler) delegate).invoke(t); break;
            case 22: ((Selector) delegate).invoke(t); break;
            case 23: ((CarouselEventHandler) delegate).invoke(t); break;
            case 24: ((CarouselEventHandler) delegate).invoke(t); break;
            case 25: ((CarouselEventHandler) delegate).invoke(t); break;
            case 26: ((FeedUpdateHandler) delegate).invoke(t); break;
            case 27: ((TopicCallbackHandler) delegate).invoke(t); break;
            case 28: ((ActionFunction) delegate).invoke(t); break;
            default: ((CarouselPresenterCallback) delegate).invoke(t); break;
        }
    }

    /**
     * Kinds 3 and 20 use their own delegate types; 9, 10, 16 and every other kind treat the
     * delegate as a DigitsReplacer.
     */
    @Override public Object map(Object t) {
        switch (kind) {
            case 3: return ((ReactionComparator) delegate).invoke(t);
            case 9: return ((DigitsReplacer) delegate).invoke(t);
            case 10: return ((DigitsReplacer) delegate).invoke(t);
            case 16: return ((DigitsReplacer) delegate).invoke(t);
            case 20: return ((Selector) delegate).invoke(t);
            default: return ((DigitsReplacer) delegate).invoke(t);
        }
    }

    @Override public Object test(Object t, Object u) {
        // Every kind casts the delegate to MultiFunction2 here and returns its result as is.
        return ((MultiFunction2) delegate).apply(t, u);
    }

    @Override public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        BaseTopicCardView.applyActionBarOffsets((BaseTopicCardView) delegate, view, insets);
        // The same insets object that was received is returned, after the card has applied its
        // offsets.
        return insets;
    }
}
