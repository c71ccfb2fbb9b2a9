/*
 * Presenter for the PublishCarouselCardActivity screen. Each time the view attaches, it fills the
 * card from the topic and its author: name, thumbnail, background colour, avatar, badges, title,
 * preset icon, rating, details and country flag. The first attach registers sessionId with
 * analyticsRouter, and later attaches reapply the paused state instead. Detaching removes that
 * session before the base class detaches.
 */
package unnamed;

import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brirelor.android.R;
import com.brirelor.wakiex.domain.model.topic.PresetTopic;
import com.brirelor.wakiex.domain.model.topic.Topic;
import com.brirelor.wakiex.domain.model.users.Country;
import com.brirelor.wakiex.domain.model.users.User;
import com.brirelor.wakiex.domain.model.users.UserRating;
import com.brirelor.wakiex.presentation.ui.activity.topic.PublishCarouselCardActivity;

import java.util.Locale;

public final class PublishCarouselCardPresenter extends BaseLoadableState {
    public final FilterListController analyticsRouter;
    public final TopicRemoteSource contactListController;
    public final Topic topic;
    public final String sessionId;
    /**
     * Starts true and is cleared on the first attach, so the analytics registration happens once
     * per presenter.
     */
    public boolean firstAttach;
    /**
     * Read by applyPausedState to choose between pausing the progress animation and restarting it.
     */
    public boolean paused;

    public PublishCarouselCardPresenter(FilterListController analyticsRouter, TopicRemoteSource contactListController, Topic topic) {
        this.analyticsRouter = analyticsRouter;
        this.contactListController = contactListController;
        this.topic = topic;
        this.firstAttach = true;
        // Random 12-character id made once per presenter; it serves both as the registered item
        // and as the section key removed on detach.
        this.sessionId = StringUtils.randomString(12);
    }

