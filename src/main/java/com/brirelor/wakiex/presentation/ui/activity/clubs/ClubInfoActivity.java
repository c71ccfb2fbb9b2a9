package com.brirelor.wakiex.presentation.ui.activity.clubs;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.brirelor.android.R;
import com.brirelor.utils.model.Language;
import com.brirelor.wakiex.domain.model.club.Club;
import com.brirelor.wakiex.domain.model.club.UserClub;
import com.brirelor.wakiex.domain.model.club.UserClubAbility;
import com.brirelor.wakiex.presentation.ui.activity.languages.LanguagesActivity;

import java.util.ArrayList;

import unnamed.a44;
import unnamed.a6;
import unnamed.SwitchingProvider;
import unnamed.EventHelper;
import unnamed.ca;
import kotlin.reflect.KProperty;
import dagger.internal.DoubleCheck;
import unnamed.RequestExecutor;
import androidx.core.view.WindowInsetsCompat;
import unnamed.f6;
import unnamed.ga;
import com.brirelor.wakiex.presentation.dagger.component.AppComponent;
import unnamed.ClubInfoClickListener;
import unnamed.ClubDialogClickListener;
import unnamed.ClubInfoLazyInitializer;
import androidx.core.graphics.Insets;
import unnamed.StringUtils;
import com.google.android.material.resources.MaterialAttributes;
import unnamed.ClubInfoResultCallback;
import unnamed.MvpPresenter;
import unnamed.BaseToolbarActivity;
import unnamed.TokenHolder;
import unnamed.ComponentProvider;
import unnamed.NavigationHelper;
import unnamed.ClubInfoCallback;
import unnamed.p93;
import unnamed.pg5;
import unnamed.ClubInfoPresenter;
import unnamed.WeakScopedLazy;
import unnamed.NativeLoader;
import unnamed.MiscUtils;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.s93;
import unnamed.ClubUpdater;
import unnamed.MediaEventUtils;
import androidx.appcompat.app.ActionBar;
import unnamed.SpanUtils;
import unnamed.y93;
import unnamed.LinkMovementHelper;

/**
 * Shows a club's details. Owners get editable rows with pencil icons and a choose-photo menu item,
 * while everyone else gets a read-only view. Results from the edit screen and the language picker
 * update the club and rebind it.
 */
public final class ClubInfoActivity extends BaseToolbarActivity {

    private static final String ARG_CLUB_ID = "ARG_CLUB_ID";
    private static final String ARG_REQUEST_COUNT = "ARG_REQUEST_COUNT";
    private static final String RES_CLUB = "RES_CLUB";
    /**
     * Request code for the club edit screen, matched in onActivityResult.
     */
    private static final int RC_EDIT_CLUB = 45056;

    public final WeakScopedLazy contentView = MediaEventUtils.bindView(this, R.id.content);
    public final WeakScopedLazy loaderView = MediaEventUtils.bindView(this, R.id.loader);
    public final WeakScopedLazy errorView = MediaEventUtils.bindView(this, R.id.error_view);
    public final WeakScopedLazy retryBtn = MediaEventUtils.bindView(this, R.id.retry_btn);
    public final WeakScopedLazy retryTextView = MediaEventUtils.bindView(this, R.id.retry_text);
    public final WeakScopedLazy contentLayout = MediaEventUtils.bindView(this, R.id.contentLayout);

