/*
 * Binds the invite request layout to InviteRequestActivity. It looks up the avatar and request
 * text views and attaches the cancel and invite listeners to the two reply buttons. Every lookup
 * uses findRequiredView, so a missing id fails here instead of leaving a null field. reset clears
 * only the two stored views, because the buttons are never kept on the activity.
 */
package com.brirelor.android.ui.push;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.brirelor.android.R;

public class InviteRequestActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final InviteRequestActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.friendAvatarView, "field 'friendAvatarView'");
        target.friendAvatarView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.requestTextView, "field 'requestTextView'");
        target.requestTextView = (TextView) view;
        // The description string names the handler and only shows up in the error raised when the
        // view is missing.
        view = finder.findRequiredView(source, R.id.replyCancelBtn, "method 'onCancelClicked'");
        view.setOnClickListener(new CancelClickListener(target));
        view = finder.findRequiredView(source, R.id.replyOkBtn, "method 'onInviteClicked'");
        view.setOnClickListener(new InviteClickListener(target));
    }

    public static void reset(InviteRequestActivity target) {
        target.friendAvatarView = null;
        target.requestTextView = null;
    }
}
