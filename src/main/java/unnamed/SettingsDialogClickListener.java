/*
 * Dialog button handler for AiDialerActivity whose action is chosen by the integer given at
 * construction. With 0 it ends the call through the presenter's view. With any other value it
 * marks that permission was requested and opens the system app-details settings screen for this
 * package. Both branches require non-null dialog and button arguments, skip the presenter step
 * when no view is attached, and return Unit.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.brirelor.wakiex.presentation.ui.activity.talk.AiDialerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsDialogClickListener implements Function2 {
    public final int which;
    public final AiDialerActivity activity;

    public SettingsDialogClickListener(AiDialerActivity aiDialerActivity, int which) {
        this.which = which;
        this.activity = aiDialerActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.which) {
            case 0:
                ((DialogInterface) obj).getClass();
                ((Integer) obj2).getClass();
                // The presenter's view field is read at click time and may be null, so the call is
                // guarded.
                AiDialerBasePresenter aiDialerBasePresenter = (AiDialerBasePresenter) this.activity.getPresenter().view;
                if (aiDialerBasePresenter != null) {
                    aiDialerBasePresenter.endCall();
                }
                return Unit.INSTANCE;
            default:
                ((DialogInterface) obj).getClass();
                ((Integer) obj2).getClass();
                AiDialerBasePresenter aiDialerBasePresenter2 = (AiDialerBasePresenter) this.activity.getPresenter().view;
                if (aiDialerBasePresenter2 != null) {
                    aiDialerBasePresenter2.wasPermissionRequested = true;
                }
                // Open the system settings page of this app
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                AiDialerActivity aiDialerActivity = this.activity;
                // The package scheme with this app's package name tells the settings screen which
                // app to show.
                intent.setData(Uri.fromParts("package", aiDialerActivity.getPackageName(), null));
                aiDialerActivity.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
