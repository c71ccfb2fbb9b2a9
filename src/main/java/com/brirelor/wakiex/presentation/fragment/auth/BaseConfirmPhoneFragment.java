/*
 * Shared logic for screens that confirm a phone number with a code sent by SMS or given by a call.
 * onViewCreated shows the number from getPhone() and hands it, together with this view and the
 * host activity, to the presenter. The presenter then drives the screen through setInProgress,
 * setEnabled and restartCounter. restartCounter hides the resend button, updates the texts for
 * currentRequestType and starts a 30-second countdown; each tick fills descriptionView, and the
 * end of the countdown brings the resend button back. Each resend click moves currentRequestType
 * on and asks the presenter for a code of that type.
 */
package com.brirelor.wakiex.presentation.fragment.auth;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brirelor.android.R;
import com.brirelor.android.util.Keyboard;
import com.brirelor.wakiex.presentation.presenter.auth.IBaseConfirmPhonePresenter;
import com.brirelor.wakiex.presentation.view.auth.IConfirmPhoneView;
import com.brirelor.wakiex.presentation.view.auth.IInputUserInfoView;

public abstract class BaseConfirmPhoneFragment<PRESENTER extends IBaseConfirmPhonePresenter> extends BaseConfirmationFragment<PRESENTER>
        implements IConfirmPhoneView {

    @BindView(R.id.phone) TextView phone;
    @BindView(R.id.phone_title) TextView phoneTitleView;
    @BindView(R.id.description) TextView descriptionView;
    @BindView(R.id.btn_resend) View resendBtn;
    @BindView(R.id.resend_btn_text) TextView resendBtnText;

    /**
     * Channel of the last code request. onResendClicked moves it on and changeTexts reads it, so a
     * subclass can reset it before the first request.
     */
    protected IBaseConfirmPhonePresenter.RequestType currentRequestType = IBaseConfirmPhonePresenter.RequestType.SMS_MAIN;

    /**
     * String resource put in front of the seconds count on each timer tick; changeTexts swaps it
     * so the hint matches SMS or call.
     */
    private int descrResId = R.string.resend_sms_hint;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_confirm_phone;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        phone.setText(getPhone());
        // The host activity must implement IInputUserInfoView, or this cast throws
        // ClassCastException.
        presenter.init(getActivity(), this, (IInputUserInfoView) getActivity());
        presenter.setPhone(getPhone());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        presenter = null;

        // Cancelling stops onTick and onFinish from touching views after the fragment is
        // destroyed.
        timer.cancel();
    }

    @Override
    protected void submitCode() {
        presenter.confirmCode(codeInput.getText().toString());
    }

    @Override
    public void setInProgress(boolean inProgress) {
        setUpdating(inProgress);
        if (!inProgress) {
            // Clearing lets the user type a fresh code; the emptied text has length 0, so the
            // watcher in BaseConfirmationFragment does not submit again.
            codeInput.getText().clear();
            // Posted to the field's message queue so the keyboard request runs after the current
            // state change has been handled.
            codeInput.post(() -> Keyboard.showKeyboard(codeInput));
        }
    }

    @Override
    public void restartCounter() {
        // The button stays hidden until the timer's onFinish, so no new code can be requested
        // during the countdown.
        resendBtn.setVisibility(View.GONE);
        changeTexts();
        timer.start();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        resendBtn.setEnabled(enabled);
    }

    @OnClick
    void onResendClicked() {
        // The new type comes from RequestType.next(); the titles and button label only change when
        // restartCounter later calls changeTexts.
        currentRequestType = currentRequestType.next();
        presenter.requestCode(currentRequestType);
    }

    private void changeTexts() {
        // Both SMS types share one set of texts and both call types share another; in each case
        // the resend button offers the other channel.
        switch (currentRequestType) {
            case SMS_MAIN:
            case SMS_RESERVED:
                phoneTitleView.setText(R.string.we_sent_code_to_number);
                descrResId = R.string.resend_sms_hint;
                resendBtnText.setText(R.string.request_call);
                break;

            case CALL_MAIN:
            case CALL_RESERVED:
                phoneTitleView.setText(R.string.call_requested_title);
                descrResId = R.string.call_requested_description;
                resendBtnText.setText(R.string.request_sms);
                break;
        }
    }

    /**
     * Counts down 30 000 ms in 1 000 ms steps; created once per fragment and restarted by each
     * restartCounter call.
     */
    private final CountDownTimer timer = new CountDownTimer(30 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 12 400 ms left gives 12, shown as the descrResId text followed by the
            // plural form for 12 seconds.
            int secondsRemain = (int) millisUntilFinished / 1000;
            StringBuilder string = new StringBuilder(getString(descrResId));
            string.append(getResources().getQuantityString(R.plurals.seconds, secondsRemain,
                    secondsRemain));
            descriptionView.setText(string);
        }

        @Override
        public void onFinish() {
            showResendSmsButton();
        }
    };

    /**
     * Replaces the countdown text with a hint about receiving problems and shows the button that
     * requests the next code type.
     */
    private void showResendSmsButton() {
        resendBtn.setVisibility(View.VISIBLE);
        descriptionView.setText(R.string.receiving_code_problems);
    }

    /**
     * Read in onViewCreated, both for display and for the presenter, so subclasses must have it
     * ready before the view is created.
     */
    protected abstract String getPhone();
}
