// Stand-in for androidx.compose.runtime.snapshotFlow: emits block's value at once and again each time it changes (looked at once a frame, as states here send no change notices).
@file:JvmName("SnapshotFlowKt")

package androidx.compose.runtime

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun <T> snapshotFlow(block: () -> T): Flow<T> = flow {
    var last: Any? = NotRead
    while (true) {
        val value = block()
        if (value != last) {
            emit(value)
            last = value
        }
        delay(16)
    }
}

private object NotRead
