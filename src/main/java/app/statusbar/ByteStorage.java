/*
 * Reads or writes one whole byte payload; either call may throw IOException.
 */
package app.statusbar;

import java.io.IOException;

public interface ByteStorage {
    byte[] read() throws IOException;

    void write(byte[] data) throws IOException;
}
