/*
 * Runs a suspend block on its receiver directly in the caller's coroutine.
 */
package app.coroutine

class CoroutineStarter<R, T>(
    private val block: suspend R.() -> T,
    private val receiver: R,
) {
    suspend fun start(): T = block(receiver)
}
