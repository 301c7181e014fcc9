/*
 * Copies a process's standard output into a file, keeping at most limit bytes; further output is
 * read to the end and discarded, and the shared truncated flag is set. Before each chunk is
 * written, the ViewRestoreTask token is checked, and the copy stops with an IOException when
 * isEnabled() is true. IOExceptions, including that one, go into the shared error reference
 * instead of being thrown, so the outcome is reported through the two atomics.
 */
package app.statusbar;

import app.cyrebex.ViewRestoreTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class StreamCopier implements Runnable {
	public final Process process;
	public final File outputFile;
	public final int limit;
	public final AtomicBoolean truncated;
	public final AtomicReference error;
	public final ViewRestoreTask cancelToken;

	public StreamCopier(Process process, File file, int limit, AtomicBoolean truncated, AtomicReference error, ViewRestoreTask cancelToken) {
		this.process = process;
		this.outputFile = file;
		this.limit = limit;
		this.truncated = truncated;
		this.error = error;
		this.cancelToken = cancelToken;
	}

	@Override
	public final void run() {
		File file = this.outputFile;
		AtomicBoolean atomicBoolean = this.truncated;
		ViewRestoreTask viewRestoreTask = this.cancelToken;
		try {
			InputStream inputStream = this.process.getInputStream();
			try {
				OutputStream outputStream = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[8192];
					long written = 0;
					while (true) {
						int read = inputStream.read(buffer);
						if (read != -1) {
							if (viewRestoreTask.isEnabled()) {
								throw new IOException("cancelled");
							}
							int maxBytes = this.limit;
							// With limit 10000, 8192 bytes already written and a read of 8192,
							// remaining is 1808, so 1808 bytes are written and truncated is set.
							// Later reads write nothing and set it again. A read exactly equal to
							// remaining does not set it.
							long remaining = maxBytes - written;
							if (remaining > 0) {
								int count = (int) Math.min(read, remaining);
								outputStream.write(buffer, 0, count);
								written += count;
							}
							// more output than the limit allows
							if (((long) read) > remaining) {
								atomicBoolean.set(true);
							}
						} else {
							outputStream.close();
							inputStream.close();
							return;
						}
					}
				} catch (Throwable th) {
					try {
						outputStream.close();
					} catch (Throwable closeError) {
						th.addSuppressed(closeError);
					}
					throw th;
				}
			} catch (Throwable th) {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (Throwable closeError) {
						th.addSuppressed(closeError);
					}
				}
				throw th;
			}
		} catch (IOException e) {
			this.error.set(e);
		}
	}

}
