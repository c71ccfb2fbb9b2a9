/*
 * Gathers the ways presenters start an RxJava subscription into one function,
 * RequestExecutor.execute. Every other function in the file forwards to it, either with the full
 * argument list or with only the observable, which takes all defaults. The callbacks are wrapped
 * in a UseCaseSubscriber, which also gets two flags derived from handleErrors and silent. Nothing
 * here keeps state; each call returns the Subscription, which the caller keeps in order to
 * unsubscribe.
 */
package unnamed

import com.brirelor.wakiex.presentation.rx.UseCaseSubscriber
import rx.Observable
import rx.Subscription
import timber.log.Timber

/**
 * Subscribes presenters and screens to the repositories' observables: each item goes to onSuccess,
 * a failure to onError, the end to onCompleted. With handleErrors an API error first gets the
 * common handling (an invalid auth opens sign-up, a server message is toasted unless silent). A
 * failure with no onError is logged unless silent, never thrown.
 *
 * The callers' full form ends with the Kotlin default-argument mask: a set bit takes the default of
 * its argument (bit 0 onSuccess, 1 onError, 2 onCompleted, 4 handleErrors, 5 retryOnError,
 * 6 silent; bit 3 belongs to an argument the callers never pass). retryOnError is taken as the
 * callers pass it; nothing here retries.
 */
object RequestExecutor {

    /**
     * The mask is resolved first, then the subscriber is built. Example: mask 124 (binary 1111100)
     * sets bits 2 to 6. onCompleted is dropped, handleErrors becomes true and silent becomes
     * false, whatever was passed. onSuccess and onError are kept, since bits 0 and 1 are clear.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> execute(
        subject: Observable<T>,
        onSuccess: ((T) -> Any?)? = null,
        onError: ((Throwable) -> Any?)? = null,
        onCompleted: (() -> Any?)? = null,
        handleErrors: Boolean = true,
        retryOnError: Boolean = true,
        silent: Boolean = false,
        mask: Int = 0
    ): Subscription {
        // Bits 0 to 2 null a callback out rather than restore a default; since those defaults are
        // null, the effect is the same.
        val next = if (mask and 1 != 0) null else onSuccess
        val error = if (mask and 2 != 0) null else onError
        val completed = if (mask and 4 != 0) null else onCompleted
        // Bit 4 (16) forces error handling on and bit 6 (64) forces silent off; neither bit 3 (8)
        // nor bit 5 (32) is tested.
        val handle = if (mask and 16 != 0) true else handleErrors
        val quiet = if (mask and 64 != 0) false else silent
        // The fifth subscriber argument is true only when handling is on and silent is off; for
        // example, handleErrors true with silent true gives false, true. The sixth follows handle
        // alone, and the fourth is always null. With next null, items are received and dropped.
        return subject.subscribe(UseCaseSubscriber<T>(
            { item -> next?.invoke(item) },
            { throwable -> if (error != null) error(throwable) else if (!quiet) Timber.e(throwable) },
            { completed?.invoke() },
            null,
            handle && !quiet,
            handle
        ))
    }

    // The same call under the names its callers use.

    @JvmStatic
    @JvmOverloads
    fun <T> subscribe(
        subject: Observable<T>,
        onSuccess: ((T) -> Any?)? = null,
        onError: ((Throwable) -> Any?)? = null,
        onCompleted: (() -> Any?)? = null,
        handleErrors: Boolean = true,
        retryOnError: Boolean = true,
        silent: Boolean = false,
        mask: Int = 0
    ): Subscription = execute(subject, onSuccess, onError, onCompleted, handleErrors, retryOnError, silent, mask)

    /**
     * Same as execute, including the shorter Java signatures that JvmOverloads generates.
     */
    @JvmStatic
    @JvmOverloads
    fun <T> launch(
        subject: Observable<T>,
        onSuccess: ((T) -> Any?)? = null,
        onError: ((Throwable) -> Any?)? = null,
        onCompleted: (() -> Any?)? = null,
        handleErrors: Boolean = true,
        retryOnError: Boolean = true,
        silent: Boolean = false,
        mask: Int = 0
    ): Subscription = execute(subject, onSuccess, onError, onCompleted, handleErrors, retryOnError, silent, mask)

    /**
     * This function has no defaults and no JvmOverloads, so Java callers pass all eight arguments.
     */
    @JvmStatic
    fun <T> enqueue(
        subject: Observable<T>, onSuccess: ((T) -> Any?)?, onError: ((Throwable) -> Any?)?,
        onCompleted: (() -> Any?)?, handleErrors: Boolean, retryOnError: Boolean, silent: Boolean, mask: Int
    ): Subscription = execute(subject, onSuccess, onError, onCompleted, handleErrors, retryOnError, silent, mask)

    /**
     * Takes no mask, so execute runs with mask 0 and every argument is used as passed.
     */
    @JvmStatic
    fun <T> n(
        subject: Observable<T>, onSuccess: ((T) -> Any?)?, onError: ((Throwable) -> Any?)?,
        onCompleted: (() -> Any?)?, handleErrors: Boolean, retryOnError: Boolean, silent: Boolean
    ): Subscription = execute(subject, onSuccess, onError, onCompleted, handleErrors, retryOnError, silent)