    public final WeakScopedLazy avatarImage = MediaEventUtils.bindView(this, R.id.avatar_image);
    public final WeakScopedLazy changePhotoBtn = MediaEventUtils.bindView(this, R.id.btn_change_photo);
    public final WeakScopedLazy clubNameView = MediaEventUtils.bindView(this, R.id.club_name);
    public final WeakScopedLazy copyClubLinkSectionView = MediaEventUtils.bindView(this, R.id.copy_club_link_section);
    public final WeakScopedLazy copyClubLinkView = MediaEventUtils.bindView(this, R.id.copy_club_link);
    public final WeakScopedLazy membershipRequestsSectionView = MediaEventUtils.bindView(this, R.id.membership_requests_section);
    public final WeakScopedLazy membershipRequestsView = MediaEventUtils.bindView(this, R.id.membership_requests);
    public final WeakScopedLazy membershipRequestsBadgeView = MediaEventUtils.bindView(this, R.id.membership_request_count);
    public final WeakScopedLazy inviteView = MediaEventUtils.bindView(this, R.id.invite);
    public final WeakScopedLazy inviteDescrView = MediaEventUtils.bindView(this, R.id.invite_descr);
    private final WeakScopedLazy inviteDividerView = MediaEventUtils.bindView(this, R.id.invite_members_divider);
    public final WeakScopedLazy membersView = MediaEventUtils.bindView(this, R.id.members);
    public final WeakScopedLazy memberCountView = MediaEventUtils.bindView(this, R.id.members_count);
    public final WeakScopedLazy aboutView = MediaEventUtils.bindView(this, R.id.about);
    public final WeakScopedLazy aboutTitleView = MediaEventUtils.bindView(this, R.id.about_title);
    public final WeakScopedLazy aboutValueView = MediaEventUtils.bindView(this, R.id.about_value);
    public final WeakScopedLazy rulesView = MediaEventUtils.bindView(this, R.id.rules);
    public final WeakScopedLazy rulesTitleView = MediaEventUtils.bindView(this, R.id.rules_title);
    public final WeakScopedLazy rulesValueView = MediaEventUtils.bindView(this, R.id.rules_value);
    public final WeakScopedLazy membersNameView = MediaEventUtils.bindView(this, R.id.members_name);
    public final WeakScopedLazy membersNameTitleView = MediaEventUtils.bindView(this, R.id.members_name_title);
    public final WeakScopedLazy membersNameDividerView = MediaEventUtils.bindView(this, R.id.members_name_divider);
    public final WeakScopedLazy membersNameValueView = MediaEventUtils.bindView(this, R.id.members_name_value);
    public final WeakScopedLazy languageView = MediaEventUtils.bindView(this, R.id.language);
    public final WeakScopedLazy languageTitleView = MediaEventUtils.bindView(this, R.id.language_title);
    public final WeakScopedLazy languageValueView = MediaEventUtils.bindView(this, R.id.language_value);
    public final WeakScopedLazy privacyView = MediaEventUtils.bindView(this, R.id.privacy);
    public final WeakScopedLazy privacyTitleView = MediaEventUtils.bindView(this, R.id.privacy_title);
    public final WeakScopedLazy privacyValueView = MediaEventUtils.bindView(this, R.id.privacy_value);
    public final WeakScopedLazy privacyHintView = MediaEventUtils.bindView(this, R.id.privacy_hint);
    public final WeakScopedLazy questionSectionView = MediaEventUtils.bindView(this, R.id.question_section);
    public final WeakScopedLazy questionView = MediaEventUtils.bindView(this, R.id.question);
    public final WeakScopedLazy questionTitleView = MediaEventUtils.bindView(this, R.id.question_title);
    public final WeakScopedLazy questionValueView = MediaEventUtils.bindView(this, R.id.question_value);
    public final WeakScopedLazy faqSectionView = MediaEventUtils.bindView(this, R.id.faq_section);
    public final WeakScopedLazy faqView = MediaEventUtils.bindView(this, R.id.faq);
    public final WeakScopedLazy leaveSectionView = MediaEventUtils.bindView(this, R.id.section_leave);
    public final WeakScopedLazy leaveView = MediaEventUtils.bindView(this, R.id.leave);
    public final WeakScopedLazy clubNotificationsSectionView = MediaEventUtils.bindView(this, R.id.section_club_notifications);
    public final WeakScopedLazy clubNotificationsView = MediaEventUtils.bindView(this, R.id.club_notifications);
    public final WeakScopedLazy createdView = MediaEventUtils.bindView(this, R.id.created);

    /**
     * Menu items whose visibility follows isAdmin, updated on every bind.
     */
    public final ArrayList<MenuItem> menuItems = new ArrayList<>();
    public final p93 isMyClub = s93.a(y93.NONE, new ClubInfoLazyInitializer(this, 0));
    public final p93 secondaryLazy = s93.a(y93.NONE, new ClubInfoLazyInitializer(this, 1));

    /**
     * Stays false until bindClub runs, so menu items inflated before the first bind start hidden.
     */
    public boolean isAdmin;

    public ga photoPickerDialog;
    public ga otherDialog;

