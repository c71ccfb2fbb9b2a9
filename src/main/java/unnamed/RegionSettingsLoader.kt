/*
 * Runs one of three region jobs chosen by caseTag: 0 fetches region settings and logs failures as
 * warnings, 1 runs a scoped room region block when the owner is enabled, and any other value
 * collects engine events.
 */
package unnamed

class RegionSettingsLoader(
    private val owner: RegionSettingsOwner,
    private val caseTag: Int,
) {

    suspend fun run() {
        when (caseTag) {
            0 -> {
                try {
                    // A null provider ends the run without logging.
                    val regionUrlProvider = owner.regionProvider ?: return
                    regionUrlProvider.fetchRegionSettings()
                } catch (e: Exception) {
                    // The warning is written only when WARN is at or above the configured minimum
                    // level.
                    if (LogLevel.WARN >= LogConfig.minLevel) {
                        Logger.log(LogLevel.WARN, e, "could not fetch region settings")
                    }
                }
            }
            1 -> {
                if (owner.isEnabled) {
                    val currentRoom = owner.room
                    ScopeUtils.runScoped(RoomRegionBlock(owner, currentRoom, null, 5))
                }
            }
            else -> {
                // Follows engine events until the coroutine is cancelled; never returns.
                (owner.session.engine.events as EventBus)
                    .flow
                    .collect(RegionEventCollector(owner, 1))
            }
        }
    }
}
