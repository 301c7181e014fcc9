/*
 * Runs one of two acknowledgement jobs for an AckRetryScheduler. Mode 0 sends the pending entry
 * stored under the captured entry's key. Any other mode runs when a retry timer fires and
 * acknowledges the entry if it is still current. Both jobs lock the scheduler only to read or
 * change shared entry state, and do the send or acknowledge call outside the lock.
 */
package app.statusbar;

import java.util.HashMap;

public final class CacheRetryRunnable implements Runnable
{
    public final int mode;
    public final AckRetryScheduler store;
    public final PendingAck entry;

    public CacheRetryRunnable(AckRetryScheduler store, PendingAck entry, int mode)
    {
        this.mode = mode;
        this.store = store;
        this.entry = entry;
    }

    @Override
    public final void run()
    {
        int mode = this.mode;
        AckRetryScheduler store = this.store;
        PendingAck entry = this.entry;
        switch (mode)
        {
            case 0 ->
            {
                String key = entry.key;
                PendingAck current;
                boolean sent;
                synchronized (store)
                {
                    // Looks up the entry now stored under the key, which may differ from the
                    // captured one. Clearing its sending flag inside the lock means a second
                    // runnable for the same entry returns here.
                    current = (PendingAck) ((HashMap) store.pending).get(key);
                    if (current == null || !current.sending)
                    {
                        return;
                    }

                    sent = false;
                    current.sending = false;
                }

                // Sending happens outside the lock. Any Throwable leaves sent false, so it is
                // handled as a failed send.
                try
                {
                    sent = h1.AckSender.send(current.context, current.generation, current.key, current.type, current.value);
                } catch (Throwable ignored)
                {
                }

                synchronized (store)
                {
                    // Only a failed send is rescheduled. After a success nothing more is done
                    // here.
                    if (!sent)
                    {
                        store.scheduleRetry(current);
                    }
                }
            }
            default ->
            {
                synchronized (store)
                {
                    // retryTask is cleared under the lock even when the entry is stale, so the
                    // entry no longer refers to this fired timer.
                    entry.retryTask = null;
                    if (!store.isCurrent(entry))
                    {
                        return;
                    }
                }

                // Called outside the lock, and only for an entry that isCurrent confirmed.
                store.acknowledge(entry);
            }
        }
    }
}
