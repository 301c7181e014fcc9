/*
 * Starts a suspend block on a receiver as a new coroutine under the caller's context plus the
 * given one, then resumes the caller with its result or exception.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

class ContextCoroutineStarter<R, T>(
    private val context: CoroutineContext,
    private val block: suspend R.() -> T,
    private val receiver: R,
) {
    suspend fun start(): T = suspendCoroutine { cont ->
        block.startCoroutine(receiver, Continuation<T>(cont.context + context) { cont.resumeWith(it) })
    }
}
