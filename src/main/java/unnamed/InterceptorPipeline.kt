/*
 * Runs a value through interceptors grouped by ordered phases. Phases sit in interceptors bare or,
 * once getPhaseHolder touches them, wrapped in a PhaseEntry whose c list takes new interceptors.
 * intercept builds a flat cached list on first use and hands it to ChainInvocation or
 * DirectInvocation; addInterceptor either appends to that cache in place or clears it for a
 * rebuild.
 */
package unnamed

import kotlin.coroutines.coroutineContext

abstract class InterceptorPipeline(vararg phaseId: ContentIdArg) {

    /**
     * Incremented once per added interceptor; intercept treats 0 as an empty chain and 1 as a
     * single list it can share.
     */
    var phase: Int = 0

    /**
     * Set by every intercept call and cleared only when the cache is rebuilt or dropped; while
     * set, addInterceptor never appends to the cache in place.
     */
    var executing = false

    /**
     * The phase whose own list is shared as the cache, or null when the cache is a merged copy.
     */
    var currentPhase: ContentIdArg? = null

    init {
        AttributesFactory.create()
    }

    val interceptors: ArrayList<Any> = arrayListOf<Any>(*phaseId)

    @Volatile
    private var cachedInterceptors: List<LikeReactionsPopupListener>? = null

    abstract fun isInlined(): Boolean

    suspend fun intercept(context: Any, value: Any): Any? {
        if (cachedInterceptors == null) {
            when (phase) {
                0 -> {
                    cachedInterceptors = emptyList()
                    executing = false
                    currentPhase = null
                }

                else -> run merge@{
                    // With a single interceptor the list of its phase is shared instead of copied
                    if (phase == 1) {
                        // The first PhaseEntry with a non-empty list becomes the cache; setting d
                        // makes addInterceptor copy c before its next add, so later additions to
                        // that phase leave the shared cache alone.
                        for (cachedInterceptor in interceptors) {
                            if (cachedInterceptor !is PhaseEntry<*>) continue
                            if (cachedInterceptor.c.isEmpty()) continue

                            cachedInterceptors = cachedInterceptor.c
                            cachedInterceptor.d = true
                            executing = false
                            currentPhase = cachedInterceptor.a

                            return@merge
                        }
                    }

                    // Otherwise all phase lists are concatenated in phase order; bare phases
                    // contribute nothing.
                    val cachedInterceptorList = ArrayList<LikeReactionsPopupListener>()
                    for (cachedInterceptor in interceptors) {
                        if (cachedInterceptor !is PhaseEntry<*>) continue

                        cachedInterceptorList.addAll(cachedInterceptor.c)
                    }
                    cachedInterceptors = cachedInterceptorList
                    executing = false
                    currentPhase = null
                }
            }
        }

        executing = true

        val chain = cachedInterceptors!!
        val inlined = isInlined()
        return if (FeatureFlags.disableDirectInvocation || inlined) {
            ChainInvocation(context, chain, value, coroutineContext).execute(value)
        } else {
            DirectInvocation(value, context, chain).execute(value)
        }
    }

    /**
     * Phases are matched by identity. A bare phase is replaced in place by a PhaseEntry with
     * PhaseSpec.DEFAULT, so later calls return that same entry; an unregistered phase gives null.
     */
    fun getPhaseHolder(phase: ContentIdArg): PhaseEntry<ContentIdArg>? {
        for (i in interceptors.indices) {
            val it = interceptors[i]
            when {
                it === phase -> {
                    val holder = PhaseEntry(phase, PhaseSpec.DEFAULT)
                    interceptors[i] = holder
                    return holder
                }
                it is PhaseEntry<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    if (it.a === phase) return it as PhaseEntry<ContentIdArg>
                }
            }
        }
        return null
    }

    fun indexOfPhase(phase: ContentIdArg): Int {
        for (i in interceptors.indices) {
            val it = interceptors[i]
            if (it === phase || (it is PhaseEntry<*> && it.a === phase)) return i
        }
        return -1
    }

    fun containsPhase(phase: ContentIdArg): Boolean {
        return interceptors.any { it === phase || (it is PhaseEntry<*> && it.a === phase) }
    }

    fun addInterceptor(
        phase: ContentIdArg,
        item: LikeReactionsPopupListener
    ) {
        // Only phases registered in the constructor can take interceptors; others throw
        // PhaseException.
        val holder = getPhaseHolder(phase) ?: throw PhaseException("Phase $phase was not registered for this pipeline", 3)

        val cachedInterceptors = this.cachedInterceptors
        if (this.interceptors.isNotEmpty() && cachedInterceptors != null && !executing && cachedInterceptors is MutableList) {
            if (currentPhase == phase) {
                cachedInterceptors.add(item)
                this.phase++
                return
            }

            // The phase is the last one: the cached list and the phase list are both updated
            if (phase === this.interceptors.last() || indexOfPhase(phase) == this.interceptors.lastIndex) {
                val lastPhase = this.getPhaseHolder(phase)!!
                lastPhase.run {
                    if (d) {
                        c = c.toMutableList()
                        d = false
                    }
                    c.add(item)
                }
                cachedInterceptors.add(item)
                this.phase++
                return
            }
        }

        // Perform full update
        holder.run {
            if (d) {
                c = c.toMutableList()
                d = false
            }
            c.add(item)
        }
        this.phase++
        this.cachedInterceptors = null
        executing = false
        currentPhase = null
    }
}
