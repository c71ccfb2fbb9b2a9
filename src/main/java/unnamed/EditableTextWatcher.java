/*
 * Pushes each finished edit to a deferred subscription, but only while its subscriptions' enabled
 * flag is false. Both type values take the same path, and the other two TextWatcher callbacks do
 * nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

public final class EditableTextWatcher implements TextWatcher {
  public final int type;
  public final DeferredSubscription pendingAction;

  public EditableTextWatcher(DeferredSubscription pendingAction, int type) {
    this.type = type;
    this.pendingAction = pendingAction;
  }

  @Override
  public final void afterTextChanged(Editable editable) {
    switch (type) {
      case 0:
        // While enabled is true, the edit is not forwarded, and the watcher keeps no copy of it.
        if (!pendingAction.subscriptions.enabled) {
          pendingAction.onNext(editable);
        }
        break;
      default:
        if (!pendingAction.subscriptions.enabled) {
          pendingAction.onNext(editable);
        }
        break;
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public final void onTextChanged(CharSequence text, int start, int before, int count) {
  }
}
