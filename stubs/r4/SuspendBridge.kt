// Joins the coroutine stand-ins (p4/r4/f5) to Kotlin's own suspend functions: run starts a Kotlin block for a stand-in caller, await calls a stand-in suspend function from Kotlin.
package r4

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object SuspendBridge {
    /** The stand-in context that a Kotlin block runs for. */
    private class StandInContext(val context: p4.h_2) : AbstractCoroutineContextElement(Key) {
        companion object Key : CoroutineContext.Key<StandInContext>
    }

    /** Runs block for the stand-in caller cont: its value when it ends at once, else COROUTINE_SUSPENDED, and cont is resumed when it ends. */
    @JvmStatic
    fun run(cont: p4.c_2, block: suspend () -> Any?): Any? {
        val outcome = block.startCoroutineUninterceptedOrReturn(Continuation(StandInContext(cont.context)) { result ->
            f5.y_2.resume(cont, result.getOrElse { l4.i_2(it) })
        })
        return if (outcome === COROUTINE_SUSPENDED) q4.a_2.COROUTINE_SUSPENDED else outcome
    }

    /** Calls the stand-in suspend function fn (it takes its continuation) and waits for its value. */
    suspend fun await(fn: w4.c_2): Any? {
        val context = coroutineContext[StandInContext]?.context ?: p4.h_2.EMPTY
        return suspendCoroutineUninterceptedOrReturn { cont ->
            val outcome = fn.h(object : p4.c_2 {
                override fun getContext(): p4.h_2 = context

                override fun resumeWith(result: Any?) {
                    cont.resumeWith(if (result is l4.i_2) Result.failure(result.exception) else Result.success(result))
                }
            })
            if (outcome === q4.a_2.COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else outcome
        }
    }
}
