/*
 * Serializable data holder of session enablement, sampling, timeout and cache timing settings,
 * each nullable.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
internal data class SessionConfigs(
  val sessionsEnabled: Boolean?,
  val sessionSamplingRate: Double?,
  val sessionTimeoutSeconds: Int?,
  val cacheDurationSeconds: Int?,
  val cacheUpdatedTimeSeconds: Long?) {
  internal companion object
}
