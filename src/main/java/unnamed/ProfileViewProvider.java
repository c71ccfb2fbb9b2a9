/*
 * Supplies one of several profile-screen values lazily through invoke, chosen by the kind fixed at
 * construction.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileView;

import kotlin.jvm.functions.Function0;

public final class ProfileViewProvider implements Function0 {
    public final int kind;
    public final ProfileView view;

    public ProfileViewProvider(Context context, ProfileView view) {
        // This constructor always selects case 3, the grid layout manager.
        this.kind = 3;
        this.view = view;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return ProfileView.findProfileBaseInfoView(this.view);
            case 1:
                return ProfileView.findProfileActionsView(this.view);
            case 2:
                return this.view.getResources().getDimensionPixelSize(com.brirelor.android.R.dimen.profileAvatarMarginTop);
            case 3:
                // A fresh three-column manager is created on every invoke, each with its own span
                // lookup bound to the view.
                GridLayoutManager manager = new GridLayoutManager(this.view.getContext(), 3);
                manager.setSpanSizeLookup(new IndexedSpanSizeLookup(2, this.view));
                return manager;
            default:
                // Any kind outside 0 to 3 returns the display width in pixels.
                return this.view.getResources().getDisplayMetrics().widthPixels;
        }
    }

    public ProfileViewProvider(ProfileView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

}
