package com.brirelor.wakiex.presentation.ui.activity.clubs;

import kotterknife.KotterKnifeKt;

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
import kotlin.properties.ReadOnlyProperty;
import unnamed.NativeLoader;
import unnamed.MiscUtils;
import kotlin.jvm.internal.PropertyReference1Impl;
import unnamed.s93;
import unnamed.ClubUpdater;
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

    public final ReadOnlyProperty contentView = KotterKnifeKt.bindView(this, R.id.content);
    public final ReadOnlyProperty loaderView = KotterKnifeKt.bindView(this, R.id.loader);
    public final ReadOnlyProperty errorView = KotterKnifeKt.bindView(this, R.id.error_view);
    public final ReadOnlyProperty retryBtn = KotterKnifeKt.bindView(this, R.id.retry_btn);
    public final ReadOnlyProperty retryTextView = KotterKnifeKt.bindView(this, R.id.retry_text);
    public final ReadOnlyProperty contentLayout = KotterKnifeKt.bindView(this, R.id.contentLayout);

    public final ReadOnlyProperty avatarImage = KotterKnifeKt.bindView(this, R.id.avatar_image);
    public final ReadOnlyProperty changePhotoBtn = KotterKnifeKt.bindView(this, R.id.btn_change_photo);
    public final ReadOnlyProperty clubNameView = KotterKnifeKt.bindView(this, R.id.club_name);
    public final ReadOnlyProperty copyClubLinkSectionView = KotterKnifeKt.bindView(this, R.id.copy_club_link_section);
    public final ReadOnlyProperty copyClubLinkView = KotterKnifeKt.bindView(this, R.id.copy_club_link);
    public final ReadOnlyProperty membershipRequestsSectionView = KotterKnifeKt.bindView(this, R.id.membership_requests_section);
    public final ReadOnlyProperty membershipRequestsView = KotterKnifeKt.bindView(this, R.id.membership_requests);
    public final ReadOnlyProperty membershipRequestsBadgeView = KotterKnifeKt.bindView(this, R.id.membership_request_count);
    public final ReadOnlyProperty inviteView = KotterKnifeKt.bindView(this, R.id.invite);
    public final ReadOnlyProperty inviteDescrView = KotterKnifeKt.bindView(this, R.id.invite_descr);
    private final ReadOnlyProperty inviteDividerView = KotterKnifeKt.bindView(this, R.id.invite_members_divider);
    public final ReadOnlyProperty membersView = KotterKnifeKt.bindView(this, R.id.members);
    public final ReadOnlyProperty memberCountView = KotterKnifeKt.bindView(this, R.id.members_count);
    public final ReadOnlyProperty aboutView = KotterKnifeKt.bindView(this, R.id.about);
    public final ReadOnlyProperty aboutTitleView = KotterKnifeKt.bindView(this, R.id.about_title);
    public final ReadOnlyProperty aboutValueView = KotterKnifeKt.bindView(this, R.id.about_value);
    public final ReadOnlyProperty rulesView = KotterKnifeKt.bindView(this, R.id.rules);
    public final ReadOnlyProperty rulesTitleView = KotterKnifeKt.bindView(this, R.id.rules_title);
    public final ReadOnlyProperty rulesValueView = KotterKnifeKt.bindView(this, R.id.rules_value);
    public final ReadOnlyProperty membersNameView = KotterKnifeKt.bindView(this, R.id.members_name);
    public final ReadOnlyProperty membersNameTitleView = KotterKnifeKt.bindView(this, R.id.members_name_title);
    public final ReadOnlyProperty membersNameDividerView = KotterKnifeKt.bindView(this, R.id.members_name_divider);
    public final ReadOnlyProperty membersNameValueView = KotterKnifeKt.bindView(this, R.id.members_name_value);
    public final ReadOnlyProperty languageView = KotterKnifeKt.bindView(this, R.id.language);
    public final ReadOnlyProperty languageTitleView = KotterKnifeKt.bindView(this, R.id.language_title);
    public final ReadOnlyProperty languageValueView = KotterKnifeKt.bindView(this, R.id.language_value);
    public final ReadOnlyProperty privacyView = KotterKnifeKt.bindView(this, R.id.privacy);
    public final ReadOnlyProperty privacyTitleView = KotterKnifeKt.bindView(this, R.id.privacy_title);
    public final ReadOnlyProperty privacyValueView = KotterKnifeKt.bindView(this, R.id.privacy_value);
    public final ReadOnlyProperty privacyHintView = KotterKnifeKt.bindView(this, R.id.privacy_hint);
    public final ReadOnlyProperty questionSectionView = KotterKnifeKt.bindView(this, R.id.question_section);
    public final ReadOnlyProperty questionView = KotterKnifeKt.bindView(this, R.id.question);
    public final ReadOnlyProperty questionTitleView = KotterKnifeKt.bindView(this, R.id.question_title);
    public final ReadOnlyProperty questionValueView = KotterKnifeKt.bindView(this, R.id.question_value);
    public final ReadOnlyProperty faqSectionView = KotterKnifeKt.bindView(this, R.id.faq_section);
    public final ReadOnlyProperty faqView = KotterKnifeKt.bindView(this, R.id.faq);
    public final ReadOnlyProperty leaveSectionView = KotterKnifeKt.bindView(this, R.id.section_leave);
    public final ReadOnlyProperty leaveView = KotterKnifeKt.bindView(this, R.id.leave);
    public final ReadOnlyProperty clubNotificationsSectionView = KotterKnifeKt.bindView(this, R.id.section_club_notifications);
    public final ReadOnlyProperty clubNotificationsView = KotterKnifeKt.bindView(this, R.id.club_notifications);
    public final ReadOnlyProperty createdView = KotterKnifeKt.bindView(this, R.id.created);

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

        ((View) contentView.getValue(this, viewProperties[0])).setVisibility(View.VISIBLE);
        loaderView().setVisibility(View.GONE);
        errorView().setVisibility(View.GONE);

        clubNameView().setText(club.getTitle());
        ((TextView) memberCountView.getValue(this, viewProperties[18])).setText(SpanUtils.formatCount(this, club.getStats().getMemberCount()));
        aboutValueView().setText(club.getAbout());
        ((TextView) membersNameValueView.getValue(this, viewProperties[28])).setText(club.getMembersName());
        ((TextView) languageValueView.getValue(this, viewProperties[31])).setText(club.getLanguage().getTitle());

        ((View) membersView.getValue(this, viewProperties[17])).setOnClickListener(
                new ClubInfoClickListener(this, 7)
        );

        ((TextView) createdView.getValue(this, viewProperties[46])).setText(getString(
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

        ((View) this.leaveSectionView.getValue(this, viewProperties[42])).setVisibility(
                (club.getUserClub() != null && club.getUserClub().isMember() && club.getUserClub() != null && !club.getUserClub().isOwner())
                        ? 0
                        : 8
        );

        ((View) this.clubNotificationsSectionView.getValue(this, viewProperties[44])).setVisibility((club.getUserClub() != null && club.getUserClub().isMember()) ? 0 : 8);

        // отображаем UI в соответствии privacy status
        ((View) this.copyClubLinkSectionView.getValue(this, viewProperties[9])).setVisibility(club.isPrivate() ? 8 : 0);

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
            ((TextView) privacyHintView.getValue(this, viewProperties[35])).setText(
                    R.string.club_info_privacy_private_hint);
            ((View) questionSectionView.getValue(this, viewProperties[36])).setVisibility(8);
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
            ((TextView) privacyHintView.getValue(this, viewProperties[35])).setText(
                    R.string.club_info_privacy_public_hint);

            ((View) this.questionSectionView.getValue(this, viewProperties[36])).setVisibility(0);
        }

        TextView textView = (TextView) inviteDescrView.getValue(this, viewProperties[15]);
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
        ((View) inviteView.getValue(this, viewProperties[14])).setVisibility(inviteVisibility);

        // bindClub runs again after every edit result, so each branch sets every text, hint,
        // visibility and clickable flag it touches. Anything set in only one branch would carry
        // over when ownership or content changes.
        if (this.isAdmin) {
            getMembersNameView2().setVisibility(0);
            ((View) membersNameDividerView.getValue(this, viewProperties[27])).setVisibility(0);
            ((View) faqSectionView.getValue(this, viewProperties[40])).setVisibility(club.getFaq() == null ? 8 : 0);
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

            ((TextView) aboutTitleView.getValue(this, viewProperties[20])).setText(SpanUtils.appendDrawable(getString(R.string.club_info_about), getTintedPencilIcon()));
            // This appends to the title text already set a few lines up, so it must come after
            // that setText. Swapping them would replace the pencil title with a plain one.
            getRulesTitleView2().setText(SpanUtils.appendDrawable(getRulesTitleView2().getText(), getTintedPencilIcon()));
            ((TextView) membersNameTitleView.getValue(this, viewProperties[26])).setText(SpanUtils.appendDrawable(getString(R.string.club_info_members_name), getTintedPencilIcon()));
            ((TextView) languageTitleView.getValue(this, viewProperties[30])).setText(SpanUtils.appendDrawable(getString(R.string.club_info_language), getTintedPencilIcon()));
            ((TextView) privacyTitleView.getValue(this, viewProperties[33])).setText(SpanUtils.appendDrawable(getString(R.string.club_info_privacy), getTintedPencilIcon()));
            // Same order rule as the rules title: this must run after the question title is
            // chosen, or the icon is lost.
            getQuestionTitleView2().setText(SpanUtils.appendDrawable(getQuestionTitleView2().getText(), getTintedPencilIcon()));

            ((View) changePhotoBtn.getValue(this, viewProperties[7])).setVisibility(club.getAvatar() == null ? 0 : 8);

            // Owners can tap every editable row. The click listeners were attached in onCreate.
            clubNameView().setClickable(true);
            ((View) aboutView.getValue(this, viewProperties[19])).setClickable(true);
            ((View) rulesView.getValue(this, viewProperties[22])).setClickable(true);
            getMembersNameView2().setClickable(true);
            ((View) languageView.getValue(this, viewProperties[29])).setClickable(true);
            ((View) privacyView.getValue(this, viewProperties[32])).setClickable(true);
            ((View) questionView.getValue(this, viewProperties[37])).setClickable(true);
            ((View) faqView.getValue(this, viewProperties[41])).setClickable(true);
            avatarImage().setClickable(true);
        } else {
            // Non-owners see the members-name row and its divider only when a value exists. Owners
            // always see them so they can fill the value in. The FAQ section is always hidden
            // here.
            getMembersNameView2().setVisibility(club.getMembersName().length() == 0 ? 8 : 0);
            ((View) membersNameDividerView.getValue(this, viewProperties[27])).setVisibility(club.getMembersName().length() == 0 ? 8 : 0);
            ((View) faqSectionView.getValue(this, viewProperties[40])).setVisibility(8);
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
            ((TextView) aboutTitleView.getValue(this, viewProperties[20])).setText(R.string.club_info_about);
            ((TextView) membersNameTitleView.getValue(this, viewProperties[26])).setText(R.string.club_info_members_name);
            ((TextView) languageTitleView.getValue(this, viewProperties[30])).setText(R.string.club_info_language);
            ((TextView) privacyTitleView.getValue(this, viewProperties[33])).setText(R.string.club_info_privacy);

            ((View) changePhotoBtn.getValue(this, viewProperties[7])).setVisibility(8);

            // Setting a click listener in onCreate also makes a view clickable, so this reset is
            // what keeps the rows inert for non-owners. bindClub has to run after onCreate for
            // that to hold.
            clubNameView().setClickable(false);
            ((View) aboutView.getValue(this, viewProperties[19])).setClickable(false);
            ((View) rulesView.getValue(this, viewProperties[22])).setClickable(false);
            getMembersNameView2().setClickable(false);
            ((View) languageView.getValue(this, viewProperties[29])).setClickable(false);
            ((View) privacyView.getValue(this, viewProperties[32])).setClickable(false);
            ((View) questionView.getValue(this, viewProperties[37])).setClickable(false);
            ((View) faqView.getValue(this, viewProperties[41])).setClickable(false);
            avatarImage().setClickable(false);
        }
    }

    /**
     * Each accessor passes its field's own entry in viewProperties. The index has to match that
     * field's position in the array.
     */
    public final View loaderView() {
        return (View) loaderView.getValue(this, viewProperties[1]);
    }

    public final SimpleDraweeView avatarImage() {
        return (SimpleDraweeView) avatarImage.getValue(this, viewProperties[6]);
    }

    public final TextView clubNameView() {
        return (TextView) clubNameView.getValue(this, viewProperties[8]);
    }

    public final TextView aboutValueView() {
        return (TextView) aboutValueView.getValue(this, viewProperties[21]);
    }

    public final TextView getRulesTitleView2() {
        return (TextView) rulesTitleView.getValue(this, viewProperties[23]);
    }

    public final TextView getRulesValueView2() {
        return (TextView) rulesValueView.getValue(this, viewProperties[24]);
    }

    public final View getMembersNameView2() {
        return (View) membersNameView.getValue(this, viewProperties[25]);
    }

    public final TextView getQuestionTitleView2() {
        return (TextView) questionTitleView.getValue(this, viewProperties[38]);
    }

    public final TextView getQuestionValueView2() {
        return (TextView) questionValueView.getValue(this, viewProperties[39]);
    }

    public final TextView getPrivacyValueView2() {
        return (TextView) privacyValueView.getValue(this, viewProperties[34]);
    }

    public final View errorView() {
        return (View) errorView.getValue(this, viewProperties[2]);
    }

    /**
     * The content layout takes the left, right and bottom inset values while keeping its own top
     * padding. The loader and error views take only the bottom value.
     */
    @Override
    public final void onApplyInsets(WindowInsetsCompat event, Float heightCorrection) {
        Insets insets = event.getInsets(519);

        View contentLayout = (View) this.contentLayout.getValue(this, viewProperties[5]);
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

        ((View) retryBtn.getValue(this, viewProperties[3])).setOnClickListener(new ClubInfoClickListener(this, 6));

        ((View) this.leaveView.getValue(this, viewProperties[43])).setOnClickListener(new ClubInfoClickListener(this, 13));

        ((View) clubNotificationsView.getValue(this, viewProperties[45])).setOnClickListener(new ClubInfoClickListener(this, 14));

        TextView textView = (TextView) this.retryTextView.getValue(this, viewProperties[4]);
        // The code point is above 0xFFFF, so toChars returns a surrogate pair of two chars. Both
        // chars make up the one argument for the error text.
        char[] chars = Character.toChars(128564);
        String sb = StringUtils.fromChars(chars, chars);
        textView.setText(this.getString(R.string.placeholder_error_club_info, new Object[]{sb}));

        clubNameView().setOnClickListener(new ClubInfoClickListener(this, 15));

        ((View) this.copyClubLinkView.getValue(this, viewProperties[10])).setOnClickListener(new ClubInfoClickListener(this, 0));

        ((View) membershipRequestsView.getValue(this, viewProperties[12])).setOnClickListener(new ClubInfoClickListener(this, 1));

        ((View) inviteView.getValue(this, viewProperties[14])).setOnClickListener(new ClubInfoClickListener(this, 2));

        ((View) aboutView.getValue(this, viewProperties[19])).setOnClickListener(new ClubInfoClickListener(this, 3));

        ((View) rulesView.getValue(this, viewProperties[22])).setOnClickListener(new ClubInfoClickListener(this, 4));

        getMembersNameView2().setOnClickListener(new ClubInfoClickListener(this, 5));

        ((View) languageView.getValue(this, viewProperties[29])).setOnClickListener(new ClubInfoClickListener(this, 8));

        ((View) privacyView.getValue(this, viewProperties[32])).setOnClickListener(new ClubInfoClickListener(this, 9));

        ((View) questionView.getValue(this, viewProperties[37])).setOnClickListener(new ClubInfoClickListener(this, 10));

        ((View) faqView.getValue(this, viewProperties[41])).setOnClickListener(new ClubInfoClickListener(this, 11));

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
