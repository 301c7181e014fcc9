/*
 * Wraps another stream and counts the bytes written through it. It throws an IOException as soon
 * as a write would push the running total past limit. close and flush go straight to the wrapped
 * stream.
 */
package app.statusbar;

import java.io.IOException;
import java.io.OutputStream;

public final class ByteLimitOutputStream extends OutputStream {
    public final OutputStream out;
    public final long limit;
    public long written;

    public ByteLimitOutputStream(OutputStream outputStream, long j) {
        this.out = outputStream;
        this.limit = j;
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.out.close();
    }

    @Override // java.io.OutputStream, java.io.Flushable
    public final void flush() throws IOException {
        this.out.flush();
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        // The check runs before writing, so a rejected byte never reaches the wrapped stream and
        // written stays unchanged.
        if (this.written + 1 > this.limit) {
            throw new IOException("archive_size_limit_exceeded");
        }
        this.out.write(i);
        this.written++;
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr, int i, int i2) throws IOException {
        // A negative length gets the same error. A batch that would cross the limit is refused
        // whole: with limit 10 and 8 already written, a 3-byte write throws even though 2 bytes
        // would fit.
        if (i2 < 0 || this.written + i2 > this.limit) {
            throw new IOException("archive_size_limit_exceeded");
        }
        this.out.write(bArr, i, i2);
        this.written += i2;
    }
}
