/*
 * Undoes up to two receiver registrations on one Context when closed, so it can back a
 * try-with-resources block. The two booleans record which receivers were registered, and close
 * unregisters only those.
 */
package app.statusbar;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReceiverGuard implements AutoCloseable {
	public final AtomicBoolean closed;
	public final boolean hasStatusReceiver;
	public final Context context;
	public final DesktopActionReceiver statusReceiver;
	public final boolean hasSettingsReceiver;
	public final DesktopActionReceiver settingsReceiver;

	public ReceiverGuard(AtomicBoolean closed, boolean hasStatusReceiver, Context context, DesktopActionReceiver statusReceiver, boolean hasSettingsReceiver, DesktopActionReceiver settingsReceiver) {
		this.closed = closed;
		this.hasStatusReceiver = hasStatusReceiver;
		this.context = context;
		this.statusReceiver = statusReceiver;
		this.hasSettingsReceiver = hasSettingsReceiver;
		this.settingsReceiver = settingsReceiver;
	}

	@Override
	public final void close() {
		boolean hasStatus = this.hasStatusReceiver;
		Context ctx = this.context;
		DesktopActionReceiver statusReceiver = this.statusReceiver;
		boolean hasSettings = this.hasSettingsReceiver;
		DesktopActionReceiver settingsReceiver = this.settingsReceiver;
		// compareAndSet lets only the first close, from any thread or any holder of the same flag,
		// unregister; later calls do nothing, so no receiver is unregistered twice.
		if (closed.compareAndSet(false, true)) {
			if (hasStatus) {
				// Each receiver is released in its own try, so a failure on the first still
				// releases the second; failures are only logged.
				try {
					ctx.unregisterReceiver(statusReceiver);
				} catch (Throwable t) {
					Log.w("FusionStatusBar", "settings config receiver release failed", t);
				}
			}
			if (hasSettings) {
				try {
					ctx.unregisterReceiver(settingsReceiver);
				} catch (Throwable t2) {
					Log.w("FusionStatusBar", "settings config receiver release failed", t2);
				}
			}
		}
	}

}