    /**
     * The club id and pending request count come from the launch intent. The count falls back to 0
     * when absent, and the id is null if the extra is missing.
     */
    @Override
    public final MvpPresenter createPresenter() {
        String clubId = getIntent().getStringExtra(ARG_CLUB_ID);
        int requestCount = getIntent().getIntExtra(ARG_REQUEST_COUNT, 0);
        AppComponent component = MiscUtils.getAppComponent(this);
        TokenHolder module = new TokenHolder(clubId, requestCount);
        ComponentProvider provider = new ComponentProvider(component, 14);
        ComponentProvider provider2 = new ComponentProvider(component, 12);
        ComponentProvider provider3 = new ComponentProvider(component, 15);
        ComponentProvider provider4 = new ComponentProvider(component, 13);
        ComponentProvider provider5 = new ComponentProvider(component, 16);
        return (ClubInfoPresenter) ((DoubleCheck) DoubleCheck.provider(new SwitchingProvider(module, provider, provider2, provider3, provider4, provider5, 2))).get();
    }

    @Override
    public final Object getPresenterKey() {
        return this;
    }

    /**
     * The dialog is kept in a field so onDestroy can dismiss it.
     */
    public final void showPhotoPicker() {
        a44 builder = new a44(this);
        builder.t(R.array.photo_picker_items, new ClubDialogClickListener(this, 0));
        ((ca) builder.i).m = true;
        photoPickerDialog = builder.o();
    }

