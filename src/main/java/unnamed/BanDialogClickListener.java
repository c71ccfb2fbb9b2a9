/*
 * Turns a tap on a ban dialog button into a ban request for a fixed ban period, sent through the
 * profile actions presenter's inner presenter. The kind given at construction picks the boolean
 * flag passed with the ban, so one class serves two dialogs.
 */
package unnamed;

import android.content.DialogInterface;

import com.brirelor.wakiex.domain.model.users.BanPeriod;

public final class BanDialogClickListener implements DialogInterface.OnClickListener {

    public final ProfileActionsPresenter presenter;
    public final int kind;
    public final BanPeriod banPeriod;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int currentKind = this.kind;
        BanPeriod banPeriod = this.banPeriod;
        ProfileActionsPresenter profileActionsPresenter = this.presenter;
        // Kind 0 passes false as the second banUser argument, and any other kind (for example 1)
        // passes true; the clicked button index is not read.
        switch (currentKind) {
            case 0:
                profileActionsPresenter.presenter.banUser(banPeriod, false);
                break;
            default:
                profileActionsPresenter.presenter.banUser(banPeriod, true);
                break;
        }
    }

    public BanDialogClickListener(ProfileActionsPresenter profileActionsPresenter, BanPeriod banPeriod, int kind) {
        this.kind = kind;
        this.presenter = profileActionsPresenter;
        this.banPeriod = banPeriod;
    }
}
