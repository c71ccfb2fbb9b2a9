/*
 * Shows an author's avatar decorations: a premium frame made of two images and a badge made of a
 * back and a front image. Children are bound in onFinishInflate, so setAuthor works only on an
 * inflated view outside edit mode; in the layout preview the fields stay null.
 */
package com.brirelor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.brirelor.android.model.community.Badge;
import com.brirelor.android.model.profile.UserPartial;

public class AvatarView extends FrameLayout {

    ImageView premiumBackImage;

    ImageView premiumFrontImage;

    ImageView brirelorOfBackImage;

    ImageView brirelorOfFrontImage;

    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (!isInEditMode()) {
            ButterKnife.inject(this);
        }
    }

    public void setAuthor(UserPartial author) {
        boolean isPremium = author.isPremium();
        premiumBackImage.setVisibility(isPremium ? VISIBLE : INVISIBLE);
        premiumFrontImage.setVisibility(isPremium ? VISIBLE : INVISIBLE);

        Badge hottestBadge = author.getHottestBadge();
        // The back badge image shows only for BRIRELOR_OF_MONTH, while the front image shows for
        // any badge the author has. INVISIBLE keeps each image's space in the layout.
        brirelorOfBackImage.setVisibility(hottestBadge == Badge.BRIRELOR_OF_MONTH ? VISIBLE : INVISIBLE);

        brirelorOfFrontImage.setImageResource(author.getBadgeForCommunityResId(hottestBadge));
        brirelorOfFrontImage.setVisibility(!author.hasBadge() ? INVISIBLE : VISIBLE);
    }
}
