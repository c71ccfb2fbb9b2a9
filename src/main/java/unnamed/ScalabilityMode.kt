/*
 * Pairs spatial and temporal digits with a suffix; MODE_REGEX captures all three from strings like
 * L1T3h.
 */
package unnamed

data class ScalabilityMode(
    val spatial: Int,
    val temporal: Int,
    val suffix: String
) {
    companion object {
        @JvmField
        val MODE_REGEX = Regex("L(\\d)T(\\d)(h|_KEY|_KEY_SHIFT)?")
    }
}
