package unnamed

/**
 * Collects the repository's state flow into a [StateCollector] for as long as the caller runs.
 */
suspend fun ViewModelHost.loadAlarms() {
    (alarmRepository.store.state as StateHolder).flow.collect(StateCollector(1, this))
}
