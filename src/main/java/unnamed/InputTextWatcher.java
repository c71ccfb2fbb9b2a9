package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class InputTextWatcher implements TextWatcher {
    public final ChatFragment owner;
    public final DeferredSubscription subscription;

    public InputTextWatcher(ChatFragment owner, DeferredSubscription subscription) {
        this.owner = owner;
        this.subscription = subscription;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The first edit after isReplying is set only clears the flag. Later edits call
        // subscription.onNext unless subscriptions.parent is set.
        if (owner.isReplying) {
            owner.isReplying = false;
        } else if (!subscription.subscriptions.parent) {
            subscription.onNext(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
