/*
 * A static helper that passes an Icon to a big-picture notification style's bigLargeIcon.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class NotificationStyleCompat {
	public static void setBigLargeIcon(Notification.BigPictureStyle style, Icon icon) {
		style.bigLargeIcon(icon);
	}
}
