/*
 * Serves as a two-argument dialog click callback for DialerActivity, and every branch returns
 * Unit. Each branch first checks that the dialog and the button argument are non-null. It then
 * reads the activity's current presenter, which may be null, so any presenter call is guarded.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brirelor.wakiex.presentation.ui.activity.talk.DialerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Dialog button callbacks of {@link DialerActivity}, selected by {@code variant}:
 *   0: ends the call via the presenter.
 *   1: marks the presenter and opens the app settings.
 *   2: only reads the presenter.
 *   others: open the app settings.
 */
public final class DialerPermissionListener implements Function2 {

    public final int variant;
    public final DialerActivity activity;

    public DialerPermissionListener(DialerActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object dialog, Object which) {
        int stableFlags = DialerActivity.stableFlags;
        switch (this.variant) {
            case 0:
                ((DialogInterface) dialog).getClass();
                ((Integer) which).getClass();
                // endCall(false) is skipped when the activity has no presenter.
                TalkDialerPresenter presenter0 = (TalkDialerPresenter) this.activity.getPresenterHolder().presenter;
                if (presenter0 != null) {
                    presenter0.endCall(false);
                }
                return Unit.INSTANCE;
            case 1:
                ((DialogInterface) dialog).getClass();
                ((Integer) which).getClass();
                TalkDialerPresenter presenter1 = (TalkDialerPresenter) this.activity.getPresenterHolder().presenter;
                if (presenter1 != null) {
                    // The flag is set before the settings screen is launched. With no presenter,
                    // the settings screen still opens.
                    presenter1.started = true;
                }
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data is a package: URI built from the activity's own package name with no
                // fragment, so the intent targets this app's details page in system settings.
                intent.setData(Uri.fromParts("package",
                        this.activity.getPackageName(), null));
                this.activity.startActivity(intent);
                return Unit.INSTANCE;
            case 2:
                ((DialogInterface) dialog).getClass();
                ((Integer) which).getClass();
                TalkDialerPresenter presenter2 = (TalkDialerPresenter) this.activity.getPresenterHolder().presenter;
                return Unit.INSTANCE;
            // Any variant other than 0, 1 or 2 opens the same settings page as variant 1 but
            // leaves the presenter's state untouched.
            default:
                ((DialogInterface) dialog).getClass();
                ((Integer) which).getClass();
                TalkDialerPresenter presenter3 = (TalkDialerPresenter) this.activity.getPresenterHolder().presenter;
                Intent intent2 = new Intent();
                intent2.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package",
                        this.activity.getPackageName(), null));
                this.activity.startActivity(intent2);
                return Unit.INSTANCE;
        }
    }
}
