/*
 * One function class whose integer kind picks among unrelated behaviours: Unit no-ops, type and
 * character predicates, match-text transforms, flow wrapping, session-config corruption recovery,
 * and setup blocks that register hooks or interceptors on HTTP client plugins and pipelines or
 * elements on a descriptor builder. Each branch casts its argument to the type it expects, so a
 * mismatched argument throws ClassCastException; unknown kinds return Unit.
 */
package unnamed

import android.util.Log
import kotlin.math.roundToInt

/**
 * Shared function object; [kind] selects which behaviour [invoke] runs.
 */
class FunctionDispatcher(val kind: Int) : (Any?) -> Any? {

  override fun invoke(o: Any?): Any? {
    return when (kind) {
      0 -> Unit
      1 -> {
        val item = o as FlowItem
        // The delay is 500 for a DelayedFlowItem and 0 for any other item.
        SingleValueFlow(item).delayedBy(if (item is DelayedFlowItem) 500L else 0L)
      }
      2 -> (o as MatchResult).value
      3 -> {
        val exception = o as DataStoreCorruptionException
        Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", exception)
        // A corrupt session-config store is logged as a warning and replaced by the empty defaults
        // instead of failing.
        SessionConfigsDefaults.EMPTY
      }
      4 -> {
        val builder = o as ClientPluginBuilder
        val config = builder.pluginConfig as ValidatorConfig
        // Reversed copies of the configured lists go to the hooks; expectSuccess goes only to the
        // setup-request hook.
        val validators = config.validators.reversed()
        val exceptionHandlers = config.exceptionHandlers.reversed()
        val expectSuccess = config.expectSuccess
        builder.on(SetupRequestHooks.setupRequest, ExpectSuccessHandler(expectSuccess, null))
        builder.on(SendHooks.send, HookSuspendBlock(validators, null, 3))
        builder.on(RequestErrorHooks.requestError, ErrorHandlerBlock(exceptionHandlers, null, 0))
        builder.on(ReceiveErrorHooks.receiveError, ErrorHandlerBlock(exceptionHandlers, null, 1))
        Unit
      }
      5 -> {
        val client = o as PipelineClient
        val logger = ClientLogging.logger
        client.requestPipeline.intercept(ClientPhases.requestPhase, PipelineInterceptor(3, null, 0))
        val responsePipeline = client.responsePipeline
        val phase = ClientPhases.responsePhase
        // Both response interceptors attach to the same phase in this order; the request pipeline
        // gets one interceptor.
        responsePipeline.intercept(phase, ResponseInterceptor(client, null))
        responsePipeline.intercept(phase, PipelineInterceptor(3, null, 1))
        Unit
      }
      6 -> Unit
      7 -> Unit
      8 -> {
        val builder = o as ClientPluginBuilder
        val config = builder.pluginConfig as PlainTextConfig
        val withQuality = config.charsetQuality.toList().sortedWith(SwitchComparator(18))
        val responseCharsetFallback = config.responseCharsetFallback
        val charsetQuality = config.charsetQuality
        val charsets = config.charsets
        val withoutQuality = charsets.filter { !charsetQuality.containsKey(it) }.sortedWith(SwitchComparator(17))
        // No Accept-Charset header is needed when only UTF-8 is configured
        val acceptCharsetHeader: String? =
          if (charsets.all { it == Charsets.UTF_8 } && charsetQuality.keys.all { it == Charsets.UTF_8 }) {
            null
          } else {
            // Example: charsets UTF-8 and ISO-8859-1 with ISO-8859-1 at quality 0.5 give
            // withoutQuality [UTF-8] and the header UTF-8,ISO-8859-1;q=0.5, with charsets that
            // have no quality listed first.
            buildString {
              for (charset in withoutQuality) {
                if (length > 0) {
                  append(",")
                }
                append(charset.name())
              }
              for ((charset, quality) in withQuality) {
                if (length > 0) {
                  append(",")
                }
                val qualityValue = quality.toDouble()
                // A quality outside 0..1 fails this check with IllegalStateException; valid ones
                // are rounded to two decimals, so 0.333 becomes 0.33.
                check(qualityValue in 0.0..1.0)
                val roundedQuality = (100.0f * quality).roundToInt() / 100.0
                append(charset.name() + ";q=" + roundedQuality)
              }
            }
          }
        // An empty configuration falls back to UTF-8 here and gets a null header above, because
        // all on an empty collection is true.
        val requestCharset = withoutQuality.firstOrNull() ?: withQuality.firstOrNull()?.first ?: Charsets.UTF_8
        builder.on(RenderRequestHooks.renderRequest, AcceptCharsetHandler(acceptCharsetHeader, requestCharset, null))
        builder.on(TransformBodyHooks.transformResponseBody, ResponseCharsetHandler(responseCharsetFallback, null))
        Unit
      }
      9 -> {
        val builder = o as ClientPluginBuilder
        builder.on(SendHooks.send, PluginSuspendBlock(builder, null, 3))
        Unit
      }
      10 -> {
        val builder = o as ClientPluginBuilder
        builder.on(ResponseHooks.onResponse, HookSuspendBlock(builder, null, 4))
        Unit
      }
      11 -> {
        // The first group value is the whole match; matches ending in ",00" or ".00" go through
        // PriceText.dropZeroCents, and others are returned as they are. Kind 12 repeats this
        // exactly.
        val price = (o as MatchResult).groupValues.first()
        if (price.endsWith(",00") || price.endsWith(".00")) PriceText.dropZeroCents(price) else price
      }
      12 -> {
        val price = (o as MatchResult).groupValues.first()
        if (price.endsWith(",00") || price.endsWith(".00")) PriceText.dropZeroCents(price) else price
      }
      // Kinds 13 to 16 return Booleans from type checks on a page state; 13 and 16 are the same
      // test.
      13 -> o is ReadyPageState
      14 -> o is LoadingPageState || o is RefreshingPageState || o is ReadyPageState
      15 -> o is EmptyPageState
      16 -> o is ReadyPageState
      17 -> Unit
      18 -> Unit
      19 -> Unit
      // Kinds 20 to 25 are single-character tests: '-' for 20 and 21, 'T' in either case for 22,
      // ':' for 23 and 24, and an ASCII digit for 25.
      20 -> (o as Char) == '-'
      21 -> (o as Char) == '-'
      22 -> {
        val c = o as Char
        c == 'T' || c == 't'
      }
      23 -> (o as Char) == ':'
      24 -> (o as Char) == ':'
      25 -> (o as Char) in '0'..'9'
      26 -> {
        val builder = o as ClassDescriptorBuilder
        // Each element gets a deferred descriptor from JsonDescriptorProvider, with kinds 25 to 29
        // in element order.
        builder.element("JsonPrimitive", DeferredDescriptor(JsonDescriptorProvider(25)))
        builder.element("JsonNull", DeferredDescriptor(JsonDescriptorProvider(26)))
        builder.element("JsonLiteral", DeferredDescriptor(JsonDescriptorProvider(27)))
        builder.element("JsonObject", DeferredDescriptor(JsonDescriptorProvider(28)))
        builder.element("JsonArray", DeferredDescriptor(JsonDescriptorProvider(29)))
        Unit
      }
      27 -> {
        val entry = o as Map.Entry<*, *>
        val key = entry.key as String
        val value = entry.value
        val builder = StringBuilder()
        // The key is written through printQuoted, then ':' and the value's toString, so key k with
        // value 1 yields text ending in :1.
        builder.printQuoted(key)
        builder.append(':').append(value).toString()
      }
      // Returns a new ArrayList copy, so later changes to it leave the source list untouched.
      28 -> ArrayList(o as List<*>)
      else -> Unit
    }
  }
}
