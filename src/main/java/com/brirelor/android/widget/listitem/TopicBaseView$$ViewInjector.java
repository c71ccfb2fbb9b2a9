/*
 * Binds a TopicBaseView's child views and click handlers from a view source. inject looks up each
 * id through the ButterKnife finder and stores the result in the matching field, and reset clears
 * those fields again. A required lookup fails when its id is absent. An optional lookup leaves its
 * field null and skips any listener, so the date, avatar background and menu button may be missing
 * from a layout. The subclass injectors call these first and then handle their own views.
 */
package com.brirelor.android.widget.listitem;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.brirelor.android.R;

public class TopicBaseView$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.brirelor.android.widget.listitem.TopicBaseView target, Object source) {
        target.nicknameText = (android.widget.TextView) finder.findRequiredView(source, R.id.nickname_text);
        target.dateText = (android.widget.TextView) finder.findOptionalView(source, R.id.date_text, null);
        target.avatarImage = (android.widget.ImageView) finder.findRequiredView(source, R.id.avatar_image);
        target.avatarView = (com.brirelor.android.widget.AvatarView) finder.findOptionalView(source, R.id.avatar_bg, null);
        // The menu button is optional, so its listener is attached only when the view exists.
        // showMenu later reads the topic from this button's tag.
        View view = finder.findOptionalView(source, R.id.menu_button, null);
        target.menuButton = (android.widget.ImageView) view;
        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(
                                        android.view.View v
                        ) {
                target.showMenu(v);
            }
        });
        }
        target.headerText = (android.widget.TextView) finder.findRequiredView(source, R.id.header_text);
        target.contentText = (android.widget.TextView) finder.findRequiredView(source, R.id.content_text);
        target.rootView = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.root_bubble_container, "field 'rootView'");
        view = (android.view.View) finder.findRequiredView(source, R.id.comments_count_text, "field 'commentsCountText' and method 'onCommentsCountClick'");
        target.commentsCountText = (android.widget.TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                    android.view.View v
                    ) {
                        target.openTopic();
                    }
                });
        // A click on the likes count goes to toggleLike, which flips the like locally and then
        // reports it to the community controller.
        view = (android.view.View) finder.findRequiredView(source, R.id.likes_count_text, "field 'likesCountText' and method 'onLikesCountClick'");
        target.likesCountText = (android.widget.TextView) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                                    android.view.View v
                    ) {
                        target.toggleLike();
                    }
                });
    }

    /**
     * Sets every field that inject assigned back to null, dropping the references to the old view
     * tree. The listeners stay attached to the views themselves.
     */
    public static void reset(com.brirelor.android.widget.listitem.TopicBaseView target) {
        target.nicknameText = null;
        target.dateText = null;
        target.avatarImage = null;
        target.avatarView = null;
        target.menuButton = null;
        target.headerText = null;
        target.contentText = null;
        target.rootView = null;
        target.commentsCountText = null;
        target.likesCountText = null;
    }
}
