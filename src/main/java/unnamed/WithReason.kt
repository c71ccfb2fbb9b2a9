/*
 * A feature that carries a shutdown reason, ShutdownReason.DEFAULT unless one is given.
 */
package unnamed

data class WithReason(
    val shutdownReason: ShutdownReason = ShutdownReason.DEFAULT
) : BaseFeature()
