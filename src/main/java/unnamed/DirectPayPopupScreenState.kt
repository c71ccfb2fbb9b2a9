package unnamed

/**
 * The direct pay popup's intent extras: the optional type, the one product code offered and the
 * analytics scenario.
 */
class DirectPayPopupScreenState(
        val type: String?,
        val productCode: String,
        val scenario: String
)
