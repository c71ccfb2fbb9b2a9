/*
 * Shows a phone number awaiting confirmation and listens for the confirmation SMS. Subclasses
 * supply phoneNumber. onViewCreated fills in the number, wires the resend button and starts the
 * Play services SMS retriever, then registers smsReceiver for the retriever's broadcast.
 * onDestroyView unregisters the receiver, so registration and unregistration must stay paired
 * across each view lifecycle.
 */
package unnamed

import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.brirelor.android.R
import kotterknife.bindView

abstract class ConfirmPhoneFragment<VIEW : ConfirmPhoneFragment<VIEW, PRESENTER>, PRESENTER : RequestTask>(
) : CodeInputFragment<VIEW, PRESENTER>(), ViewInterface {
    protected abstract val phoneNumber: String
    private val phoneView: TextView by bindView(R.id.phone)
    private val phoneTitleView: TextView by bindView(R.id.phone_title)
    private val descriptionView: TextView by bindView(R.id.description)
    val resendBtn: Button by bindView(R.id.btn_resend)
    /**
     * The lazy is unsynchronized, so it must only be read from one thread.
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.NONE, LazyValueFactory(4))
    override val layoutId: Int = R.layout.fragment_confirm_phone

    private val smsReceiver = SmsReceiver(4, this)

    override fun onDestroyView() {
        super.onDestroyView()
        context!!.unregisterReceiver(smsReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        phoneView.text = phoneNumber
        resendBtn.setOnClickListener (ClickHandler(12, this))
        // Start listening for the verification SMS.
        val client = SmsRetriever.getClient(context!!)
        client.startSmsRetriever()
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // SEND_PERMISSION limits senders to holders of the retriever's permission. The receiver is
        // exported because the broadcast comes from Play services, not from this app.
        context!!.registerReceiver(
                smsReceiver,
                intentFilter,
                SmsRetriever.SEND_PERMISSION,
                null,
                Context.RECEIVER_EXPORTED
        )
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // Resend can only be tapped while the fragment is visible.
        resendBtn.isEnabled = visible
    }
}