    @Override
    public final void onViewAttached() {
        if (this.firstAttach) {
            this.firstAttach = false;
            FilterListController filterListController = this.analyticsRouter;
            String sessionId = this.sessionId;
            filterListController.addSingleItem(sessionId, sessionId, "edit_topic");
        } else {
            // Only re-attaches restore the animation state; on the first attach this step is
            // skipped.
            applyPausedState();
        }
        PublishCarouselCardActivity publishCarouselCardActivity = (PublishCarouselCardActivity) this.viewState;
        // With no view attached, nothing is bound, but the analytics step above has already run.
        if (publishCarouselCardActivity != null) {
            Topic topic = this.topic;
            publishCarouselCardActivity.getPublishButton().setText(publishCarouselCardActivity.getString(R.string.publish_carousel_card_button));
            User authorWithStats = topic.getAuthor();
            TextView textView = (TextView) publishCarouselCardActivity.userNameView.getValue(PublishCarouselCardActivity.viewProperties[8], publishCarouselCardActivity);
            CharSequence format = UserNameFormatter.format$default(authorWithStats, publishCarouselCardActivity, true, true, true, true, ThemeColorRole.PRIMARY, false, 130);
            textView.setText(new SpannableStringBuilder(format));
            ((TextView) publishCarouselCardActivity.userNameView.getValue(PublishCarouselCardActivity.viewProperties[8], publishCarouselCardActivity)).setSelected(true);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView) publishCarouselCardActivity.backgroundImageView.getValue(PublishCarouselCardActivity.viewProperties[2], publishCarouselCardActivity);
            // Receives cardTitle as the previous bind left it; the value is replaced a few lines
            // below.
            AvatarUtils.setUserThumbnail(simpleDraweeView, authorWithStats, false, publishCarouselCardActivity.cardTitle);
            String backgroundImage = authorWithStats.getBackgroundImage();
            // Without a background image, the author's avatar at size "80" is used instead.
            if (backgroundImage == null) {
                backgroundImage = authorWithStats.getAvatarUrl("80");
            }
            publishCarouselCardActivity.cardTitle = backgroundImage;
            int backgroundColor = authorWithStats.getBackgroundColor();
            // 0 means no colour is set, so the purple resource is used; otherwise the alpha byte
            // is forced opaque.
            if (backgroundColor == 0) {
                backgroundColor = publishCarouselCardActivity.getResources().getColor(R.color.purple);
            } else {
                // e.g. 0x00336699 becomes 0xff336699, and the mask below then turns it into
                // 0xb2336699.
                backgroundColor |= 0xff000000;
            }
            // Background colour drawn at about 70% opacity.
            ((View) publishCarouselCardActivity.viewsContainer.getValue(PublishCarouselCardActivity.viewProperties[13], publishCarouselCardActivity)).setBackgroundColor(backgroundColor & 0xb2ffffff);
            AvatarUtils.setUserProfileImage(publishCarouselCardActivity.getUserAvatarView3(), authorWithStats);
            AvatarUtils.setUserBadgeImages((SimpleDraweeView) publishCarouselCardActivity.primaryBadgeView.getValue(PublishCarouselCardActivity.viewProperties[10], publishCarouselCardActivity), (SimpleDraweeView) publishCarouselCardActivity.secondaryBadgeView.getValue(PublishCarouselCardActivity.viewProperties[11], publishCarouselCardActivity), authorWithStats);
            TextView textView2 = (TextView) publishCarouselCardActivity.textView.getValue(PublishCarouselCardActivity.viewProperties[12], publishCarouselCardActivity);
            String title = topic.getTitle();
            // The title text is passed through TextHighlighter before it is shown.
            textView2.setText(TextHighlighter.highlight(title));
            PresetTopic presetTopic = topic.getPresetTopic();
            String icon = presetTopic != null ? presetTopic.getIcon() : null;
            // The icon is null both when there is no preset topic and when the preset has no icon;
            // either way the view is set to GONE and takes no space.
            if (icon == null) {
                ((SimpleDraweeView) publishCarouselCardActivity.presetTopicIconView.getValue(PublishCarouselCardActivity.viewProperties[7], publishCarouselCardActivity)).setVisibility(View.GONE);
            } else {
                ((SimpleDraweeView) publishCarouselCardActivity.presetTopicIconView.getValue(PublishCarouselCardActivity.viewProperties[7], publishCarouselCardActivity)).setVisibility(View.VISIBLE);
                ((SimpleDraweeView) publishCarouselCardActivity.presetTopicIconView.getValue(PublishCarouselCardActivity.viewProperties[7], publishCarouselCardActivity)).setImageURI(Uri.parse(icon));
            }
            UserRating rating = authorWithStats.getRating();
            // The rating shows only when count is at least talksToRating and the value is
            // positive; with count 3 and talksToRating 5 it is hidden. INVISIBLE keeps the space
            // in the layout.
            if (rating == null || rating.getCount() < rating.getTalksToRating() || rating.getValue() <= 0.0f) {
                ((View) publishCarouselCardActivity.ratingContainer.getValue(PublishCarouselCardActivity.viewProperties[14], publishCarouselCardActivity)).setVisibility(View.INVISIBLE);
            } else {
                ((View) publishCarouselCardActivity.ratingContainer.getValue(PublishCarouselCardActivity.viewProperties[14], publishCarouselCardActivity)).setVisibility(View.VISIBLE);
                ((RatingBar) publishCarouselCardActivity.userRatingView.getValue(PublishCarouselCardActivity.viewProperties[5], publishCarouselCardActivity)).setRating(rating.getValue());
                TextView ratingValueView = (TextView) publishCarouselCardActivity.userRatingValueView.getValue(PublishCarouselCardActivity.viewProperties[6], publishCarouselCardActivity);
                Locale locale = Locale.getDefault();
                // One decimal in the device's default locale: 4.26 shows as "4.3", or "4,3" in
                // locales that use a comma.
                StringUtils.formatInto(new Object[]{rating.getValue()}, 1, locale, "%1$.1f", ratingValueView);
            }
            ((TextView) publishCarouselCardActivity.userDetail.getValue(PublishCarouselCardActivity.viewProperties[4], publishCarouselCardActivity)).setVisibility(View.VISIBLE);
            ((TextView) publishCarouselCardActivity.userDetail.getValue(PublishCarouselCardActivity.viewProperties[4], publishCarouselCardActivity)).setText(AdapterUtils.buildLabel(publishCarouselCardActivity, authorWithStats));
            ImageView imageView = (ImageView) publishCarouselCardActivity.countryFlag.getValue(PublishCarouselCardActivity.viewProperties[3], publishCarouselCardActivity);
            Country country = authorWithStats.getCountry();
            // With no country or no code, the "earth" flag is resolved instead.
            String code = country != null ? country.getCode() : null;
            if (code == null) {
                code = "earth";
            }
            imageView.setImageResource(CountryFlagResolver.resolve(publishCarouselCardActivity, code));
        }
    }

    @Override
    public final void onViewDetached() {
        // The session registered on the first attach is removed before the base class detaches.
        this.analyticsRouter.removeSection(this.sessionId);
        super.onViewDetached();
    }

    /**
     * When paused, the animation is frozen where it is; otherwise it is reset and played, so it
     * restarts from the beginning. onProgressChanged receives true only while the animation is
     * playing.
     */
    public final void applyPausedState() {
        PublishCarouselCardActivity publishCarouselCardActivity = (PublishCarouselCardActivity) this.viewState;
        if (publishCarouselCardActivity != null) {
            boolean z = this.paused;
            if (z) {
                publishCarouselCardActivity.getProgressAnimationView().pauseAnimation();
            } else {
                publishCarouselCardActivity.getProgressAnimationView().resetAnimation();
                publishCarouselCardActivity.getProgressAnimationView().playAnimation();
            }
            publishCarouselCardActivity.onProgressChanged(!z);
        }
    }
}
