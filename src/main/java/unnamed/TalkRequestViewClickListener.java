/*
 * Click listener for a TalkRequestNotificationView that reports which button was pressed to the
 * view's TalkRequestActionListener. The action code set at construction picks the method: 0
 * accept, 1 decline, 2 profile, 3 chat, 4 later, any other value close. Each branch reads the
 * view's isShowing, notification and listener fields at click time, and writes notification back
 * to null. The view's state is therefore shared between this listener and the view.
 */
package unnamed;

import android.view.View;

import com.brirelor.wakiex.domain.model.talk.TalkRequestNotification;
import com.brirelor.wakiex.presentation.ui.widget.requests.TalkRequestNotificationView;

public final class TalkRequestViewClickListener implements View.OnClickListener {
    public final int action;
    public final TalkRequestNotificationView view;

    public TalkRequestViewClickListener(TalkRequestNotificationView talkRequestNotificationView, int action) {
        this.action = action;
        this.view = talkRequestNotificationView;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        TalkRequestNotificationView talkRequestNotificationView = this.view;
        // Every branch follows the same steps and differs only in the listener method it calls.
        switch (action) {
            case 0:
                // While isShowing is true the click is ignored entirely, so it neither reports nor
                // consumes the notification.
                if (!talkRequestNotificationView.isShowing) {
                    TalkRequestNotification talkRequestNotification = talkRequestNotificationView.notification;
                    if (talkRequestNotification != null) {
                        // notification is cleared before the listener is called. A second click,
                        // including one triggered from inside the callback, finds null and reports
                        // nothing, so the current notification reaches at most one listener call.
                        talkRequestNotificationView.notification = null;
                        TalkRequestActionListener actionListener = talkRequestNotificationView.listener;
                        // With no listener set, the notification is still cleared, but no one is
                        // told about it.
                        if (actionListener != null) {
                            actionListener.onAcceptClick(talkRequestNotification);
                        }
                    }
                    // show() runs whenever the view was not showing, even if there was no
                    // notification to report.
                    talkRequestNotificationView.show();
                }
                break;
            case 1:
                if (!talkRequestNotificationView.isShowing) {
                    TalkRequestNotification talkRequestNotification2 = talkRequestNotificationView.notification;
                    if (talkRequestNotification2 != null) {
                        talkRequestNotificationView.notification = null;
                        TalkRequestActionListener actionListener2 = talkRequestNotificationView.listener;
                        if (actionListener2 != null) {
                            actionListener2.onDeclineClick(talkRequestNotification2);
                        }
                    }
                    talkRequestNotificationView.show();
                }
                break;
            case 2:
                if (!talkRequestNotificationView.isShowing) {
                    TalkRequestNotification talkRequestNotification3 = talkRequestNotificationView.notification;
                    if (talkRequestNotification3 != null) {
                        talkRequestNotificationView.notification = null;
                        TalkRequestActionListener actionListener3 = talkRequestNotificationView.listener;
                        if (actionListener3 != null) {
                            actionListener3.onProfileClick(talkRequestNotification3);
                        }
                    }
                    talkRequestNotificationView.show();
                }
                break;
            case 3:
                if (!talkRequestNotificationView.isShowing) {
                    TalkRequestNotification talkRequestNotification4 = talkRequestNotificationView.notification;
                    if (talkRequestNotification4 != null) {
                        talkRequestNotificationView.notification = null;
                        TalkRequestActionListener actionListener4 = talkRequestNotificationView.listener;
                        if (actionListener4 != null) {
                            actionListener4.onChatClick(talkRequestNotification4);
                        }
                    }
                    talkRequestNotificationView.show();
                }
                break;
            case 4:
                if (!talkRequestNotificationView.isShowing) {
                    TalkRequestNotification talkRequestNotification5 = talkRequestNotificationView.notification;
                    if (talkRequestNotification5 != null) {
                        talkRequestNotificationView.notification = null;
                        TalkRequestActionListener actionListener5 = talkRequestNotificationView.listener;
                        if (actionListener5 != null) {
                            actionListener5.onLaterClick(talkRequestNotification5);
                        }
                    }
                    talkRequestNotificationView.show();
                }
                break;
            // Any action code outside 0 to 4 is handled as the close button.
            default:
                if (!talkRequestNotificationView.isShowing) {
                    TalkRequestNotification talkRequestNotification6 = talkRequestNotificationView.notification;
                    if (talkRequestNotification6 != null) {
                        talkRequestNotificationView.notification = null;
                        TalkRequestActionListener actionListener6 = talkRequestNotificationView.listener;
                        if (actionListener6 != null) {
                            actionListener6.onCloseClick(talkRequestNotification6);
                        }
                    }
                    talkRequestNotificationView.show();
                }
                break;
        }
    }
}
