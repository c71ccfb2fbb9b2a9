/*
 * Implements one function object whose behaviour is fixed by the integer type given at
 * construction. Each branch casts its argument to the type that its call site passes. Most
 * branches only check the argument's type and return Unit, which lets them act as no-op success or
 * error handlers. Others read coroutine scope activity, format a message, configure an HTTP client
 * builder or unwrap payment data. A mismatched argument makes the cast throw. Any type not listed
 * falls to the else branch, which expects a non-null Throwable.
 */
package unnamed

import com.brirelor.tentacle.internal.protocol.model.message.WsMessage
import com.brirelor.wakiex.data.model.retrofit.RestResponse
import com.brirelor.wakiex.domain.model.TakeoffStatus
import com.brirelor.wakiex.domain.model.pay.Gift
import com.brirelor.wakiex.domain.model.pay.GiftsForSend
import com.brirelor.wakiex.domain.model.pay.HtmlTemplatesData
import com.brirelor.wakiex.domain.model.pay.PaidFeatures
import java.util.Objects
import kotlinx.coroutines.isActive
import okhttp3.OkHttpClient

/** Callback shared by several call sites; [type] selects the behaviour. */
class ErrorCallback(@JvmField val type: Int) : (Any?) -> Any? {

    constructor(presenter: BasePresenter<*>, type: Int) : this(type)

    override fun invoke(p: Any?): Any? {
        when (type) {
            0 -> {
                p as TakeoffStatus?
                return Unit
            }
            // Types 1 and 2 are opposites: 1 yields true once the holder's coroutine scope is no
            // longer active, and 2 yields true while it still is.
            1 -> {
                val holder = p as StateHolder
                return !holder.state.coroutineScope.isActive
            }
            2 -> {
                val holder = p as StateHolder
                return holder.state.coroutineScope.isActive
            }
            3 -> {
                val event = p as WsMessage.Event<*>
                val action = event.action
                val id = event.requestId.value
                // For action ping and request id 7, this yields "`ping` with id: 7".
                return "`$action` with id: $id"
            }
            4 -> {
                p as Throwable
                return Unit
            }
            5 -> {
                p as Throwable
                return Unit
            }
            6 -> {
                p as Void?
                return Unit
            }
            7 -> {
                p as Throwable
                return Unit
            }
            8 -> {
                p as Throwable
                return Unit
            }
            // Compares with equals, so the result is true whenever the list differs from
            // invalidList.
            9 -> return (p as List<*>?) != FilterListController.invalidList
            10 -> {
                p as Throwable
                return Unit
            }
            11 -> {
                p as Throwable
                return Unit
            }
            12 -> return Unit
            13 -> {
                p as Throwable
                return Unit
            }
            14 -> {
                // Turns off both plain and SSL redirect following and enables retry on connection
                // failure. It changes the builder it receives and returns Unit rather than the
                // builder.
                val builder = p as OkHttpClient.Builder
                builder.followRedirects(false)
                builder.followSslRedirects(false)
                builder.retryOnConnectionFailure(true)
                return Unit
            }
            15 -> {
                p as OkHttpClient
                return Unit
            }
            16 -> {
                p as TakeoffStatus
                return Unit
            }
            17 -> {
                p as Void?
                return Unit
            }
            18 -> {
                p as Throwable
                return Unit
            }
            19 -> return (p as RestResponse<*>).content as HtmlTemplatesData?
            20 -> {
                // requireNonNull throws NullPointerException when the list is null, and the second
                // GiftsForSend argument is always null here.
                @Suppress("UNCHECKED_CAST")
                val list = p as List<Gift>?
                return GiftsForSend(Objects.requireNonNull<List<Gift>>(list), null)
            }
            // Type 21 reports whether PaidFeatures arrived, while type 22 requires a non-null
            // PaidFeatures and throws otherwise.
            21 -> return (p as PaidFeatures?) != null
            22 -> return p as PaidFeatures
            23 -> {
                // Unlike the other error branches, this one accepts null and returns null instead
                // of Unit.
                p as Throwable?
                return null
            }
            24 -> {
                p as Void?
                return Unit
            }
            25 -> {
                p as Throwable
                return Unit
            }
            26 -> {
                p as Void?
                return Unit
            }
            27 -> {
                p as Throwable
                return Unit
            }
            28 -> {
                p as Void?
                return Unit
            }
            else -> {
                p as Throwable
                return Unit
            }
        }
    }
}
