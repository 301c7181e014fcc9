// Stand-in for androidx.compose.runtime.Recomposer.State, in lifecycle order.
package l0;

public enum x1_2 {
    ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork
}