    public final void bindClub(Club club) {
        SimpleDraweeView avatarView = avatarImage();
        String avatarUrl = club.getAvatarUrl(1280);
        // Uri.parse throws on null, so a club with no avatar URL passes a null Uri instead.
        avatarView.setImageURI(avatarUrl != null ? Uri.parse(avatarUrl) : null);

        ((View) contentView.getValue(viewProperties[0], this)).setVisibility(View.VISIBLE);
        loaderView().setVisibility(View.GONE);
        errorView().setVisibility(View.GONE);

        clubNameView().setText(club.getTitle());
        ((TextView) memberCountView.getValue(viewProperties[18], this)).setText(SpanUtils.formatCount(this, club.getStats().getMemberCount()));
        aboutValueView().setText(club.getAbout());
        ((TextView) membersNameValueView.getValue(viewProperties[28], this)).setText(club.getMembersName());
        ((TextView) languageValueView.getValue(viewProperties[31], this)).setText(club.getLanguage().getTitle());

        ((View) membersView.getValue(viewProperties[17], this)).setOnClickListener(
                new ClubInfoClickListener(this, 7)
        );

        ((TextView) createdView.getValue(viewProperties[46], this)).setText(getString(
                R.string.club_info_created,
                club.getOwnerName(),
                DateUtils.formatDateTime(this, club.getCreated().toMillis(false), 131076)
        ));

        //access
        UserClub userClub = club.getUserClub();
        // Owner status alone decides admin mode. A missing user club, or a member who is not the
        // owner, gets the read-only layout.
        isAdmin = userClub != null && userClub.isOwner();

        // The options menu can be created before or after the first bind, so visibility is applied
        // both here and in onCreateOptionsMenu.
        for (MenuItem item : menuItems) {
            item.setVisible(isAdmin);
        }

        ((View) this.leaveSectionView.getValue(viewProperties[42], this)).setVisibility(
                (club.getUserClub() != null && club.getUserClub().isMember() && club.getUserClub() != null && !club.getUserClub().isOwner())
                        ? 0
                        : 8
        );

        ((View) this.clubNotificationsSectionView.getValue(viewProperties[44], this)).setVisibility((club.getUserClub() != null && club.getUserClub().isMember()) ? 0 : 8);

        // отображаем UI в соответствии privacy status
        ((View) this.copyClubLinkSectionView.getValue(viewProperties[9], this)).setVisibility(club.isPrivate() ? 8 : 0);

        // A private club shows no copy-link section and no question section. A public club shows
        // both, and the privacy row's text, icon and hint follow the same split.
        if (club.isPrivate()) {
            // club is private
            getPrivacyValueView2().setText(R.string.club_preview_private_club);

            NativeLoader.setRelativeDrawablesWithBounds(
                    getPrivacyValueView2(),
                    R.drawable.ic_club_private_24dp,
                    0,
                    0,
                    14);
            ((TextView) privacyHintView.getValue(viewProperties[35], this)).setText(
                    R.string.club_info_privacy_private_hint);
            ((View) questionSectionView.getValue(viewProperties[36], this)).setVisibility(8);
        } else {
            // club is public
            getPrivacyValueView2().setText(
                    R.string.club_preview_public_club);

            NativeLoader.setRelativeDrawablesWithBounds(
                    getPrivacyValueView2(),
                    R.drawable.ic_club_public_24dp,
                    0,
                    0,
                    14);
            ((TextView) privacyHintView.getValue(viewProperties[35], this)).setText(
                    R.string.club_info_privacy_public_hint);

            ((View) this.questionSectionView.getValue(viewProperties[36], this)).setVisibility(0);
        }

        TextView textView = (TextView) inviteDescrView.getValue(viewProperties[15], this);
        UserClub userClub2 = club.getUserClub();
        UserClubAbility ability;
        // The superinvite hint needs a user club, an ability object and canSuperinvite all
        // present. Any missing link falls back to the plain invite hint.
        textView.setText(
                userClub2 == null || (ability = userClub2.getAbility()) == null || !ability.getCanSuperinvite()
                        ? R.string.club_invite_hint
                        : R.string.club_superinvite_hint
        );
        // A public club always shows the invite row. Any other club shows it only when the user
        // has the superinvite ability, so a missing user club or ability hides it.
        int inviteVisibility;
        if (!club.isPublic()) {
            UserClub userClubAbility1 = club.getUserClub();
            if (userClubAbility1 != null) {
                UserClubAbility inviteAbility = userClubAbility1.getAbility();
                if (inviteAbility != null && inviteAbility.getCanSuperinvite()) {
                    inviteVisibility = 0;
                } else {
                    inviteVisibility = 8;
                }
            } else {
                inviteVisibility = 8;
            }
        } else {
            inviteVisibility = 0;
        }
        ((View) inviteView.getValue(viewProperties[14], this)).setVisibility(inviteVisibility);

        // bindClub runs again after every edit result, so each branch sets every text, hint,
        // visibility and clickable flag it touches. Anything set in only one branch would carry
        // over when ownership or content changes.
        if (this.isAdmin) {
            getMembersNameView2().setVisibility(0);
            ((View) membersNameDividerView.getValue(viewProperties[27], this)).setVisibility(0);
            ((View) faqSectionView.getValue(viewProperties[40], this)).setVisibility(club.getFaq() == null ? 8 : 0);
            getRulesTitleView2().setText(club.getRules().length() == 0
                    ? R.string.club_info_rules_empty_admins
                    : R.string.club_info_rules);
            // For owners an empty value shows the default as a hint, so the field stays empty.
            // Non-owners get the default as real text below.
            if (club.getRules().length() == 0) {
                getRulesValueView2().setHint(R.string.club_info_rules_default);
            } else {
                getRulesValueView2().setHint(null);
            }
            // This is set even when empty so the hint above becomes visible.
            getRulesValueView2().setText(club.getRules());
            // Same empty-value rule as rules: a different title plus a default hint when the
            // question is empty.
            getQuestionTitleView2().setText(club.getQuestion().length() == 0
                    ? R.string.club_info_question_empty_admins
                    : R.string.club_info_question);
            if (club.getQuestion().length() == 0) {
                getQuestionValueView2().setHint(R.string.club_info_question_default);
            } else {
                getQuestionValueView2().setHint(null);
            }
            getQuestionValueView2().setText(club.getQuestion());

            ((TextView) aboutTitleView.getValue(viewProperties[20], this)).setText(SpanUtils.appendDrawable(getString(R.string.club_info_about), getTintedPencilIcon()));
            // This appends to the title text already set a few lines up, so it must come after
            // that setText. Swapping them would replace the pencil title with a plain one.
            getRulesTitleView2().setText(SpanUtils.appendDrawable(getRulesTitleView2().getText(), getTintedPencilIcon()));
            ((TextView) membersNameTitleView.getValue(viewProperties[26], this)).setText(SpanUtils.appendDrawable(getString(R.string.club_info_members_name), getTintedPencilIcon()));
            ((TextView) languageTitleView.getValue(viewProperties[30], this)).setText(SpanUtils.appendDrawable(getString(R.string.club_info_language), getTintedPencilIcon()));
            ((TextView) privacyTitleView.getValue(viewProperties[33], this)).setText(SpanUtils.appendDrawable(getString(R.string.club_info_privacy), getTintedPencilIcon()));
            // Same order rule as the rules title: this must run after the question title is
            // chosen, or the icon is lost.
            getQuestionTitleView2().setText(SpanUtils.appendDrawable(getQuestionTitleView2().getText(), getTintedPencilIcon()));

            ((View) changePhotoBtn.getValue(viewProperties[7], this)).setVisibility(club.getAvatar() == null ? 0 : 8);

            // Owners can tap every editable row. The click listeners were attached in onCreate.
            clubNameView().setClickable(true);
            ((View) aboutView.getValue(viewProperties[19], this)).setClickable(true);
            ((View) rulesView.getValue(viewProperties[22], this)).setClickable(true);
            getMembersNameView2().setClickable(true);
            ((View) languageView.getValue(viewProperties[29], this)).setClickable(true);
            ((View) privacyView.getValue(viewProperties[32], this)).setClickable(true);
            ((View) questionView.getValue(viewProperties[37], this)).setClickable(true);
            ((View) faqView.getValue(viewProperties[41], this)).setClickable(true);
            avatarImage().setClickable(true);
        } else {
            // Non-owners see the members-name row and its divider only when a value exists. Owners
            // always see them so they can fill the value in. The FAQ section is always hidden
            // here.
            getMembersNameView2().setVisibility(club.getMembersName().length() == 0 ? 8 : 0);
            ((View) membersNameDividerView.getValue(viewProperties[27], this)).setVisibility(club.getMembersName().length() == 0 ? 8 : 0);
            ((View) faqSectionView.getValue(viewProperties[40], this)).setVisibility(8);
            getRulesTitleView2().setText(R.string.club_info_rules);
            // The hint is cleared because an earlier owner bind may have left one on this reused
            // view.
            getRulesValueView2().setHint(null);
            // Non-owners see the default rules as real text because they have no field to type
            // into.
            if (club.getRules().length() == 0) {
                getRulesValueView2().setText(R.string.club_info_rules_default);
            } else {
                getRulesValueView2().setText(club.getRules());
            }
            getQuestionTitleView2().setText(R.string.club_info_question);
            getQuestionValueView2().setHint(null);
            if (club.getQuestion().length() == 0) {
                getQuestionValueView2().setText(R.string.club_info_question_default);
            } else {
                getQuestionValueView2().setText(club.getQuestion());
            }
            ((TextView) aboutTitleView.getValue(viewProperties[20], this)).setText(R.string.club_info_about);
            ((TextView) membersNameTitleView.getValue(viewProperties[26], this)).setText(R.string.club_info_members_name);
            ((TextView) languageTitleView.getValue(viewProperties[30], this)).setText(R.string.club_info_language);
            ((TextView) privacyTitleView.getValue(viewProperties[33], this)).setText(R.string.club_info_privacy);

            ((View) changePhotoBtn.getValue(viewProperties[7], this)).setVisibility(8);

            // Setting a click listener in onCreate also makes a view clickable, so this reset is
            // what keeps the rows inert for non-owners. bindClub has to run after onCreate for
            // that to hold.
            clubNameView().setClickable(false);
            ((View) aboutView.getValue(viewProperties[19], this)).setClickable(false);
            ((View) rulesView.getValue(viewProperties[22], this)).setClickable(false);
            getMembersNameView2().setClickable(false);
            ((View) languageView.getValue(viewProperties[29], this)).setClickable(false);
            ((View) privacyView.getValue(viewProperties[32], this)).setClickable(false);
            ((View) questionView.getValue(viewProperties[37], this)).setClickable(false);
            ((View) faqView.getValue(viewProperties[41], this)).setClickable(false);
            avatarImage().setClickable(false);
        }
    }

