/*
 * Applies big-text styling: apply wraps the builder held by the given ResolvedPath in a
 * Notification.BigTextStyle with no big title and bigText as the expanded text.
 */
package unnamed;

import android.app.Notification;

public final class BigTextNotificationStyle extends AttributesTaskItem {
    public CharSequence bigText;

    @Override // unnamed.AttributesTaskItem
    public final void apply(ResolvedPath builder) {
        new Notification.BigTextStyle((Notification.Builder) builder.builder).setBigContentTitle(null).bigText(this.bigText);
    }

    @Override // unnamed.AttributesTaskItem
    public final String getName() {
        return "androidx.core.app.NotificationCompat$BigTextStyle";
    }

    public BigTextNotificationStyle(int i) {
        super(i);
    }
}
