/*
 * Binds the splash layout to SplashFirstConversationActivity. It stores the title, player, button
 * panel and progress views, and attaches separate listeners to the delete and save buttons, both
 * of which call onButtonClick. Every lookup uses findRequiredView, so a missing id fails during
 * inject. reset nulls the four stored fields; the buttons are never stored and need no reset.
 */
package com.brirelor.android.ui.splash;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirelor.android.R;
import com.brirelor.android.widget.PlayerControlView;

public class SplashFirstConversationActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SplashFirstConversationActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.titleView, "field 'titleView'");
        target.titleView = (TextView) view;
        view = finder.findRequiredView(source, R.id.playerView, "field 'playerView'");
        // The cast throws ClassCastException if the playerView id belongs to a view of some other
        // class.
        target.playerView = (PlayerControlView) view;
        view = finder.findRequiredView(source, R.id.buttonsPanel, "field 'buttonsPanel'");
        target.buttonsPanel = view;
        view = finder.findRequiredView(source, R.id.progressView, "field 'progressView'");
        target.progressView = view;
        // Both buttons share one handler method, which works out from the view id which button was
        // pressed.
        view = finder.findRequiredView(source, R.id.deleteBtn, "method 'onButtonClick'");
        view.setOnClickListener(new DeleteButtonClickListener(target));
        view = finder.findRequiredView(source, R.id.saveBtn, "method 'onButtonClick'");
        view.setOnClickListener(new SaveButtonClickListener(target));
    }

    public static void reset(SplashFirstConversationActivity target) {
        target.titleView = null;
        target.playerView = null;
        target.buttonsPanel = null;
        target.progressView = null;
    }
}
