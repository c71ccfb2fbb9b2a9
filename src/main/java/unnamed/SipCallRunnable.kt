/*
 * Runs one SIP action against a shared SipVoipCall controller, picked by the integer type fixed at
 * construction. Type 2 installs endpoint logging, creates the account and places the outgoing
 * call, storing both on the controller. Type 1 hangs up the stored call, and type 0 detaches
 * logging and deletes the call and then the account. Type 3 marks the call ended once, and any
 * other type publishes the connected state. Later actions only see the call and account that type
 * 2 stored.
 */
package unnamed

import com.brirelor.android.voip.model.VideoState
import com.brirelor.android.voip.pjsip.SipCall
import org.pjsip.pjsua2.Account
import org.pjsip.pjsua2.AccountConfig
import org.pjsip.pjsua2.AuthCredInfo
import org.pjsip.pjsua2.CallOpParam
import timber.log.Timber

class SipCallRunnable(private val controller: SipVoipCall, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Detaches the listener that type 2 installs, so native log entries stop reaching
                // Timber before the objects are deleted.
                controller.endpoint.setLogListener(null)

                try {
                    // A failed delete is only logged. Teardown still goes on to clear the
                    // reference and delete the account.
                    controller.call?.delete()
                } catch (ex: Exception) {
                    // Tag the next log line on every tree
                    val tag = LogTag.Calls.tag
                    Timber.tag(tag).wtf(ex, "Error deleting call (may already be deleted)")
                }
                // The reference is cleared even when delete threw, so a later type 1 run finds
                // null and its safe call does nothing.
                controller.call = null

                try {
                    // A null account makes the non-null assertion throw a NullPointerException.
                    // The catch below logs it like any other delete failure.
                    controller.account!!.delete()
                } catch (ex: Exception) {
                    // Tag the next log line on every tree
                    val tag = LogTag.Calls.tag
                    Timber.tag(tag).wtf(ex, "Error deleting account (may already be deleted)")
                }
            }
            1 -> {
                controller.call?.hangUp()
            }
            2 -> {
                // The endpoint is re-read from the handler holder on every setup, replacing
                // whatever the controller held before.
                controller.endpoint = controller.handlerHolder.endpoint.value

                // Only the entry text is forwarded, at verbose level. The offsets, thread and
                // indentation arguments are ignored.
                controller.endpoint.setLogListener { offset: Int, thread: String, indentation: String, entry: String, offset2: Int ->
                    val tag = LogTag.Calls.tag
                    Timber.tag(tag).v(entry)
                }

                // Configure SIP account

                try {
                    val accCfg = AccountConfig()
                    accCfg.idUri = "sip:sipuser@${controller.config.voipHost};transport=tls"
                    accCfg.regConfig.registrarUri = "sip:${controller.config.voipHost}"
                    val authInfo = AuthCredInfo("digest", "asterisk", "sipuser", 0, "SIP_PASSWORD")
                    accCfg.sipConfig.authCreds.add(authInfo)

                    accCfg.videoConfig.autoShowIncoming = true
                    accCfg.videoConfig.autoTransmitOutgoing = false

                    accCfg.mediaConfig.rtcpFbConfig.dontUseAvpf = true
                    accCfg.natConfig.iceEnabled = true
                    accCfg.natConfig.turnEnabled = false
                    accCfg.natConfig.mediaStunUse = 1
                    accCfg.natConfig.sipStunUse = 1

                    controller.account = Account()
                    controller.account!!.create(accCfg)

                    // Destroy configs

                    authInfo.delete()
                    // Reached only when create succeeds. On any Throwable the catch logs it, hands
                    // it to ThrowableHandler and returns, so no call is placed.
                    accCfg.delete()
                } catch (ex: Throwable) {
                    // Tag the next log line on every tree
                    val tag = LogTag.Calls.tag
                    Timber.tag(tag).e(ex, "Error while initializing Account")
                    ThrowableHandler.handle(ex)
                    return
                }

                // Make outgoing call

                val config = controller.config

                try {
                    val prm = CallOpParam(true)

                    prm.apply {
                        opt.apply {
                            audioCount = 1
                            // For example, isVideoCall false gives one audio stream and no video,
                            // while true gives one of each.
                            videoCount = if (!config.isVideoCall) 0 else 1
                        }
                    }

                    val call = SipCall(controller.account!!, config.isVideoCall,
                            controller.dispatcher,
                            controller.endpoint!!.audDevManager(),
                            controller.endpoint!!.vidDevManager(),
                            config.lostcallTimeout,
                            controller.handlerHolder.handler.value,
                            controller.onCallEndListener)

                    call.makeCall("sip:${config.callstring}@${config.voipHost};transport=tls", prm)
                    // Stored only after makeCall returns. If construction or makeCall throws, the
                    // listener is told the call failed and controller.call is left unchanged.
                    controller.call = call
                    prm.delete()
                } catch (ex: Exception) {
                    controller.onCallEndListener.onCallFailed(false)
                    ex.printStackTrace()
                }
            }
            3 -> {
                // This guard makes type 3 idempotent: a second run sees CallStarted2 and returns
                // without calling onCallEnd again.
                if (controller.stateFlow.getValue() is CallStarted2) return

                controller.stateFlow.setValue(CallStarted2)
                controller.onCallEnd()
            }
            else -> {
                // Every type outside 0 to 3 lands here and wraps the current video state in a
                // ConnectedState.
                controller.stateFlow.setValue(ConnectedState(controller.videoStateFlow.getValue() as VideoState))
            }
        }
    }
}
