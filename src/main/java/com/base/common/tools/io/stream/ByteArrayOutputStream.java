/*
 * Collects written bytes in memory as a list of byte arrays, so growing the stream allocates a new
 * chunk instead of copying what is already stored. Writers (write, readFrom) fill currentBuffer
 * and call needNewBuffer when it is full. count is the total stored, and count minus bufferOffset
 * is the write position inside currentBuffer. Readers (toByteArray, writeTo,
 * toBufferedInputStream) walk the list from the start, taking each chunk whole until count is used
 * up. reset keeps the chunks so that later writes refill them.
 */
package com.base.common.tools.io.stream;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ByteArrayOutputStream extends OutputStream {
    /**
     * Returned by toByteArray for an empty stream, so no array is allocated.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public final List<byte[]> buffers = new ArrayList<>();

    public int currentIndex;
    // bytes held in the buffers before the current one
    public int bufferOffset;
    /**
     * Total bytes written since construction or the last reset; every reader stops after this many
     * bytes.
     */
    public int count;
    public byte[] currentBuffer;

    public ByteArrayOutputStream() {
        this(1024);
    }

    /**
     * Moves to the next chunk. If an earlier reset left chunks beyond the current one, the next
     * one is reused. Otherwise a new chunk is appended, sized to the larger of double the current
     * chunk and newCapacity minus bufferOffset. Example: with one full 1024-byte chunk and
     * newCapacity 1500, max(2048, 1500) gives 2048, and bufferOffset becomes 1024.
     */
    private void needNewBuffer(int newCapacity) {
        if (currentIndex < buffers.size() - 1) {
            bufferOffset += currentBuffer.length;
            currentIndex++;
            currentBuffer = buffers.get(currentIndex);
        } else {
            byte[] tmp;
            // First call, from the constructor: the chunk gets exactly newCapacity, which may be
            // zero.
            if (currentBuffer == null) {
                bufferOffset = 0;
                tmp = new byte[newCapacity];
            } else {
                int newLength = Math.max(currentBuffer.length << 1, newCapacity - bufferOffset);
                bufferOffset += currentBuffer.length;
                tmp = new byte[newLength];
            }
            currentIndex++;
            currentBuffer = tmp;
            buffers.add(currentBuffer);
        }
    }

    /**
     * Exposes the stored bytes as one stream of per-chunk views, with the last view trimmed to
     * count, without copying them.
     */
    private InputStream toBufferedInputStream() {
        int remaining = count;
        if (remaining == 0) {
            // ClosedInputStream is returned when nothing was stored.
            return new ClosedInputStream();
        }
        List<ByteArrayInputStream> list = new ArrayList<>(buffers.size());
        for (byte[] buf : buffers) {
            int bytesInBuffer = Math.min(buf.length, remaining);
            list.add(new ByteArrayInputStream(buf, 0, bytesInBuffer));
            remaining -= bytesInBuffer;
            if (remaining == 0) {
                break;
            }
        }
        return new SequenceInputStream(Collections.enumeration(list));
    }

    /**
     * A negative capacity is rejected. Zero is allowed and gives an empty first chunk; the first
     * byte written then gets a new chunk of max(0, 1) = 1 byte.
     */
    public ByteArrayOutputStream(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new IllegalArgumentException("Negative initial size: "
                    + initialCapacity);
        }
        // needNewBuffer changes the shared fields, so it runs under the same lock as the other
        // mutators.
        synchronized (this) {
            needNewBuffer(initialCapacity);
        }
    }

    /**
     * Closing does nothing; the stream stays writable and readable afterwards.
     */
    @Override
    public void close() throws IOException {
    }

    /**
     * Reads from in until it returns -1, each time filling the free tail of the current chunk and
     * moving to a new chunk once that chunk is full. Returns the bytes read by this call, not the
     * total size. The input is not closed.
     */
    public synchronized int readFrom(InputStream in) throws IOException {
        int inBufferPos = count - bufferOffset;
        int result = in.read(currentBuffer, inBufferPos, currentBuffer.length
                - inBufferPos);
        int totalRead = 0;
        while (result != -1) {
            totalRead += result;
            inBufferPos += result;
            count += result;
            // A full chunk is only switched after a read, so a chunk that is full on entry first
            // gets a zero-length read.
            if (inBufferPos == currentBuffer.length) {
                needNewBuffer(count + 1);
                inBufferPos = 0;
            }
            result = in.read(currentBuffer, inBufferPos, currentBuffer.length
                    - inBufferPos);
        }
        return totalRead;
    }

    /**
     * Empties the stream without freeing chunks: the first chunk becomes current, and
     * needNewBuffer walks forward through the kept chunks before it allocates.
     */
    public synchronized void reset() {
        count = 0;
        bufferOffset = 0;
        currentIndex = 0;
        currentBuffer = buffers.get(currentIndex);
    }

    public synchronized byte[] toByteArray() {
        int remaining = count;
        if (remaining == 0) {
            return EMPTY_BYTES;
        }
        // Every chunk but the last is copied whole, and the last gives only the remaining bytes,
        // so the result holds exactly count bytes.
        byte newbuf[] = new byte[remaining];
        int pos = 0;
        for (byte[] buf : buffers) {
            int c = Math.min(buf.length, remaining);
            System.arraycopy(buf, 0, newbuf, pos, c);
            pos += c;
            remaining -= c;
            if (remaining == 0) {
                break;
            }
        }
        return newbuf;
    }

    public synchronized int size() {
        return count;
    }

    @Override
    public String toString() {
        // Decodes with the platform default charset.
        return new String(toByteArray());
    }

    public String toString(String charsetName)
            throws UnsupportedEncodingException {
        return new String(toByteArray(), charsetName);
    }

    @Override
    public void write(byte[] buffer, int offset, int len) {
        // The last test catches offset + len overflowing int.
        if ((offset < 0) || (offset > buffer.length) || (len < 0)
                || ((offset + len) > buffer.length) || ((offset + len) < 0)) {
            throw new IndexOutOfBoundsException();
        }
        if (len == 0) {
            return;
        }
        synchronized (this) {
            int newCount = count + len;
            int remaining = len;
            // Source bytes start at offset + len - remaining, so each pass continues where the
            // previous copy stopped. Example: 1500 bytes written into an empty 1024-byte chunk
            // copy 1024 bytes, then needNewBuffer(1500) allocates 2048 and the other 476 bytes go
            // there.
            int inBufferPos = count - bufferOffset;
            while (remaining > 0) {
                int copyLength = Math.min(remaining, currentBuffer.length
                        - inBufferPos);
                System.arraycopy(buffer, offset + len - remaining,
                        currentBuffer, inBufferPos, copyLength);
                remaining -= copyLength;
                if (remaining > 0) {
                    needNewBuffer(newCount);
                    inBufferPos = 0;
                }
            }
            // count changes only here, once the whole write is stored.
            count = newCount;
        }
    }

    @Override
    public synchronized void write(int oneByte) {
        int inBufferPos = count - bufferOffset;
        // The chunk is switched before writing, so a full chunk stays current until the next byte
        // arrives.
        if (inBufferPos == currentBuffer.length) {
            needNewBuffer(count + 1);
            inBufferPos = 0;
        }
        currentBuffer[inBufferPos] = (byte) oneByte;
        count++;
    }

    /**
     * Writes chunk by chunk with no intermediate array; out is neither flushed nor closed.
     */
    public synchronized void writeTo(OutputStream out) throws IOException {
        int remaining = count;
        for (byte[] buf : buffers) {
            int c = Math.min(buf.length, remaining);
            out.write(buf, 0, c);
            remaining -= c;
            if (remaining == 0) {
                break;
            }
        }
    }

    /**
     * Drains from completely into memory and returns a stream over the copy; from is not closed.
     */
    public static InputStream toInputStream(InputStream from)
            throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.readFrom(from);
        return baos.toBufferedInputStream();
    }
}
