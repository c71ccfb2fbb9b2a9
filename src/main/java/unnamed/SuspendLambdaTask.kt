/*
 * A suspend function object: id 0 collects the fetcher's data into cachedSettings through a
 * collector and returns Unit, and any other id returns the first value.
 */
package unnamed

class SuspendLambdaTask(val reference: SessionConfigRepository, val id: Int) : suspend (Any?) -> Any? {
	override suspend fun invoke(scope: Any?): Any? {
		when (id) {
			0 -> {
				val data = reference.fetcher.data
				val cachedSettings = reference.cachedSettings
				data.collect(AtomicReferenceCollector(1, cachedSettings))
				return Unit
			}
			else -> {
				val data = reference.fetcher.data
				return data.first()
			}
		}
	}
}
