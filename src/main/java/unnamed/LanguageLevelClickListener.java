/*
 * Click listener that forwards a click to one of three static selection methods of
 * RequiredLanguageLevelView, chosen by an action code fixed at construction.
 */
package unnamed;

import android.view.View;

import com.brirelor.wakiex.presentation.ui.widget.language.RequiredLanguageLevelView;

public final class LanguageLevelClickListener implements View.OnClickListener {
    public final int action;
    public final RequiredLanguageLevelView levelView;

    public LanguageLevelClickListener(RequiredLanguageLevelView requiredLanguageLevelView, int action) {
        this.action = action;
        this.levelView = requiredLanguageLevelView;
    }

    @Override
    public final void onClick(View view) {
        RequiredLanguageLevelView requiredLanguageLevelView = this.levelView;
        // Action 0 calls selectUnknownLevel and 1 calls selectRwLevel; every other value, not just
        // 2, falls through to selectSpeakLevel.
        switch (this.action) {
            case 0:
                RequiredLanguageLevelView.selectUnknownLevel(requiredLanguageLevelView);
                break;
            case 1:
                RequiredLanguageLevelView.selectRwLevel(requiredLanguageLevelView);
                break;
            default:
                RequiredLanguageLevelView.selectSpeakLevel(requiredLanguageLevelView);
                break;
        }
    }
}
