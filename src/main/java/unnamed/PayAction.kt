package unnamed

/**
 * How the direct pay popup closes. fadeOut tells the screen whether it finishes with RESULT_OK.
 */
enum class PayAction(val fadeOut: Boolean) {
    SUBSCRIPTION(true),
    SUBSCRIPTION_GIFT(true),
    COINS(true),
    CLOSE(false)
}
