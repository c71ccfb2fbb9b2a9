/*
 * Packs several one-argument callbacks into one class and picks the behaviour by a branch number
 * fixed at construction. Branches 0 to 7 take a bitmap, build a notification through the captured
 * helper from the captured intent and push payload, and show it under the stored id. The default
 * branch refreshes a paid-feature hint on a popup view instead. The untyped fields hold whichever
 * objects the chosen branch casts them back to, so the branch number must match the constructor
 * that stored them.
 */
package unnamed;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.os.SystemClock;

import com.brirelor.wakiex.domain.model.datetime.WDateTime;
import com.brirelor.wakiex.domain.model.push.PushPayload;
import com.brirelor.wakiex.presentation.ui.widget.pay.TopicActionsPopupView;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.brirelor.wakiex.domain.model.pay.PaidFeatures;

public final class NotificationImageCallback implements Function1 {

    /**
     * Selects the case in invoke; the second constructor always sets 8, and any value outside 0 to
     * 7 falls to the default case.
     */
    public final int branch;
    /**
     * Owner, intent and payload are typed Object because the two constructors store different
     * types in them; for the hint branch they hold the popup view, the paid features and the
     * expiration time.
     */
    public final Object owner;
    public final Object intent;
    public final Object payload;
    /**
     * Notification id for branches 0 to 7, and the product id passed to the hint update in the
     * default case.
     */
    public final int notificationId;

    /**
     * Captures the helper, content intent, payload and id for one of the notification branches;
     * the branch number is stored as given and not checked.
     */
    public NotificationImageCallback(NotificationHelper owner, PendingIntent intent, PushPayload payload, int notificationId, int branch) {
        this.branch = branch;
        this.owner = owner;
        this.intent = intent;
        this.payload = payload;
        this.notificationId = notificationId;
    }

    public NotificationImageCallback(TopicActionsPopupView owner, PaidFeatures features, int productId, WDateTime expirationTime) {
        this.branch = 8;
        this.owner = owner;
        this.intent = features;
        this.payload = expirationTime;
        this.notificationId = productId;
    }

