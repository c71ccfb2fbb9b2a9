/*
 * Shows one club's details and, for its owner, turns the same rows into editable entries. It is
 * the view half of an MVP pair; the presenter comes from a Dagger component built with the club id
 * and pending request count taken from the launch intent. The presenter drives the screen through
 * the IClubInfoView methods below: a loader, an error state, or bindClub, which fills every row
 * and picks read-only or editable mode from the user's role. Row taps, dialog confirm buttons and
 * activity results are passed back to the presenter as named calls. Photo changes chain picker,
 * then crop, then presenter, through request codes in onActivityResult.
 */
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
import com.brirelor.wakiex.domain.model.Language;
import com.brirelor.wakiex.domain.model.club.Club;
import com.brirelor.wakiex.domain.model.club.UserClub;
import com.brirelor.wakiex.domain.model.club.UserClubAbility;
import com.brirelor.wakiex.presentation.ui.activity.languages.LanguagesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotterknife.KotterKnifeKt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import android.widget.Toast;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;
import com.google.android.material.resources.MaterialAttributes;
import com.brirelor.wakiex.domain.model.club.ClubItem;
import com.brirelor.wakiex.domain.model.datetime.WDateTime;
import com.brirelor.wakiex.presentation.dagger.component.clubs.DaggerClubInfoComponent;
import com.brirelor.wakiex.presentation.dagger.module.clubs.ClubInfoModule;
import com.brirelor.wakiex.presentation.foundation.BrirelorLinkMovementMethod;
import com.brirelor.wakiex.presentation.foundation.ImagePickerUtils;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoContract.IClubInfoPresenter;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoContract.IClubInfoView;
import com.brirelor.wakiex.presentation.mvp.contract.clubs.ClubInfoFieldEditContract;
import com.brirelor.wakiex.presentation.ui.activity.BaseActivity;
import me.drakeet.support.toast.ToastCompat;
import unnamed.SpanUtils;

/**
 * Implements IClubInfoView on itself, so provideView hands this activity to the presenter. The
 * presenter then calls back into the view methods further down. Each view is held in a KotterKnife
 * delegate and read together with the viewProperties entry at the same index.
 */
public final class ClubInfoActivity extends BaseActivity<IClubInfoView, IClubInfoPresenter> implements IClubInfoView {

    /**
     * Intent extra key for the club id, which initializePresenter reads and passes into
     * ClubInfoModule.
     */
    private static final String ARG_CLUB_ID = "ARG_CLUB_ID";
    /**
     * Intent extra key for the pending membership request count, which is also read in
     * initializePresenter.
     */
    private static final String ARG_REQUEST_COUNT = "ARG_REQUEST_COUNT";
    /**
     * Key under which the field edit screen returns the updated Club, read in the RC_EDIT_CLUB
     * branch of onActivityResult.
     */
    private static final String RES_CLUB = "RES_CLUB";
    /**
     * Request code passed by openClubInfoFieldEditScreen; onActivityResult compares against it to
     * route the edited club to the presenter.
     */
    private static final int RC_EDIT_CLUB = 45056;

