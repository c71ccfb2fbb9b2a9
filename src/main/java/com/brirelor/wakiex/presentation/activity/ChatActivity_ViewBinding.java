/*
 * Fills ChatActivity's view fields from the inflated hierarchy after the base binding runs. The
 * required-view lookups fail at once if an id is missing or its view has the wrong type.
 */
package com.brirelor.wakiex.presentation.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.activity.base.BaseActivity_ViewBinding;

public class ChatActivity_ViewBinding extends BaseActivity_ViewBinding {

    public ChatActivity_ViewBinding(ChatActivity activity, View view) {
        super(activity, view);

        // The quoted field description is used in the error message when the lookup fails.
        activity.contentView = Utils.findRequiredViewAsType(view, R.id.content, "field 'contentView'", ViewGroup.class);
        activity.toolbarTitle = Utils.findRequiredViewAsType(view, R.id.ab_title, "field 'toolbarTitle'", TextView.class);
        activity.toolbarSubtitle = Utils.findRequiredViewAsType(view, R.id.ab_subtitle, "field 'toolbarSubtitle'", TextView.class);
        activity.avatarView = Utils.findRequiredViewAsType(view, R.id.ab_avatar_image, "field 'avatarView'", SimpleDraweeView.class);
        activity.primaryBadgeView = Utils.findRequiredViewAsType(view, R.id.badge_primary, "field 'primaryBadgeView'", ImageView.class);
        activity.secondaryBadgeView = Utils.findRequiredViewAsType(view, R.id.badge_secondary, "field 'secondaryBadgeView'", ImageView.class);
        // Bound as a plain View, since the activity only sets a click listener on it.
        activity.userInfoWrapper = Utils.findRequiredView(view, R.id.user_info_wrapper, "field 'userInfoWrapper'");
    }
}
