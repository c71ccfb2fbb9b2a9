/*
 * Opens the profile of the author stored as the clicked view's tag; CommentView sets that tag on
 * its name and avatar views. Any exception from starting the profile is logged together with the
 * author and the comment instead of being thrown on.
 */
package com.brirelor.android.widget.listitem;

import android.view.View;

import com.brirelor.android.model.profile.UserPartial;
import com.brirelor.android.ui.UserProfileActivity;

import timber.log.Timber;

class AuthorClickListener implements View.OnClickListener {
    final CommentView commentView;

    AuthorClickListener(CommentView commentView) {
        this.commentView = commentView;
    }

    @Override
    public void onClick(View view) {
        UserPartial author = (UserPartial) view.getTag();
        try {
            UserProfileActivity.start(view.getContext(), author);
        } catch(Exception e) {
            Timber.e(e, "Failed to serialize UserPartial {%s} from comment {%s}", new Object[] {
                    author, commentView.comment
            });
        }
    }
}