    /**
     * Same eight-argument form as enqueue.
     */
    @JvmStatic
    fun <T> executeDefault(
        subject: Observable<T>, onSuccess: ((T) -> Any?)?, onError: ((Throwable) -> Any?)?,
        onCompleted: (() -> Any?)?, handleErrors: Boolean, retryOnError: Boolean, silent: Boolean, mask: Int
    ): Subscription = execute(subject, onSuccess, onError, onCompleted, handleErrors, retryOnError, silent, mask)

    /**
     * These one-argument forms all call execute with only the observable. They get no callbacks,
     * handleErrors true, silent false and mask 0, so an error is logged after the common handling.
     */
    @JvmStatic fun <T> submit(subject: Observable<T>): Subscription = execute(subject)
    @JvmStatic fun <T> track(subject: Observable<T>): Subscription = execute(subject)
    @JvmStatic fun <T> send(subject: Observable<T>): Subscription = execute(subject)
    @JvmStatic fun <T> logEvent(subject: Observable<T>): Subscription = execute(subject)
    @JvmStatic fun <T> executeQuietly(subject: Observable<T>): Subscription = execute(subject)
    @JvmStatic fun <T> executeSilently(subject: Observable<T>): Subscription = execute(subject)
    @JvmStatic fun <T> executeIgnoringResult(subject: Observable<T>): Subscription = execute(subject)
    @JvmStatic fun <T> executeAndForget(subject: Observable<T>): Subscription = execute(subject)
    @JvmStatic fun <T> fireAndForget(subject: Observable<T>): Subscription = execute(subject)
    @JvmStatic fun <T> runAndForget(subject: Observable<T>): Subscription = execute(subject)
    @JvmStatic fun <T> launchSilently(subject: Observable<T>): Subscription = execute(subject)
    @JvmStatic fun <T> subscribeSilently(subject: Observable<T>): Subscription = execute(subject)
}

/**
 * Receiver form of execute without a mask; its defaults match execute's, so omitted arguments
 * behave the same.
 */
fun <T> Observable<T>.subscribeSafely(
    onNext: ((T) -> Any?)? = null,
    onError: ((Throwable) -> Any?)? = null,
    onCompleted: (() -> Any?)? = null,
    handleErrors: Boolean = true,
    retryOnError: Boolean = true,
    silent: Boolean = false
): Subscription = RequestExecutor.execute(this, onNext, onError, onCompleted, handleErrors, retryOnError, silent)

/**
 * The JvmName keeps this function apart from the extension above. Both compile to static methods
 * in one file class, and the receiver becomes the first parameter, so their JVM signatures would
 * otherwise clash.
 */
@JvmName("subscribeSafelySubject")
fun <T> subscribeSafely(
    subject: Observable<T>,
    onNext: ((T) -> Any?)? = null,
    onError: ((Throwable) -> Any?)? = null,
    onCompleted: (() -> Any?)? = null,
    handleErrors: Boolean = true,
    retryOnError: Boolean = true,
    silent: Boolean = false
): Subscription = RequestExecutor.execute(subject, onNext, onError, onCompleted, handleErrors, retryOnError, silent)

/**
 * RequestExecutor's call under the names the screens use through RxUtils.
 */
object RxUtils {

    // The three full forms here forward every argument, mask included, so each behaves exactly
    // like RequestExecutor.execute.
    @JvmStatic
    @JvmOverloads
    fun <T> subscribe(
        subject: Observable<T>,
        onSuccess: ((T) -> Any?)? = null,
        onError: ((Throwable) -> Any?)? = null,
        onCompleted: (() -> Any?)? = null,
        handleErrors: Boolean = true,
        retryOnError: Boolean = true,
        silent: Boolean = false,
        mask: Int = 0
    ): Subscription = RequestExecutor.execute(subject, onSuccess, onError, onCompleted, handleErrors, retryOnError, silent, mask)

    @JvmStatic
    @JvmOverloads
    fun <T> subscribeSafely(
        subject: Observable<T>,
        onSuccess: ((T) -> Any?)? = null,
        onError: ((Throwable) -> Any?)? = null,
        onCompleted: (() -> Any?)? = null,
        handleErrors: Boolean = true,
        retryOnError: Boolean = true,
        silent: Boolean = false,
        mask: Int = 0
    ): Subscription = RequestExecutor.execute(subject, onSuccess, onError, onCompleted, handleErrors, retryOnError, silent, mask)

    @JvmStatic
    @JvmOverloads
    fun <T> subscribeDefault(
        subject: Observable<T>,
        onSuccess: ((T) -> Any?)? = null,
        onError: ((Throwable) -> Any?)? = null,
        onCompleted: (() -> Any?)? = null,
        handleErrors: Boolean = true,
        retryOnError: Boolean = true,
        silent: Boolean = false,
        mask: Int = 0
    ): Subscription = RequestExecutor.execute(subject, onSuccess, onError, onCompleted, handleErrors, retryOnError, silent, mask)

    // RxUtils.execute takes only the observable, unlike RequestExecutor.execute, which accepts the
    // full argument list.
    @JvmStatic fun <T> execute(subject: Observable<T>): Subscription = RequestExecutor.execute(subject)
    @JvmStatic fun <T> subscribeAndForget(subject: Observable<T>): Subscription = RequestExecutor.execute(subject)
    @JvmStatic fun <T> subscribeIgnoring(subject: Observable<T>): Subscription = RequestExecutor.execute(subject)
    @JvmStatic fun <T> subscribeSilently(subject: Observable<T>): Subscription = RequestExecutor.execute(subject)
}