    /**
     * Each accessor passes its field's own entry in viewProperties. The index has to match that
     * field's position in the array.
     */
    public final View loaderView() {
        return (View) loaderView.getValue(viewProperties[1], this);
    }

    public final SimpleDraweeView avatarImage() {
        return (SimpleDraweeView) avatarImage.getValue(viewProperties[6], this);
    }

    public final TextView clubNameView() {
        return (TextView) clubNameView.getValue(viewProperties[8], this);
    }

    public final TextView aboutValueView() {
        return (TextView) aboutValueView.getValue(viewProperties[21], this);
    }

    public final TextView getRulesTitleView2() {
        return (TextView) rulesTitleView.getValue(viewProperties[23], this);
    }

    public final TextView getRulesValueView2() {
        return (TextView) rulesValueView.getValue(viewProperties[24], this);
    }

    public final View getMembersNameView2() {
        return (View) membersNameView.getValue(viewProperties[25], this);
    }

    public final TextView getQuestionTitleView2() {
        return (TextView) questionTitleView.getValue(viewProperties[38], this);
    }

    public final TextView getQuestionValueView2() {
        return (TextView) questionValueView.getValue(viewProperties[39], this);
    }

    public final TextView getPrivacyValueView2() {
        return (TextView) privacyValueView.getValue(viewProperties[34], this);
    }

