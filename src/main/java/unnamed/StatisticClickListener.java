/*
 * Click handler for ProfileStatisticView items, with action picking the response. Actions 0, 1, 4
 * and 6 call the view's onTopicsClick, onFavesClick, onClubsClick and onSkippedClick callbacks
 * when set. Actions 2, 3, 5 and any other value show the same short access-denied toast. Callbacks
 * are read at click time, so assigning them after the listener is attached still takes effect.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.widget.profile.ProfileStatisticView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StatisticClickListener implements View.OnClickListener {
    public final int action;
    public final ProfileStatisticView statisticView;

    public StatisticClickListener(ProfileStatisticView statisticView, int action) {
        this.action = action;
        this.statisticView = statisticView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ProfileStatisticView profileStatisticView = statisticView;
                Function0<Unit> function0 = profileStatisticView.onTopicsClick;
                // A null callback makes the click a no-op rather than an error.
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                ProfileStatisticView profileStatisticView2 = statisticView;
                Function0<Unit> function02 = profileStatisticView2.onFavesClick;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
            case 2:
                ProfileStatisticView profileStatisticView3 = statisticView;
                // Actions 2, 3, 5 and the default branch share this toast; giving one of them its
                // own behaviour means splitting its case from the others.
                Toast.makeText(profileStatisticView3.getContext(), R.string.toast_stats_access_denied, Toast.LENGTH_SHORT).show();
                return;
            case 3:
                ProfileStatisticView profileStatisticView4 = statisticView;
                Toast.makeText(profileStatisticView4.getContext(), R.string.toast_stats_access_denied, Toast.LENGTH_SHORT).show();
                return;
            case 4:
                ProfileStatisticView profileStatisticView5 = statisticView;
                // Numbering does not follow the callbacks in order: action 4 is clubs and 6 is
                // skipped, with 5 denied between them.
                Function0<Unit> function04 = profileStatisticView5.onClubsClick;
                if (function04 != null) {
                    function04.invoke();
                    return;
                }
                return;
            case 5:
                ProfileStatisticView profileStatisticView6 = statisticView;
                Toast.makeText(profileStatisticView6.getContext(), R.string.toast_stats_access_denied, Toast.LENGTH_SHORT).show();
                return;
            case 6:
                ProfileStatisticView profileStatisticView7 = statisticView;
                Function0<Unit> function05 = profileStatisticView7.onSkippedClick;
                if (function05 != null) {
                    function05.invoke();
                    return;
                }
                return;
            default:
                ProfileStatisticView profileStatisticView8 = statisticView;
                // Any action outside 0 to 6, such as 7 or -1, also lands here and shows the denial
                // toast.
                Toast.makeText(profileStatisticView8.getContext(), R.string.toast_stats_access_denied, Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
