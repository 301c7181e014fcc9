// Stand-in for androidx.compose.foundation.interaction.MutableInteractionSourceImpl (a = the interactions flow, b = tryEmit).
package p;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public class k_2 {
    /** The interactions; collectors see every interaction emitted after they started. */
    public final MutableSharedFlow a = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    /** tryEmit: never suspends; the oldest buffered interaction is dropped when full. */
    public final boolean b(Object interaction) {
        return a.tryEmit(interaction);
    }
}