    public final View errorView() {
        return (View) errorView.getValue(viewProperties[2], this);
    }

    /**
     * The content layout takes the left, right and bottom inset values while keeping its own top
     * padding. The loader and error views take only the bottom value.
     */
    @Override
    public final void onApplyInsets(WindowInsetsCompat event, Float heightCorrection) {
        Insets insets = event.getInsets(519);

        View contentLayout = (View) this.contentLayout.getValue(viewProperties[5], this);
        contentLayout.setPadding(insets.left, contentLayout.getPaddingTop(), insets.right, insets.bottom);

        View loaderView = loaderView();
        loaderView.setPadding(loaderView.getPaddingLeft(), loaderView.getPaddingTop(), loaderView.getPaddingRight(), insets.bottom);

        View errorView = errorView();
        errorView.setPadding(errorView.getPaddingLeft(), errorView.getPaddingTop(), errorView.getPaddingRight(), insets.bottom);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only two request codes are handled here. The edit screen returns an updated club under
        // RES_CLUB, and 45067 returns a chosen language. All other codes go to the superclass.
        if (requestCode != RC_EDIT_CLUB) {
            if (requestCode != 45067) {
                super.onActivityResult(requestCode, resultCode, data);
                return;
            }
            // -1 is RESULT_OK. A cancelled result or one without data changes nothing.
            if (resultCode == -1 && data != null) {
                ClubInfoPresenter presenter = (ClubInfoPresenter) getPresenterHolder().presenter;
                // The presenter may not exist yet. In that case the result is dropped.
                if (presenter != null) {
                    Parcelable languageExtra = data.getParcelableExtra(LanguagesActivity.resultExtraKey);
                    Language language = (Language) languageExtra;
                    // isOwner is set on the presenter before the language update is sent.
                    presenter.isOwner = true;
                    BaseToolbarActivity view = (ClubInfoActivity) presenter.view;
                    if (view != null) {
                        // Progress is shown before the request starts. The presenter callbacks
                        // handle the outcome.
                        view.setProgressVisible(true);
                    }
                    ClubInfoCallback presenterCallback = new
                            ClubInfoCallback(presenter, 1);
                    ClubInfoCallback presenterCallback2 = new
                            ClubInfoCallback(presenter, 2);
                    // Only the language argument is non-null, so this update carries the new
                    // language alone.
                    RequestExecutor.execute(ClubUpdater.update(presenter.clubUpdater, presenter.clubId, null, null, null, language, null, null, null, null, null, 1006), presenterCallback, presenterCallback2, null, false, false, false, 124);
                }
            }
        } else if (resultCode == -1 && data != null) {
            ClubInfoPresenter presenter = (ClubInfoPresenter) getPresenterHolder().presenter;
            if (presenter != null) {
                Parcelable clubExtra = data.getParcelableExtra(RES_CLUB);
                // The presenter's cached club is replaced before rebinding, so later presenter
                // actions work on the edited club.
                Club club = presenter.club = (Club) clubExtra;
                ClubInfoActivity view = (ClubInfoActivity) presenter.view;
                if (view != null) {
                    view.bindClub(club);
                }
            }
        }
    }

