package app.coroutine

import kotlin.coroutines.CoroutineContext

class ContextCoroutineStarter<R, T>(
    private val context: CoroutineContext,
    private val block: suspend R.() -> T,
    private val receiver: R,
) {
    /**
     * Calls block with receiver as its this and returns the result, suspending until done.
     */
    suspend fun start(): T = block(receiver)
}
