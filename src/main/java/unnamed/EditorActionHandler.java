/*
 * Handles IME editor actions for many screens through one listener, with kind choosing the screen
 * and target cast to the type that kind expects. Most branches treat IME_ACTION_DONE (6) or an
 * Enter key-down (action 0, key code 66) as a submit. Kinds 1 and 2 react to IME_ACTION_NEXT (5)
 * instead. Returning true consumes the action, and returning false lets the TextView run its
 * default handling. Presenters come from each screen's presenter reference and may be null; then
 * nothing is submitted, yet the action can still count as handled.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;
import android.widget.Toast;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.activity.attachments.EditPollActivity;
import com.brirelor.wakiex.presentation.ui.activity.profile.ProfileTextFieldsEditActivity;
import com.brirelor.wakiex.presentation.ui.activity.settings.EnterPromocodeActivity;
import com.brirelor.wakiex.presentation.ui.activity.topic.CarouselCardCreateActivity;
import com.brirelor.wakiex.presentation.ui.widget.attachments.EditPollOptionItemView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * Values 0 to 8 are matched directly; any other value goes to the InputUserInfoView branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the kind's branch casts to, or onEditorAction throws
     * ClassCastException.
     */
    public final Object target;

    public EditorActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        boolean result = false;
        switch (kind) {
            case 0:
                CarouselCardCreateActivity activity = (CarouselCardCreateActivity) target;
                PropertyRef[] delegatedProperties = CarouselCardCreateActivity.delegatedProperties;
                // Event is null for pure IME actions, so it is checked first; with action 0
                // (key-down) required, only the key-down of an Enter press submits, not the
                // key-up.
                if (actionId == 6 || (event != null && event.getAction() == 0 && event.getKeyCode() == 66)) {
                    activity.submit();
                    result = true;
                }
                break;
            case 1:
                EditPollActivity pollActivity = (EditPollActivity) target;
                // Next moves focus to the end of the option view that CollectionsKt.A returns from
                // options; any other action returns false.
                if (actionId == 5) {
                    ((EditPollOptionItemView) CollectionsKt.A(pollActivity.options)).focusInputEnd();
                    result = true;
                } else {
                    PreviewLauncher previewLauncher = EditPollActivity.viewFactory;
                }
                break;
            case 2:
                EditPollOptionItemView itemView = (EditPollOptionItemView) target;
                if (actionId == 5) {
                    // Next is passed to the optional onEnterKeyDown callback with this item; the
                    // action counts as handled even when no callback is set.
                    Function1 callback = itemView.onEnterKeyDown;
                    if (callback != null) {
                        callback.invoke(itemView);
                    }
                    result = true;
                } else {
                    PropertyRef[] viewProperties = EditPollOptionItemView.viewProperties;
                }
                break;
            case 3:
                EnterPromocodeActivity promoActivity = (EnterPromocodeActivity) target;
                MultiKindAdapter promoCompanion = EnterPromocodeActivity.companion;
                if (actionId == 6 || (event != null && event.getAction() == 0 && event.getKeyCode() == 66)) {
                    if (promoActivity.hasInput()) {
                        PromocodeSubmitter submitter = (PromocodeSubmitter) promoActivity.getPresenter().value;
                        if (submitter != null) {
                            submitter.submitPromocode();
                        }
                    }
                    // The result depends only on hasInput, not on whether a presenter was there to
                    // submit; an empty field returns false.
                    result = promoActivity.hasInput();
                }
                break;
            case 4:
                ValidatedInputFragment inputFragment = (ValidatedInputFragment) target;
                ActivityNavigator navigator = ValidatedInputFragment.navigator;
                if (actionId == 6 || (event != null && event.getAction() == 0 && event.getKeyCode() == 66)) {
                    // Invalid input leaves result false, so the TextView's default action still
                    // runs.
                    if (inputFragment.isInputValid()) {
                        ValidatedInputPresenter presenter = (ValidatedInputPresenter) inputFragment.getPresenterRef().value;
                        if (presenter != null) {
                            presenter.submit();
                        }
                        result = true;
                    }
                }
                break;
            case 5:
                CallView callView = (CallView) target;
                ScreenFactory factory = CallView.factory;
                if (actionId == 6 || (event != null && event.getAction() == 0 && event.getKeyCode() == 66)) {
                    if (callView.validatePhoneNumber()) {
                        PhoneInputPresenter phonePresenter = (PhoneInputPresenter) callView.getPresenterRef().value;
                        if (phonePresenter != null) {
                            phonePresenter.validatePhone();
                        }
                        result = true;
                    }
                }
                break;
            case 6:
                InputRequiredPhotoFragment photoFragment = (InputRequiredPhotoFragment) target;
                SdkHelper sdkHelper = InputRequiredPhotoFragment.sdkHelper;
                if (actionId == 6 || (event != null && event.getAction() == 0 && event.getKeyCode() == 66)) {
                    // When submitted is set and the trimmed text is shorter than 2 characters, a
                    // long toast (duration 1) shows the plural string for quantity 2, and the
                    // action returns false.
                    if (photoFragment.submitted && photoFragment.getTrimmedText().length() < 2) {
                        Toast.makeText(
                                photoFragment.getContext(),
                                photoFragment.getResources().getQuantityString(
                                        R.plurals.username_too_short_error,
                                        2,
                                        2
                                ),
                                1
                        ).show();
                        result = false;
                    } else {
                        // From here the action always counts as handled, even if the presenter is
                        // missing or its name check below stops the save.
                        result = true;
                        ProfilePhotoPresenter photoPresenter = (ProfilePhotoPresenter) photoFragment.getPresenterRef().value;
                        if (photoPresenter != null) {
                            String name = photoPresenter.name;
                            if (name != null) {
                                int length = name.length();
                                // The name must have 2 to 30 characters; for example, length 31
                                // leaves the switch without finishing. A null name skips this
                                // check and goes on.
                                if (2 > length || length >= 31) {
                                    break;
                                }
                            }
                            Subscription2 subscription = photoPresenter.subscription;
                            if (subscription != null) {
                                // Cancels the presenter's pending subscription before the photo
                                // file and name are handed to the view.
                                subscription.cancel();
                            }
                            InputRequiredPhotoFragment holderView = (InputRequiredPhotoFragment) photoPresenter.view;
                            if (holderView == null) {
                                break;
                            }
                            holderView.finishWithResult(photoPresenter.photoFile, photoPresenter.name);
                            break;
                        }
                    }
                }
                break;
            case 7:
                InputRequiredQuestionAnswerFragment answerFragment = (InputRequiredQuestionAnswerFragment) target;
                ClubMembersLogger membersLogger = InputRequiredQuestionAnswerFragment.factory;
                if (actionId == 6 || (event != null && event.getAction() == 0 && event.getKeyCode() == 66)) {
                    // The next button's enabled state serves as the check, so Enter does nothing
                    // while the button is disabled.
                    if (answerFragment.getNextButton2().isEnabled()) {
                        AnswerPresenter presenter = (AnswerPresenter) answerFragment.getPresenterRef().value;
                        // The presenter is cast to RequiredQuestionsPresenter, so any other
                        // AnswerPresenter here would throw ClassCastException.
                        if (presenter != null) {
                            ((RequiredQuestionsPresenter) presenter).onSubmitClicked();
                        }
                        result = true;
                    }
                }
                break;
            case 8:
                ProfileTextFieldsEditActivity textFieldsActivity = (ProfileTextFieldsEditActivity) target;
                PurchaseCache textFieldsCompanion = ProfileTextFieldsEditActivity.companion;
                if (actionId == 6 || (event != null && event.getAction() == 0 && event.getKeyCode() == 66)) {
                    // Enter is consumed whatever validateAndSave does with the fields.
                    textFieldsActivity.validateAndSave();
                    result = true;
                }
                break;
            default:
                InputUserInfoView userInfoView = (InputUserInfoView) target;
                ItemCache itemCache = InputUserInfoView.itemCache;
                if (actionId == 6 || (event != null && event.getAction() == 0 && event.getKeyCode() == 66)) {
                    if (userInfoView.isFormValid()) {
                        SignUpPresenter signUpPresenter = (SignUpPresenter) userInfoView.getPresenterRef().value;
                        if (signUpPresenter != null) {
                            signUpPresenter.submit();
                        }
                        result = true;
                    }
                }
                break;
        }
        // False for any action a branch did not match, which leaves default IME handling to the
        // TextView.
        return result;
    }
}
