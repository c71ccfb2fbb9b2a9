/*
 * Forwards one value to a stored target, using the integer kind to choose which callback type the
 * target is cast to before its invoke runs. accept, consume and apply each switch on kind, while
 * handle ignores kind and treats the target as a RolloutsListener. Both fields are fixed at
 * construction, and a kind that does not match the target's real type fails with
 * ClassCastException when called.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.brirelor.android.voip.pjsip.SipCall;
import com.brirelor.wakiex.presentation.ui.activity.gifts.SingleGiftConfettiActivity;
import com.brirelor.wakiex.presentation.ui.widget.chat.RecordVoiceMessageView;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileActionsView;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Callback that redirects invoke to the target function chosen by kind.
 */
public final class DispatchCallback implements FunctionCallback, ConsumerCallback, ProviderHandler, ValueConsumer {

    /**
     * Values not listed in a switch take that switch's default branch, so kind 5 in accept treats
     * the target as an EventHandler.
     */
    public final int kind;
    public final Object target;

    public DispatchCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object t) {
        switch (kind) {
            case 18:
                ((SuccessCallback) target).invoke(t);
                break;
            case 19:
                ((ItemCallback) target).invoke(t);
                break;
            case 20:
                ((SuccessCallback) target).invoke(t);
                break;
            default: {
                EventHandler handler = (EventHandler) target;
                // Reading this static field initializes CallbackHost if it was not already
                // initialized; kinds 10, 14, 16 and 23 in consume do the same with their own
                // classes.
                HostCompanion companion = CallbackHost.COMPANION;
                handler.invoke(t);
            }
        }

    }

    /**
     * Adds the listener to the firebase config's subscriber set before asking its loader for a
     * task. The listener is therefore already registered when a FetchCompleteListener (kind 7) is
     * attached to that task with the handler's executor.
     */
    @Override
    public void handle(LazyProvider deferredProvider) {
        RolloutsListener listener = (RolloutsListener) target;
        ResolvedPath rolloutsStateSubscriptionHandler = ((ConfigRegistry) (ConfigRegistryApi) deferredProvider.get()).getConfig("firebase").subscriptionHandler;
        ((Set) rolloutsStateSubscriptionHandler.subscribers).add(listener);
        Task task = ((ConfigLoader) rolloutsStateSubscriptionHandler.configLoader).loadTask();
        task.e((Executor) rolloutsStateSubscriptionHandler.executor, new FetchCompleteListener(rolloutsStateSubscriptionHandler, task, listener, 7));
        // Level 3 is Log.DEBUG, so the line appears only when debug logging is on for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", (Throwable)null);
        }
    }

    /**
     * Several kinds share a type: 3, 6, 7 and 11 all use ObservableProducer. Unlisted kinds such
     * as 0, 2, 4 and 5 reach the CompletionCallback default.
     */
    @Override
    public void consume(Object t) {
        switch (kind) {
            case 1:
                ((ObservableFactory) target).invoke(t);
                break;
            case 3:
                ((ObservableProducer) target).invoke(t);
                break;
            case 6:
                ((ObservableProducer) target).invoke(t);
                break;
            case 7:
                ((ObservableProducer) target).invoke(t);
                break;
            case 8:
                ((UpdateCallback) target).invoke(t);
                break;
            case 9:
                ((EventHandler) target).invoke(t);
                break;
            case 10: {
                ActionCallback callback = (ActionCallback) target;
                DelegatedProperty[] properties = ProfileActionsView.viewProperties;
                callback.invoke(t);
                break;
            }
            case 11:
                ((ObservableProducer) target).invoke(t);
                break;
            case 13:
                ((EventCallback) target).invoke(t);
                break;
            case 14: {
                EventCallback callback = (EventCallback) target;
                DelegatedProperty[] properties = RecordVoiceMessageView.viewProperties;
                callback.invoke(t);
                break;
            }
            case 16: {
                ActionCallback callback = (ActionCallback) target;
                HostCompanion companion = ActionHost.COMPANION;
                callback.invoke(t);
                break;
            }
            case 17:
                ((EventCallback) target).invoke(t);
                break;
            case 21:
                ((StateCallback) target).invoke(t);
                break;
            case 23: {
                EventCallback callback = (EventCallback) target;
                MultiTypeHandler companion = SingleGiftConfettiActivity.Companion;
                callback.invoke(t);
                break;
            }
            case 24:
                // This is the only branch that does not call invoke directly; it passes the target
                // and the value to SipCall.invokeSubscriber.
                SipCall.invokeSubscriber((EventCallback) target, t);
                break;
            case 25:
                ((EventCallback) target).invoke(t);
                break;
            case 26:
                ((ChangeCallback) target).invoke(t);
                break;
            case 27:
                ((ChangeCallback) target).invoke(t);
                break;
            case 28:
                ((SelectionCallback) target).invoke(t);
                break;
            default:
                ((CompletionCallback) target).invoke(t);
        }

    }

    /**
     * Returns the target's result cast to the type its kind expects: kind 4 gives a Boolean, 0 and
     * 5 use ObservableFactory, and unlisted kinds reach the VoidFunction default.
     */
    @Override
    public Object apply(Object t) {
        switch (kind) {
            case 0:
                return (ObservableResult) ((ObservableFactory) target).invoke(t);
            case 2:
                return (ObservableResult) ((ObservableProducer) target).invoke(t);
            case 4:
                return (Boolean) ((BooleanFunction) target).invoke(t);
            case 5:
                return (ObservableResult) ((ObservableFactory) target).invoke(t);
            default:
                return (Void) ((VoidFunction) target).invoke(t);
        }
    }
}
