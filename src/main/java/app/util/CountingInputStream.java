/*
 * Wraps a stream of known length and tallies bytes as they are read. Every read path ends in
 * updateReadCount, which is where the end-of-stream check against expectedLength happens.
 */
package app.util;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream that counts the number of bytes read from the stream and fails if the stream ends
 * before the expected length has been read.
 */
public final class CountingInputStream extends FilterInputStream {

    public int bytesRead;
    public final long expectedLength;

    public CountingInputStream(InputStream in, long expectedLength) {
        super(in);
        this.expectedLength = expectedLength;
    }

    public final int updateReadCount(int count) throws IOException {
        if (count >= 0) {
            bytesRead += count;
        } else if (expectedLength - bytesRead > 0) {
            throw new IOException(
                    "Failed to read all expected data"
                            + ", expected: " + expectedLength
                            + ", but read: " + bytesRead);
        }
        return count;
    }

    @Override
    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected: with 100 expected, 60 read and 10 buffered
        // below, it gives 40.
        return (int) Math.max(expectedLength - bytesRead, in.available());
    }

    @Override
    public synchronized int read() throws IOException {
        int read = super.read();
        updateReadCount(read < 0 ? -1 : 1);
        return read;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        return updateReadCount(super.read(buffer, offset, length));
    }
}