    /**
     * Activity result launchers must be registered before the activity is started, and field
     * initializers meet that.
     */
    public final f6 photoPickerLauncher = registerForActivityResult(new a6(8), new ClubInfoResultCallback(this, 0));

    /**
     * mutate() gives this drawable its own state, so tinting it does not recolour other drawables
     * loaded from the same resource. A fresh icon is built on every call, one per title.
     */
    public final Drawable getTintedPencilIcon() {
        TypedValue resolveThemeAttribute = MaterialAttributes.resolve(this, R.attr.textColorTertiaryOnSurface);
        Resources resources = getResources();
        Drawable drawable = resources.getDrawable(R.drawable.ic_pencil_12dp, null);
        Drawable mutate = drawable.mutate();
        mutate.setTintList(pg5.a(getResources(), resolveThemeAttribute.resourceId, null));
        return mutate;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_club_info);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.club_info_screen_title);
        }

        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(!((Boolean) isMyClub.getValue()).booleanValue());
        }

        ((View) retryBtn.getValue(viewProperties[3], this)).setOnClickListener(new ClubInfoClickListener(this, 6));

        ((View) this.leaveView.getValue(viewProperties[43], this)).setOnClickListener(new ClubInfoClickListener(this, 13));

        ((View) clubNotificationsView.getValue(viewProperties[45], this)).setOnClickListener(new ClubInfoClickListener(this, 14));

        TextView textView = (TextView) this.retryTextView.getValue(viewProperties[4], this);
        // The code point is above 0xFFFF, so toChars returns a surrogate pair of two chars. Both
        // chars make up the one argument for the error text.
        char[] chars = Character.toChars(128564);
        String sb = StringUtils.fromChars(chars, chars);
        textView.setText(this.getString(R.string.placeholder_error_club_info, new Object[]{sb}));

        clubNameView().setOnClickListener(new ClubInfoClickListener(this, 15));

        ((View) this.copyClubLinkView.getValue(viewProperties[10], this)).setOnClickListener(new ClubInfoClickListener(this, 0));

        ((View) membershipRequestsView.getValue(viewProperties[12], this)).setOnClickListener(new ClubInfoClickListener(this, 1));

        ((View) inviteView.getValue(viewProperties[14], this)).setOnClickListener(new ClubInfoClickListener(this, 2));

        ((View) aboutView.getValue(viewProperties[19], this)).setOnClickListener(new ClubInfoClickListener(this, 3));

        ((View) rulesView.getValue(viewProperties[22], this)).setOnClickListener(new ClubInfoClickListener(this, 4));

        getMembersNameView2().setOnClickListener(new ClubInfoClickListener(this, 5));

        ((View) languageView.getValue(viewProperties[29], this)).setOnClickListener(new ClubInfoClickListener(this, 8));

        ((View) privacyView.getValue(viewProperties[32], this)).setOnClickListener(new ClubInfoClickListener(this, 9));

        ((View) questionView.getValue(viewProperties[37], this)).setOnClickListener(new ClubInfoClickListener(this, 10));

        ((View) faqView.getValue(viewProperties[41], this)).setOnClickListener(new ClubInfoClickListener(this, 11));

        avatarImage().setOnClickListener(new ClubInfoClickListener(this, 12));

        // The mask is applied when text is set. Setting it here, before bindClub fills the about
        // text, is what makes links get detected.
        aboutValueView().setAutoLinkMask(15);
        // Default link handling is switched off, and taps go through LinkMovementHelper instead.
        aboutValueView().setLinksClickable(false);
        aboutValueView().setFocusable(false);
        aboutValueView().setMovementMethod(LinkMovementHelper.getInstance());

    }

    /**
     * Registered as a field for the same reason as photoPickerLauncher.
     */
    public final f6 permissionLauncher = registerForActivityResult(new a6(2), new ClubInfoResultCallback(this, 1));

    public final f6 languagePickerLauncher = registerForActivityResult(new a6(4), new ClubInfoResultCallback(this, 2));

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // When isMyClub is true the admin menu is never inflated. menuItems then stays empty and
        // the photo action cannot appear.
        if ((Boolean) isMyClub.getValue()) {
            getMenuInflater().inflate(R.menu.menu_to_my_club, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_club_info_admin, menu);

            MenuItem menuItem = menu.findItem(R.id.action_choose_photo);
            menuItems.add(menuItem);
            // This uses isAdmin as it is now. A later bindClub updates these same items when
            // ownership is known.
            for (MenuItem item : menuItems) {
                item.setVisible(isAdmin);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Dialogs still showing at destroy are dismissed so their windows do not outlive the
        // activity.
        if (photoPickerDialog != null) {
            photoPickerDialog.dismiss();
        }
        if (otherDialog != null) {
            otherDialog.dismiss();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Opens the club screen for this club id and then finishes this one. Each step is skipped
        // when the presenter has no view, and the item counts as handled even without a presenter.
        if (itemId == R.id.action_to_my_club) {
            ClubInfoPresenter presenter = (ClubInfoPresenter) getPresenterHolder().presenter;
            if (presenter != null) {
                ClubInfoActivity view = (ClubInfoActivity) presenter.view;
                if (view != null) {
                    String str = presenter.clubId;
                    NavigationHelper.start(ClubActivity.Companion, view, str, null, null, null, false, 60);
                }
                Activity activity = (ClubInfoActivity) presenter.view;
                if (activity != null) {
                    activity.finish();
                }
            }
            return true;
        } else if (itemId == R.id.action_choose_photo) {
            showPhotoPicker();
            return true;
        } else if (itemId == android.R.id.home) {
            // The home button behaves like back.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The order of these entries is a contract. Each getValue call passes the entry at the same
     * position as its field, for example index 1 for loaderView and 46 for createdView. Reordering
     * or inserting entries without updating every index makes the wrong view be resolved.
     */
    public static final KProperty[] viewProperties = {
            new PropertyReference1Impl(ClubInfoActivity.class, "contentView", "getContentView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "loaderView", "getLoaderView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "errorView", "getErrorView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "retryBtn", "getRetryBtn()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "retryTextView", "getRetryTextView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "contentLayout", "getContentLayout()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "avatarImage", "getAvatarImage()Lcom/facebook/drawee/view/SimpleDraweeView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "changePhotoBtn", "getChangePhotoBtn()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "clubNameView", "getClubNameView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "copyClubLinkSectionView", "getCopyClubLinkSectionView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "copyClubLinkView", "getCopyClubLinkView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "membershipRequestsSectionView", "getMembershipRequestsSectionView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "membershipRequestsView", "getMembershipRequestsView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "membershipRequestsBadgeView", "getMembershipRequestsBadgeView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "inviteView", "getInviteView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "inviteDescrView", "getInviteDescrView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "inviteDividerView", "getInviteDividerView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "membersView", "getMembersView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "memberCountView", "getMemberCountView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "aboutView", "getAboutView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "aboutTitleView", "getAboutTitleView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "aboutValueView", "getAboutValueView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "rulesView", "getRulesView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "rulesTitleView", "getRulesTitleView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "rulesValueView", "getRulesValueView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "membersNameView", "getMembersNameView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "membersNameTitleView", "getMembersNameTitleView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "membersNameDividerView", "getMembersNameDividerView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "membersNameValueView", "getMembersNameValueView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "languageView", "getLanguageView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "languageTitleView", "getLanguageTitleView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "languageValueView", "getLanguageValueView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "privacyView", "getPrivacyView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "privacyTitleView", "getPrivacyTitleView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "privacyValueView", "getPrivacyValueView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "privacyHintView", "getPrivacyHintView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "questionSectionView", "getQuestionSectionView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "questionView", "getQuestionView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "questionTitleView", "getQuestionTitleView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "questionValueView", "getQuestionValueView()Landroid/widget/TextView;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "faqSectionView", "getFaqSectionView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "faqView", "getFaqView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "leaveSectionView", "getLeaveSectionView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "leaveView", "getLeaveView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "clubNotificationsSectionView", "getClubNotificationsSectionView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "clubNotificationsView", "getClubNotificationsView()Landroid/view/View;", 0),
            new PropertyReference1Impl(ClubInfoActivity.class, "createdView", "getCreatedView()Landroid/widget/TextView;", 0)};
    public static final EventHelper placeholderFactory = new EventHelper(6);
}