    /**
     * Each bindView delegate finds its view by id when first read, so none may be read before
     * onCreate has set the layout. The index passed with getValue must match this declaration
     * order: contentView is 0 and createdView is 46.
     */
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
     * Menu items whose visibility follows isAdmin. onCreateOptionsMenu fills the list and bindClub
     * reapplies visibility to it. Whichever of the two runs first, the items end with the
     * visibility of the last bound club.
     */
    public final ArrayList<MenuItem> menuItems = new ArrayList<>();
    /**
     * Read once from the launch intent; no caller sets it, so the admin menu and the up arrow are
     * shown.
     */
    public final kotlin.Lazy<Boolean> isMyClub = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, () -> getIntent().getBooleanExtra("ARG_IS_MY_CLUB", false));

    /**
     * True only when the last bound club's userClub is non-null and reports owner. It stays false
     * until the first bindClub, so a menu built before data arrives keeps admin items hidden.
     */
    public boolean isAdmin;

    /**
     * Kept so onDestroy can dismiss it. It holds the photo picker only; the other dialogs use
     * otherDialog.
     */
    public AlertDialog photoPickerDialog;
    /**
     * Reassigned by each leave, attention and change-impossible dialog, so it refers to whichever
     * of them was shown last.
     */
    public AlertDialog otherDialog;

    /**
     * The club id and pending request count come from the launch intent. The count falls back to 0
     * when absent; the id is required by the module.
     */
    @Override
    public final IClubInfoPresenter initializePresenter() {
        // May be null if the extra is missing; it is handed to the module unchanged.
        String clubId = getIntent().getStringExtra(ARG_CLUB_ID);
        int requestCount = getIntent().getIntExtra(ARG_REQUEST_COUNT, 0);
        // The app component comes from the base activity, and the built component supplies the
        // presenter instance for this screen.
        return DaggerClubInfoComponent.builder()
                .appComponent(getAppComponent())
                .clubInfoModule(new ClubInfoModule(clubId, requestCount))
                .build()
                .getPresenter();
    }

    @Override
    public final IClubInfoView provideView() {
        return this;
    }

    /**
     * The dialog is kept in a field so onDestroy can dismiss it. Library or camera; the picked
     * image comes back under ImagePickerUtils' request code 200.
     */
    public final void showPhotoPicker() {
        photoPickerDialog = new AlertDialog.Builder(this)
                .setItems(R.array.photo_picker_items, (dialog, which) -> {
                    // Item positions follow the order of R.array.photo_picker_items: 0 picks from
                    // the library, 1 opens the camera, and any later position does nothing.
                    if (which == 0) {
                        ImagePickerUtils.INSTANCE.pickImageFromLibrary(this);
                    } else if (which == 1) {
                        ImagePickerUtils.INSTANCE.pickImageFromCamera(this, false);
                    }
                })
                .setCancelable(true)
                .show();
    }

    /**
     * Called through setClub on each load and after each successful edit. It reveals the content,
     * fills the text rows, then derives access from userClub. An owner gets editable titles with
     * pencil icons and clickable rows; anyone else gets a read-only view with default texts. Both
     * branches set every affected view, so rebinding with a different role fully replaces the
     * previous mode rather than leaving mixed state.
     */
    public final void bindClub(Club club) {
        SimpleDraweeView avatarView = avatarImage();
        // Requests the avatar at size 1280. A null URL becomes a null Uri instead of reaching
        // Uri.parse, which would fail on null.
        String avatarUrl = club.getAvatarUrl(1280);
        avatarView.setImageURI(avatarUrl != null ? Uri.parse(avatarUrl) : null);

        ((View) contentView.getValue(this, viewProperties[0])).setVisibility(View.VISIBLE);
        loaderView().setVisibility(View.GONE);
        errorView().setVisibility(View.GONE);

        clubNameView().setText(club.getTitle());
        ((TextView) memberCountView.getValue(this, viewProperties[18])).setText(SpanUtils.formatCount(this, club.getStats().getClubMemberCount()));
        aboutValueView().setText(club.getAbout());
        ((TextView) membersNameValueView.getValue(this, viewProperties[28])).setText(club.getMembersName());
        ((TextView) languageValueView.getValue(this, viewProperties[31])).setText(club.getLanguage().getTitle());

        ((View) membersView.getValue(this, viewProperties[17])).setOnClickListener(v -> {
            IClubInfoPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.membersClicked();
            }
        });

        ((TextView) createdView.getValue(this, viewProperties[46])).setText(getString(
                R.string.club_info_created,
                club.getOwnerName(),
                DateUtils.formatDateTime(this, club.getCreated().toMillis(false), DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_NUMERIC_DATE)
        ));

        //access
        UserClub userClub = club.getUserClub();
        // A member who is not the owner, a non-member, or a null userClub all give false here.
        isAdmin = userClub != null && userClub.isOwner();

        // Applies the new role to any menu items that were already inflated before this bind.
        for (MenuItem item : menuItems) {
            item.setVisible(isAdmin);
        }

        ((View) this.leaveSectionView.getValue(this, viewProperties[42])).setVisibility(
                (club.getUserClub() != null && club.getUserClub().isMember() && club.getUserClub() != null && !club.getUserClub().isOwner())
                        ? 0
                        : 8
        );

        ((View) this.clubNotificationsSectionView.getValue(this, viewProperties[44])).setVisibility((club.getUserClub() != null && club.getUserClub().isMember()) ? View.VISIBLE : View.GONE);

        // отображаем UI в соответствии privacy status
        ((View) this.copyClubLinkSectionView.getValue(this, viewProperties[9])).setVisibility(club.isPrivate() ? View.GONE : View.VISIBLE);

        // The private branch sets the privacy label, its start icon and hint, and hides the
        // question section. The public branch shows the section again, so a club that changes
        // privacy is redrawn correctly on the next bind.
        if (club.isPrivate()) {
            // club is private
            getPrivacyValueView().setText(R.string.club_preview_private_club);

            // The relative variant puts the icon at the start side; each 0 means no drawable for
            // that side.
            getPrivacyValueView().setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_club_private_24dp,
                    0,
                    0,
                    0);
            ((TextView) privacyHintView.getValue(this, viewProperties[35])).setText(
                    R.string.club_info_privacy_private_hint);
            ((View) questionSectionView.getValue(this, viewProperties[36])).setVisibility(View.GONE);
        } else {
            // club is public
            getPrivacyValueView().setText(
                    R.string.club_preview_public_club);

            getPrivacyValueView().setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_club_public_24dp,
                    0,
                    0,
                    0);
            ((TextView) privacyHintView.getValue(this, viewProperties[35])).setText(
                    R.string.club_info_privacy_public_hint);

            ((View) this.questionSectionView.getValue(this, viewProperties[36])).setVisibility(View.VISIBLE);
        }

        // The assignment inside the condition only runs once userClub is non-null. The superinvite
        // hint is chosen only when userClub, its ability and canSuperinvite all hold.
        TextView textView = (TextView) inviteDescrView.getValue(this, viewProperties[15]);
        UserClubAbility ability;
        textView.setText(
                userClub == null || (ability = userClub.getAbility()) == null || !ability.getCanSuperinvite()
                        ? R.string.club_invite_hint
                        : R.string.club_superinvite_hint
        );
        // Public clubs show invite to everyone. A non-public club shows it only with
        // canSuperinvite; for example, a member of a private club without that ability sees it
        // hidden.
        int inviteVisibility;
        if (!club.isPublic()) {
            if (userClub != null) {
                UserClubAbility inviteAbility = userClub.getAbility();
                if (inviteAbility != null && inviteAbility.getCanSuperinvite()) {
                    inviteVisibility = View.VISIBLE;
                } else {
                    inviteVisibility = View.GONE;
                }
            } else {
                inviteVisibility = View.GONE;
            }
        } else {
            inviteVisibility = View.VISIBLE;
        }
        ((View) inviteView.getValue(this, viewProperties[14])).setVisibility(inviteVisibility);

        // Owners always see the members-name row and divider, even when the name is empty, so they
        // can fill it in. The FAQ section appears only when the club has a non-null FAQ.
        if (this.isAdmin) {
            getMembersNameView().setVisibility(View.VISIBLE);
            ((View) membersNameDividerView.getValue(this, viewProperties[27])).setVisibility(View.VISIBLE);
            ((View) faqSectionView.getValue(this, viewProperties[40])).setVisibility(club.getFaq() == null ? View.GONE : View.VISIBLE);
            // An empty rules text gets the admin-facing title plus a default hint in the value.
            // This title is read back further down when the pencil icon is appended, so it must be
            // set first.
            getRulesTitleView().setText(club.getRules().length() == 0
                    ? R.string.club_info_rules_empty_admins
                    : R.string.club_info_rules);
            // A non-empty rules text clears the hint, so a default hint left from an earlier bind
            // does not linger.
            if (club.getRules().length() == 0) {
                getRulesValueView().setHint(R.string.club_info_rules_default);
            } else {
                getRulesValueView().setHint(null);
            }
            getRulesValueView().setText(club.getRules());
            // Same pattern as rules. The question title is also read back when the pencil icon is
            // appended, so this must run before that step.
            getQuestionTitleView().setText(club.getQuestion().length() == 0
                    ? R.string.club_info_question_empty_admins
                    : R.string.club_info_question);
            if (club.getQuestion().length() == 0) {
                getQuestionValueView().setHint(R.string.club_info_question_default);
            } else {
                getQuestionValueView().setHint(null);
            }
            getQuestionValueView().setText(club.getQuestion());

            ((TextView) aboutTitleView.getValue(this, viewProperties[20])).setText(SpanUtils.appendDrawable(getString(R.string.club_info_about), getTintedPencilIcon()));
            // Appends to whichever rules title was just chosen, empty or filled, rather than to a
            // fixed string.
            getRulesTitleView().setText(SpanUtils.appendDrawable(getRulesTitleView().getText(), getTintedPencilIcon()));
            ((TextView) membersNameTitleView.getValue(this, viewProperties[26])).setText(SpanUtils.appendDrawable(getString(R.string.club_info_members_name), getTintedPencilIcon()));
            ((TextView) languageTitleView.getValue(this, viewProperties[30])).setText(SpanUtils.appendDrawable(getString(R.string.club_info_language), getTintedPencilIcon()));
            ((TextView) privacyTitleView.getValue(this, viewProperties[33])).setText(SpanUtils.appendDrawable(getString(R.string.club_info_privacy), getTintedPencilIcon()));
            getQuestionTitleView().setText(SpanUtils.appendDrawable(getQuestionTitleView().getText(), getTintedPencilIcon()));

            ((View) changePhotoBtn.getValue(this, viewProperties[7])).setVisibility(club.getAvatar() == null ? View.VISIBLE : View.GONE);

            // The onCreate listeners already make these views clickable. This branch and its
            // counterpart decide the final state, which is what lets taps through for owners and
            // blocks them for others.
            clubNameView().setClickable(true);
            ((View) aboutView.getValue(this, viewProperties[19])).setClickable(true);
            ((View) rulesView.getValue(this, viewProperties[22])).setClickable(true);
            getMembersNameView().setClickable(true);
            ((View) languageView.getValue(this, viewProperties[29])).setClickable(true);
            ((View) privacyView.getValue(this, viewProperties[32])).setClickable(true);
            ((View) questionView.getValue(this, viewProperties[37])).setClickable(true);
            ((View) faqView.getValue(this, viewProperties[41])).setClickable(true);
            avatarImage().setClickable(true);
        } else {
            // Non-owners see the members-name row and its divider only when a name is set.
            getMembersNameView().setVisibility(club.getMembersName().length() == 0 ? View.GONE : View.VISIBLE);
            ((View) membersNameDividerView.getValue(this, viewProperties[27])).setVisibility(club.getMembersName().length() == 0 ? View.GONE : View.VISIBLE);
            ((View) faqSectionView.getValue(this, viewProperties[40])).setVisibility(View.GONE);
            // Hints are cleared and the default texts are shown as real values instead, undoing
            // any admin-mode hint from a previous bind.
            getRulesTitleView().setText(R.string.club_info_rules);
            getRulesValueView().setHint(null);
            if (club.getRules().length() == 0) {
                getRulesValueView().setText(R.string.club_info_rules_default);
            } else {
                getRulesValueView().setText(club.getRules());
            }
            getQuestionTitleView().setText(R.string.club_info_question);
            getQuestionValueView().setHint(null);
            if (club.getQuestion().length() == 0) {
                getQuestionValueView().setText(R.string.club_info_question_default);
            } else {
                getQuestionValueView().setText(club.getQuestion());
            }
            ((TextView) aboutTitleView.getValue(this, viewProperties[20])).setText(R.string.club_info_about);
            ((TextView) membersNameTitleView.getValue(this, viewProperties[26])).setText(R.string.club_info_members_name);
            ((TextView) languageTitleView.getValue(this, viewProperties[30])).setText(R.string.club_info_language);
            ((TextView) privacyTitleView.getValue(this, viewProperties[33])).setText(R.string.club_info_privacy);

            ((View) changePhotoBtn.getValue(this, viewProperties[7])).setVisibility(View.GONE);

            // Blocks the taps that the onCreate listeners would otherwise forward to onRowClick.
            clubNameView().setClickable(false);
            ((View) aboutView.getValue(this, viewProperties[19])).setClickable(false);
            ((View) rulesView.getValue(this, viewProperties[22])).setClickable(false);
            getMembersNameView().setClickable(false);
            ((View) languageView.getValue(this, viewProperties[29])).setClickable(false);
            ((View) privacyView.getValue(this, viewProperties[32])).setClickable(false);
            ((View) questionView.getValue(this, viewProperties[37])).setClickable(false);
            ((View) faqView.getValue(this, viewProperties[41])).setClickable(false);
            avatarImage().setClickable(false);
        }
    }

    /**
     * Typed accessors for views read in more than one place. Each passes the viewProperties index
     * that matches its field.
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

    public final TextView getRulesTitleView() {
        return (TextView) rulesTitleView.getValue(this, viewProperties[23]);
    }

    public final TextView getRulesValueView() {
        return (TextView) rulesValueView.getValue(this, viewProperties[24]);
    }

    public final View getMembersNameView() {
        return (View) membersNameView.getValue(this, viewProperties[25]);
    }

    public final TextView getQuestionTitleView() {
        return (TextView) questionTitleView.getValue(this, viewProperties[38]);
    }

    public final TextView getQuestionValueView() {
        return (TextView) questionValueView.getValue(this, viewProperties[39]);
    }

    public final TextView getPrivacyValueView() {
        return (TextView) privacyValueView.getValue(this, viewProperties[34]);
    }

    public final View errorView() {
        return (View) errorView.getValue(this, viewProperties[2]);
    }

    /**
     * Applies system bar insets as padding. The scrolling content takes left, right and bottom
     * while keeping its own top; the loader and error views take only the bottom. For example, a
     * bottom inset of 48 pixels pads all three views at the bottom by 48.
     */
    public final void onApplyInsets(WindowInsetsCompat event) {
        Insets insets = event.getInsets(WindowInsetsCompat.Type.systemBars());

        View contentLayout = (View) this.contentLayout.getValue(this, viewProperties[5]);
        contentLayout.setPadding(insets.left, contentLayout.getPaddingTop(), insets.right, insets.bottom);

        View loaderView = loaderView();
        loaderView.setPadding(loaderView.getPaddingLeft(), loaderView.getPaddingTop(), loaderView.getPaddingRight(), insets.bottom);

        View errorView = errorView();
        errorView.setPadding(errorView.getPaddingLeft(), errorView.getPaddingTop(), errorView.getPaddingRight(), insets.bottom);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The edit screen returns an updated club under RES_CLUB, 45067 returns a chosen language,
        // 200 a picked image to crop and 123 the cropped avatar. All other codes go to the
        // superclass.
        IClubInfoPresenter presenter = getPresenter();
        if (requestCode == RC_EDIT_CLUB) {
            // A cancelled result or one without data changes nothing.
            if (resultCode == Activity.RESULT_OK && data != null && presenter != null) {
                // getParcelableExtra returns null when RES_CLUB is absent, and that null is passed
                // on as is.
                presenter.clubFieldEditSuccessfully((Club) data.getParcelableExtra(RES_CLUB));
            }
        } else if (requestCode == 45067) {
            if (resultCode == Activity.RESULT_OK && data != null && presenter != null) {
                // The language arrives under LanguagesActivity's result key; a missing key
                // likewise reaches the presenter as null.
                presenter.languageChosen((Language) data.getParcelableExtra(LanguagesActivity.RESULT_LANGUAGE));
            }
        } else if (requestCode == 200) {
            // The avatar crop is square, with a requested output of 1280x1280.
            if (resultCode == Activity.RESULT_OK) {
                // Turns the picker result into a content Uri, then starts the cropper with request
                // code 123. The cropped file therefore comes back in the branch below, not here.
                Uri imageUri = CropImage.getPickImageResultUriContent(this, data);
                // A zero padding ratio starts the crop window at the image edges. The oval shape
                // only changes how the area is drawn; the ratio stays locked at 1:1.
                startActivityForResult(CropImage.activity(imageUri)
                        .setInitialCropWindowPaddingRatio(0F)
                        .setAspectRatio(1, 1)
                        .setRequestedSize(1280, 1280)
                        .setCropShape(CropImageView.CropShape.OVAL)
                        .setFixAspectRatio(true)
                        .getIntent(this), 123);
            }
        } else if (requestCode == 123) {
            // A result code that is neither OK nor the crop error code, such as a cancel, is
            // ignored below.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (presenter != null) {
                if (resultCode == Activity.RESULT_OK) {
                    // The cropped output reaches the presenter as a File built from the path that
                    // CropImage reports for the result.
                    presenter.imagePicked(new File(result.getUriFilePath(this, true)));
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    presenter.imagePickFailed(result.getError());
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Resolves the tertiary text colour attribute from the theme. Only its resourceId is used, so
     * the attribute must refer to a colour resource. mutate gives this drawable its own state, so
     * the tint does not spread to other users of the same icon.
     */
    public final Drawable getTintedPencilIcon() {
        TypedValue resolveThemeAttribute = MaterialAttributes.resolve(this, R.attr.textColorTertiaryOnSurface);
        Resources resources = getResources();
        Drawable drawable = resources.getDrawable(R.drawable.ic_pencil_12dp, null);
        Drawable mutate = drawable.mutate();
        mutate.setTintList(ResourcesCompat.getColorStateList(getResources(), resolveThemeAttribute.resourceId, null));
        return mutate;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Calls super before setContentView, and sets the layout before any delegate below is
        // read.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_club_info);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.club_info_screen_title);
        }

        // The up arrow is hidden when the screen was launched with ARG_IS_MY_CLUB set, and shown
        // otherwise.
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayHomeAsUpEnabled(!((Boolean) isMyClub.getValue()).booleanValue());
        }

        ((View) retryBtn.getValue(this, viewProperties[3])).setOnClickListener(v -> onRowClick(6));

        ((View) this.leaveView.getValue(this, viewProperties[43])).setOnClickListener(v -> onRowClick(13));

        ((View) clubNotificationsView.getValue(this, viewProperties[45])).setOnClickListener(v -> onRowClick(14));

        // Character.toChars gives two chars for a code point above 0xFFFF, so the string is built
        // from the whole array before being formatted into the placeholder.
        TextView textView = (TextView) this.retryTextView.getValue(this, viewProperties[4]);
        char[] chars = Character.toChars(128564);
        String sb = new String(chars);
        textView.setText(this.getString(R.string.placeholder_error_club_info, new Object[]{sb}));

        // The name row is clickable here, but bindClub later switches clickability off for
        // non-owners.
        clubNameView().setOnClickListener(v -> onRowClick(15));

        ((View) this.copyClubLinkView.getValue(this, viewProperties[10])).setOnClickListener(v -> onRowClick(0));

        ((View) membershipRequestsView.getValue(this, viewProperties[12])).setOnClickListener(v -> onRowClick(1));

        ((View) inviteView.getValue(this, viewProperties[14])).setOnClickListener(v -> onRowClick(2));

        ((View) aboutView.getValue(this, viewProperties[19])).setOnClickListener(v -> onRowClick(3));

        ((View) rulesView.getValue(this, viewProperties[22])).setOnClickListener(v -> onRowClick(4));

        getMembersNameView().setOnClickListener(v -> onRowClick(5));

        ((View) languageView.getValue(this, viewProperties[29])).setOnClickListener(v -> onRowClick(8));

        ((View) privacyView.getValue(this, viewProperties[32])).setOnClickListener(v -> onRowClick(9));

        ((View) questionView.getValue(this, viewProperties[37])).setOnClickListener(v -> onRowClick(10));

        ((View) faqView.getValue(this, viewProperties[41])).setOnClickListener(v -> onRowClick(11));

        avatarImage().setOnClickListener(v -> onRowClick(12));

        // Set before bindClub fills the about text, because the auto-link mask applies when text
        // is set, not retroactively.
        aboutValueView().setAutoLinkMask(15);
        // Default link handling is switched off, and taps go through BrirelorLinkMovementMethod
        // instead.
        aboutValueView().setLinksClickable(false);
        aboutValueView().setFocusable(false);
        aboutValueView().setMovementMethod(BrirelorLinkMovementMethod.getInstance());

        // Insets arriving on contentLayout are applied to all three state views and then returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener((View) this.contentLayout.getValue(this, viewProperties[5]), (v, insets) -> {
            onApplyInsets(insets);
            return insets;
        });

    }

    /**
     * Each row reports its tap to the presenter, which opens the matching screen or dialog.
     */
    private void onRowClick(int row) {
        IClubInfoPresenter presenter = getPresenter();
        // Taps that arrive while no presenter is available are dropped.
        if (presenter == null) {
            return;
        }
        // Codes without a case fall to default and do nothing.
        switch (row) {
            case 0: presenter.copyClubLinkClicked(); break;
            case 1: presenter.membershipRequestsClicked(); break;
            case 2: presenter.inviteClicked(); break;
            case 3: presenter.aboutClicked(); break;
            case 4: presenter.rulesClicked(); break;
            case 5: presenter.membersNameClicked(); break;
            case 6: presenter.retryClicked(); break;
            case 8: presenter.languageClicked(); break;
            case 9: presenter.privacyClicked(); break;
            case 10: presenter.questionClicked(); break;
            case 11: presenter.faqClicked(); break;
            case 12: presenter.avatarClicked(); break;
            case 13: presenter.leaveClubClicked(); break;
            case 14: presenter.clubNotificationClicked(); break;
            case 15: presenter.clubNameClicked(); break;
            default: break;
        }
    }

    // IClubInfoView

    @Override
    public final void showProgress(boolean show) {
        // The action bar progress indicator comes from the base activity, separate from the
        // full-screen loader.
        setActionBarProgressBarVisibility(show);
    }

    /**
     * The content, loader and error views are mutually exclusive; each state method sets all
     * three.
     */
    @Override
    public final void showClubLoader() {
        ((View) contentView.getValue(this, viewProperties[0])).setVisibility(View.GONE);
        loaderView().setVisibility(View.VISIBLE);
        errorView().setVisibility(View.GONE);
    }

    /**
     * The retry button shown here reaches the presenter through onRowClick code 6.
     */
    @Override
    public final void showClubLoadError() {
        ((View) contentView.getValue(this, viewProperties[0])).setVisibility(View.GONE);
        loaderView().setVisibility(View.GONE);
        errorView().setVisibility(View.VISIBLE);
    }

    @Override
    public final void setClub(Club club) {
        // The presenter's single entry point for club data; all rendering is done in bindClub.
        bindClub(club);
    }

    /**
     * The club title goes into the message; the leave button asks the presenter to leave.
     */
    @Override
    public final void showLeaveDialog(ClubItem club) {
        // Stored in otherDialog so onDestroy can dismiss it. Cancel simply closes it without
        // calling the presenter.
        otherDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_leave_club_message, club.getTitle()))
                .setPositiveButton(R.string.dialog_leave_club_btn, (dialog, which) -> {
                    IClubInfoPresenter presenter = getPresenter();
                    if (presenter != null) {
                        presenter.leaveClub();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The requests section is hidden at zero or fewer. The badge text is still updated, so a later
     * positive count only needs the visibility change.
     */
    @Override
    public final void changeRequestCounter(int count) {
        ((View) membershipRequestsSectionView.getValue(this, viewProperties[11])).setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        ((TextView) membershipRequestsBadgeView.getValue(this, viewProperties[13])).setText(SpanUtils.formatBadgeCount(count));
    }

    @Override
    public final void showPickImageError(Throwable error) {
        // When error is null, null is passed as the toast text.
        ToastCompat.makeText(this, error != null ? error.getMessage() : null, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void openClubScreen(String clubId) {
        // Starts ClubActivity with this club id and the fixed flag values shown.
        ClubActivity.Companion.start(this, clubId, null, null, null, true, false, false);
    }

    @Override
    public final void openClubPrivacySettingsScreen(ClubItem club) {
        // The club is handed to the privacy screen as an extra; nothing comes back to this screen
        // from it.
        startActivity(new Intent(this, ClubPrivacyActivity.class).putExtra(ClubPrivacyActivity.ARG_CLUB, club));
    }

    /**
     * The edited club comes back under RES_CLUB to onActivityResult.
     */
    @Override
    public final void openClubInfoFieldEditScreen(Club club, ClubInfoFieldEditContract.FieldType fieldType) {
        // The field type travels with the club, so the edit screen receives both in one intent.
        startActivityForResult(new Intent(this, ClubInfoFieldEditActivity.class)
                .putExtra("ARG_CLUB", club)
                .putExtra("ARG_FIELD_TYPE", fieldType), RC_EDIT_CLUB);
    }

    @Override
    public final void openClubMembersScreen(ClubItem club) {
        startActivity(new Intent(this, ClubMembersActivity.class).putExtra("ARG_CLUB", club));
    }

    @Override
    public final void openRequestsScreen(Club club, int count) {
        // Passes the club id, the club itself and the pending request count.
        startActivity(new Intent(this, ClubMembershipRequestsActivity.class)
                .putExtra(ClubMembershipRequestsActivity.argClubId, club.getId())
                .putExtra(ClubMembershipRequestsActivity.argClub, club)
                .putExtra(ClubMembershipRequestsActivity.argRequestCount, count));
    }

    @Override
    public final void openClubInvitesScreen(ClubItem club) {
        startActivity(new Intent(this, ClubInvitesActivity.class).putExtra(ClubInvitesActivity.argClub, club));
    }

    @Override
    public final void openClubNotificationsScreen(ClubItem club) {
        startActivity(new Intent(this, ClubNotificationsActivity.class).putExtra(ClubNotificationsActivity.ARG_CLUB, club));
    }

    @Override
    public final void showLinkCopiedToast() {
        Toast.makeText(this, R.string.toast_club_link_copied, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void openUrl(String url) {
        // The URL is parsed as is and handed to whatever activity handles ACTION_VIEW for it.
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
    }

    /**
     * The given languages are excluded from the picker, which opens in pick mode; the chosen one
     * comes back under request 45067.
     */
    @Override
    public final void chooseLanguage(List<String> languages) {
        // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
        // ARG_IS_EDIT false opens the picker in pick mode.
        Intent intent = new Intent(this, LanguagesActivity.class)
                .putStringArrayListExtra("ARG_EXCLUDE_LANGUAGES", new ArrayList<>(languages))
                .putExtra("ARG_IS_EDIT", false);
        startActivityForResult(intent, 45067);
    }

    @Override
    public final void pickPhoto() {
        // The presenter calls this to reach the same picker dialog that the menu item opens.
        showPhotoPicker();
    }

    @Override
    public final void showAvatarChangeAttentionDialog() {
        // Only the positive button calls the presenter; cancel just closes the dialog.
        otherDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_club_change_avatar_attention_title)
                .setMessage(R.string.dialog_club_change_avatar_attention_message)
                .setPositiveButton(R.string.dialog_club_change_avatar_attention_button, (dialog, which) -> {
                    IClubInfoPresenter presenter = getPresenter();
                    if (presenter != null) {
                        presenter.avatarChangeConfirmed();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Part 1, a space, then part 2 with the date (no year) and the time the change opens again.
     */
    @Override
    public final void showAvatarChangeImpossibleDialog(WDateTime allowEditDate) {
        // Both strings come from the same instant. The first shows the date without a year; the
        // second shows the time alone.
        String date = DateUtils.formatDateTime(this, allowEditDate.toMillis(false), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
        String time = DateUtils.formatDateTime(this, allowEditDate.toMillis(false), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_YEAR);
        otherDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_club_change_avatar_anavailable_message_1) + " "
                        + getString(R.string.dialog_club_change_avatar_anavailable_message_2, date, time))
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show();
    }

    @Override
    public final void showNameChangeAttentionDialog() {
        otherDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.dialog_club_change_name_attention_title)
                .setMessage(R.string.dialog_club_change_name_attention_message)
                .setPositiveButton(R.string.dialog_club_change_name_attention_button, (dialog, which) -> {
                    IClubInfoPresenter presenter = getPresenter();
                    if (presenter != null) {
                        presenter.nameChangeConfirmed();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public final void showNameChangeImpossibleDialog(WDateTime allowEditDate) {
        // Same construction as the avatar variant, but with the name-change strings.
        String date = DateUtils.formatDateTime(this, allowEditDate.toMillis(false), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR);
        String time = DateUtils.formatDateTime(this, allowEditDate.toMillis(false), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_YEAR);
        otherDialog = new AlertDialog.Builder(this)
                .setMessage(getString(R.string.dialog_club_change_name_anavailable_message_1) + " "
                        + getString(R.string.dialog_club_change_name_anavailable_message_2, date, time))
                .setPositiveButton(android.R.string.ok, null)
                .setCancelable(true)
                .show();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // When launched as my club, only the to-my-club menu is inflated and menuItems is left
        // empty. Otherwise the admin menu is inflated and its photo item follows isAdmin, hidden
        // until a bind shows the user is the owner.
        if ((Boolean) isMyClub.getValue()) {
            getMenuInflater().inflate(R.menu.menu_to_my_club, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_club_info_admin, menu);

            MenuItem menuItem = menu.findItem(R.id.action_choose_photo);
            menuItems.add(menuItem);
            for (MenuItem item : menuItems) {
                item.setVisible(isAdmin);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Dismisses any dialog still referenced so it does not outlive the activity window;
        // dismissing one that is already closed has no effect.
        super.onDestroy();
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
        if (itemId == R.id.action_to_my_club) {
            // Opens the club screen for this club id and then finishes this one; the item counts
            // as handled even without a presenter.
            IClubInfoPresenter presenter = getPresenter();
            if (presenter != null) {
                presenter.toMyClubClicked();
            }
            return true;
        } else if (itemId == R.id.action_choose_photo) {
            // Opens the picker directly without the presenter, unlike an avatar tap, which goes
            // through presenter.avatarClicked.
            showPhotoPicker();
            return true;
        } else if (itemId == android.R.id.home) {
            // Up navigation behaves exactly like the back button.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Property metadata for the delegates, in field declaration order: 47 entries, indexed 0
     * through 46. Every getValue call above passes the entry at its field's position. Adding,
     * removing or reordering a bound field means updating this array and every index that refers
     * to it.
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
}
