// Stand-in for androidx.compose.runtime's main thread id (SnapshotThreadLocal keeps the main thread's value in a plain field).
package t0;

import android.os.Looper;

public final class m_2 {
    public static final long a = Looper.getMainLooper() != null ? Looper.getMainLooper().getThread().getId() : Thread.currentThread().getId();

    private m_2() {
    }
}
