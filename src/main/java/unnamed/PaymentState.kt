package unnamed

/**
 * The screen HtmlSubscriptionPayPopupPresenter shows; replayed when the view reattaches.
 * DISPLAYING_PAYMENT_POPUP is the purchase flow, where a cancel or failure closes the popup.
 */
enum class PaymentState {
    NONE,
    FINISH,
    CLOSE,
    PURPOSE,
    PRE_POPUP,
    DISPLAYING_PAYMENT_POPUP,
    RESTORING,
    EXIT
}