    /**
     * Runs the stored branch with the callback argument, which branches 0 to 7 cast to a Bitmap;
     * those return Unit, while the default case returns whatever the hint update returns.
     */
    @Override
    public final Object invoke(Object argument) {
        int branch = this.branch;
        int notificationId = this.notificationId;
        Object capturedPayload = this.payload;
        Object capturedIntent = this.intent;
        Object capturedOwner = this.owner;
        switch (branch) {
            case 0: {
                NotificationHelper helper = (NotificationHelper) capturedOwner;
                PendingIntent contentIntent = (PendingIntent) capturedIntent;
                PushPayload payload = (PushPayload) capturedPayload;
                Bitmap bitmap = (Bitmap) argument;
                // The fourth argument is the negated mute flag of the payload in branches 0 and 5,
                // true in branches 1, 2, 3, 6 and 7, and false in branch 4.
                NotificationBuilder builder = helper.buildNotification(contentIntent, payload, bitmap, !payload.isMute(), null);
                NotificationHelper.showBuilt(helper, notificationId, builder);
                return Unit.INSTANCE;
            }
            case 1: {
                NotificationHelper helper = (NotificationHelper) capturedOwner;
                PendingIntent contentIntent = (PendingIntent) capturedIntent;
                PushPayload payload = (PushPayload) capturedPayload;
                Bitmap bitmap = (Bitmap) argument;
                NotificationBuilder builder = helper.buildNotification(contentIntent, payload, bitmap, true, null);
                // The helper's map keyed by notification id remembers the text last shown for each
                // id and when it was shown, so a repeat push can be detected.
                LinkedHashMap recentNotifications = helper.entries;
                String text = payload.getText();
                // Null text is replaced here and again before storing, so entries written by this
                // branch never hold a null text for the equals check.
                if (text == null) {
                    text = "";
                }
                // Example for the check below: text shown for id 5 at 100000 ms and again at
                // 105000 ms gives a 5000 ms gap, which is under 10000, so the flag is set; at
                // 112000 ms it is not.
                RecentNotification recent = (RecentNotification) recentNotifications.get(notificationId);
                // Flag 8 is set when the same text was shown for this id within the last 10 seconds.
                builder.setFlag(8, (recent == null || !recent.text.equals(text) || SystemClock.elapsedRealtime() - recent.shownAt >= 10000) ? false : true);
                NotificationHelper.showBuilt(helper, notificationId, builder);
                // The entry is written only after showing, so the check above always compares
                // against the previous display of this id.
                Integer key = Integer.valueOf(notificationId);
                String shownText = payload.getText();
                if (shownText == null) {
                    shownText = "";
                }
                recentNotifications.put(key, new RecentNotification(SystemClock.elapsedRealtime(), shownText));
                return Unit.INSTANCE;
            }
            case 2: {
                NotificationHelper helper = (NotificationHelper) capturedOwner;
                PendingIntent contentIntent = (PendingIntent) capturedIntent;
                PushPayload payload = (PushPayload) capturedPayload;
                Bitmap bitmap = (Bitmap) argument;
                NotificationHelper.showBuilt(helper, notificationId, helper.buildNotification(contentIntent, payload, bitmap, true, null));
                return Unit.INSTANCE;
            }
            case 3: {
                NotificationHelper helper = (NotificationHelper) capturedOwner;
                PendingIntent contentIntent = (PendingIntent) capturedIntent;
                PushPayload payload = (PushPayload) capturedPayload;
                Bitmap bitmap = (Bitmap) argument;
                NotificationHelper.showBuilt(helper, notificationId, helper.buildNotification(contentIntent, payload, bitmap, true, null));
                return Unit.INSTANCE;
            }
            case 4: {
                NotificationHelper helper = (NotificationHelper) capturedOwner;
                PendingIntent contentIntent = (PendingIntent) capturedIntent;
                PushPayload payload = (PushPayload) capturedPayload;
                Bitmap bitmap = (Bitmap) argument;
                NotificationHelper.showBuilt(helper, notificationId, helper.buildNotification(contentIntent, payload, bitmap, false, null));
                return Unit.INSTANCE;
            }
            case 5: {
                NotificationHelper helper = (NotificationHelper) capturedOwner;
                PendingIntent contentIntent = (PendingIntent) capturedIntent;
                PushPayload payload = (PushPayload) capturedPayload;
                Bitmap bitmap = (Bitmap) argument;
                NotificationHelper.showBuilt(helper, notificationId, helper.buildNotification(contentIntent, payload, bitmap, !payload.isMute(), null));
                return Unit.INSTANCE;
            }
            case 6: {
                NotificationHelper helper = (NotificationHelper) capturedOwner;
                PendingIntent contentIntent = (PendingIntent) capturedIntent;
                PushPayload payload = (PushPayload) capturedPayload;
                Bitmap bitmap = (Bitmap) argument;
                NotificationHelper.showBuilt(helper, notificationId, helper.buildNotification(contentIntent, payload, bitmap, true, null));
                return Unit.INSTANCE;
            }
            case 7: {
                NotificationHelper helper = (NotificationHelper) capturedOwner;
                PendingIntent contentIntent = (PendingIntent) capturedIntent;
                PushPayload payload = (PushPayload) capturedPayload;
                Bitmap bitmap = (Bitmap) argument;
                NotificationHelper.showBuilt(helper, notificationId, helper.buildNotification(contentIntent, payload, bitmap, true, null));
                return Unit.INSTANCE;
            }
            // Any branch other than 0 to 7 lands here and reads the fields as popup view, paid
            // features and expiration time, with the int field as the product id.
            default: {
                TopicActionsPopupView popupView = (TopicActionsPopupView) capturedOwner;
                PaidFeatures features = (PaidFeatures) capturedIntent;
                WDateTime expirationTime = (WDateTime) capturedPayload;
                return TopicActionsPopupView.updatePaidHint(popupView, features, notificationId, expirationTime);
            }
        }
    }
}
