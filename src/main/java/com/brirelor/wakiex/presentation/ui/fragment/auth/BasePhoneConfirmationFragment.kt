/*
 * Drives a phone-code confirmation screen shared by subclasses. It shows the number from getPhone,
 * forwards resend taps to the presenter, and redraws the title, button and countdown text whenever
 * the presenter calls updateUi. While the view exists, the SMS Retriever runs and a receiver
 * copies the first four-digit code from a retrieved message into the inherited code input. The
 * receiver is registered in onViewCreated and unregistered in onDestroyView, so those two
 * overrides must stay paired.
 */
package com.brirelor.wakiex.presentation.ui.fragment.auth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.brirelor.android.R
import com.brirelor.wakiex.domain.foundation.fastLazy
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBasePhoneConfirmationPresenter
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBasePhoneConfirmationPresenter.PhoneCodeRequestType
import com.brirelor.wakiex.presentation.mvp.contract.auth.IBasePhoneConfirmationView
import kotterknife.bindView
import me.drakeet.support.toast.ToastCompat
import java.util.regex.Pattern

abstract class BasePhoneConfirmationFragment<VIEW : IBasePhoneConfirmationView, PRESENTER : IBasePhoneConfirmationPresenter<in VIEW>>
    : BaseConfirmationFragment<VIEW, PRESENTER>(), IBasePhoneConfirmationView {

    override fun getLayoutResId(): Int = R.layout.fragment_confirm_phone

    private val phoneView: TextView by bindView(R.id.phone)
    private val phoneTitleView: TextView by bindView(R.id.phone_title)
    private val descriptionView: TextView by bindView(R.id.description)
    private val resendBtn: Button by bindView(R.id.btn_resend)

    /**
     * Matches the first run of exactly four digits that stands as a whole word. In "Code 1234
     * expires" it finds 1234, while "12345" gives no match. The pattern is compiled once, on first
     * use.
     */
    private val pattern: Pattern by fastLazy { Pattern.compile("(\\b\\d{4})\\b") }

    /**
     * Acts only for SMS_RETRIEVED_ACTION with a SUCCESS status. Any other action or status leaves
     * the code input untouched.
     */
    private val smsVerificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
                val status = intent.extras?.get(SmsRetriever.EXTRA_STATUS) as Status
                if (status.statusCode == CommonStatusCodes.SUCCESS) {
                    val code = intent.extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?
                    if (code != null) {
                        val codeText = parseCodeFromMessage(code)
                        // Writes the parsed code into the input the base class defines; the value
                        // is null when no four-digit word was found.
                        codeInput.setText(codeText)
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneView.text = getPhone()

        resendBtn.setOnClickListener { presenter?.resendCodeClicked() }

        // Start the SMS Retriever and listen for the retrieved message to autofill the code
        SmsRetriever.getClient(context!!).startSmsRetriever()
        // The send permission limits delivery to senders holding it. Exported so the system services
        // app, which sends the retrieved message, can reach the receiver.
        requireContext().registerReceiver(smsVerificationReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireContext().unregisterReceiver(smsVerificationReceiver)
    }

    protected abstract fun getPhone(): String

    /**
     * Sets the title and resend label to offer the other channel: after an SMS the button requests
     * a call, and after a call it requests an SMS. Other request types keep the current texts.
     */
    override fun updateUi(timeLeft: Long, requestType: PhoneCodeRequestType) {
        val descriptionResId: Int

        when (requestType) {
            PhoneCodeRequestType.SMS_MAIN, PhoneCodeRequestType.SMS_RESERVED -> {
                phoneTitleView.setText(R.string.we_sent_code_to_number)
                resendBtn.setText(R.string.request_call)
                descriptionResId = R.string.resend_sms_hint
            }

            PhoneCodeRequestType.CALL_MAIN, PhoneCodeRequestType.CALL_RESERVED -> {
                phoneTitleView.setText(R.string.call_requested_title)
                resendBtn.setText(R.string.request_sms)
                descriptionResId = R.string.call_requested_description
            }
            else -> descriptionResId = 0
        }

        // A positive timeLeft is taken as milliseconds, so 45500 becomes 45 seconds, appended
        // after the hint through the seconds plural. The resend button stays hidden until the
        // countdown reaches zero.
        if (timeLeft > 0) {
            resendBtn.visibility = View.GONE
            val secondsLeft = timeLeft.toInt() / 1000
            descriptionView.text = StringBuilder(getString(descriptionResId))
                    .append(resources.getQuantityString(R.plurals.seconds, secondsLeft, secondsLeft))
        } else {
            // Once time runs out, the resend button comes back and the hint switches to the
            // receiving-problems text.
            resendBtn.visibility = View.VISIBLE
            descriptionView.setText(R.string.receiving_code_problems)
        }
    }

    override fun showError(message: String) {
        ToastCompat.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Keeps the resend button in step with the enabled state the base class applies.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        resendBtn.isEnabled = enabled
    }

    /**
     * Returns the whole first match of pattern, or null when the message holds no four-digit word.
     */
    private fun parseCodeFromMessage(message: String): String? {
        val m = pattern.matcher(message)
        return if (m.find()) {
            m.group(0)
        } else {
            null
        }
    }
}
