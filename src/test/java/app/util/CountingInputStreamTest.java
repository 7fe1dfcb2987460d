/*
 * Tests a stream wrapper that counts bytes against an expected length, covering its count, its
 * available figure, and failure on an early end of data.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class CountingInputStreamTest {

    @Test
    public void countsBytesAndReportsWhatIsStillExpected() throws IOException {
        CountingInputStream in = new CountingInputStream(new ByteArrayInputStream(new byte[10]), 10);
        in.read();
        // After one single-byte read, reading 4 returns 4 and reading 8 returns only the 5 left,
        // giving 9.
        assertEquals(9, in.read(new byte[4]) + in.read(new byte[8]));
        assertEquals(10, in.bytesRead);
        assertEquals(-1, in.read());

        CountingInputStream longer = new CountingInputStream(new ByteArrayInputStream(new byte[8]), 5);
        // The asserted figures match the larger of the wrapped stream's count and expected minus
        // bytes read: 8 vs 5, then 5 vs 2, then 2 vs 6.
        assertEquals(8, longer.available());
        longer.read(new byte[3]);
        assertEquals(5, longer.available());
        CountingInputStream shorter = new CountingInputStream(new ByteArrayInputStream(new byte[2]), 6);
        assertEquals(6, shorter.available());
    }

    @Test
    public void streamEndingEarlyThrows() throws IOException {
        CountingInputStream in = new CountingInputStream(new ByteArrayInputStream(new byte[3]), 5);
        assertEquals(3, in.read(new byte[8]));
        // The data ran out at 3 of 5 expected bytes, so the next read throws instead of returning
        // -1.
        assertThrows(IOException.class, () -> in.read(new byte[8]));
        assertThrows(IOException.class, in::read);
    }
}
