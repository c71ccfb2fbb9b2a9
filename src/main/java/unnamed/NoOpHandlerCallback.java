package unnamed;

import android.os.Handler;
import android.os.Message;

/** Consumes every message without acting on it. */
public final class NoOpHandlerCallback implements Handler.Callback {
  @Override
  public final boolean handleMessage(Message message) {
    // Returning true stops Handler from calling its own handleMessage.
    return true;
  }
}
