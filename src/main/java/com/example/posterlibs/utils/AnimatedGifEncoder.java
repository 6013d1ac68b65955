/*
 * Builds the GIF byte stream directly on the caller's stream. start writes the signature. The
 * first addFrame then adds the screen size, palette and looping block, sized from that frame. Each
 * addFrame adds a control block, an image header and compressed pixels, and finish writes the
 * closing byte. The stream, the frame size and the first-frame flag carry over between calls, so
 * frames must come after start and before finish. Write errors become a false result instead of an
 * exception.
 */
package com.example.posterlibs.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes an animated GIF: start(out), setDelay(ms), addFrame(bitmap) for each frame, finish().
 * Frames are mapped to a fixed 216-colour palette (6 levels per channel) and LZW-compressed.
 */
public class AnimatedGifEncoder {
    private OutputStream out;
    /**
     * Delay in hundredths of a second, as the control block stores it; 0 until setDelay is called.
     */
    private int delayCs = 0;
    /**
     * Set by start. The next addFrame writes the screen descriptor, palette and loop block, then
     * clears it, which also lets one encoder write again to a new stream.
     */
    private boolean firstFrame = true;
    private int width;
    private int height;

    public boolean start(OutputStream os) {
        out = os;
        firstFrame = true;
        try {
            writeString("GIF89a");
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void setDelay(int ms) {
        // Rounds milliseconds to centiseconds: 125 ms gives 12.5, stored as 13. It applies to
        // frames added after the call.
        delayCs = Math.round(ms / 10f);
    }

    public boolean addFrame(Bitmap frame) {
        if (frame == null || out == null) return false;
        try {
            if (firstFrame) {
                width = frame.getWidth();
                height = frame.getHeight();
                writeShort(width);
                writeShort(height);
                out.write(0x80 | 0x70 | 7); // global colour table of 256 entries
                // These two bytes are the background colour index and the pixel aspect ratio, both
                // 0.
                out.write(0);
                out.write(0);
                for (int i = 0; i < 256; i++) {
                    // Entry i has levels c/36, (c/6)%6 and c%6, each times 51. Entry 43 is (51,
                    // 51, 51), and entries 216 to 255 repeat entry 215, which is white.
                    int c = Math.min(i, 215);
                    out.write((c / 36) * 51);
                    out.write(((c / 6) % 6) * 51);
                    out.write((c % 6) * 51);
                }
                // loop forever
                out.write(new byte[]{0x21, (byte) 0xff, 11});
                writeString("NETSCAPE2.0");
                // A 3-byte sub-block holding id 1 and a two-byte loop count of 0, then the
                // terminator.
                out.write(new byte[]{3, 1, 0, 0, 0});
                firstFrame = false;
            }
            // Control block with no disposal or transparency flags, followed by this frame's
            // delay, transparent index and terminator.
            out.write(new byte[]{0x21, (byte) 0xf9, 4, 0});
            writeShort(delayCs);
            out.write(0);
            out.write(0);
            out.write(0x2c);
            writeShort(0);
            writeShort(0);
            writeShort(width);
            writeShort(height);
            out.write(0);
            int[] pixels = new int[width * height];
            // A frame of another size is scaled to the first frame's size, so the pixel array
            // matches.
            Bitmap scaled = frame.getWidth() == width && frame.getHeight() == height
                    ? frame : Bitmap.createScaledBitmap(frame, width, height, true);
            scaled.getPixels(pixels, 0, width, 0, 0, width, height);
            byte[] indexed = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                // Adding 25 before dividing by 51 rounds each channel to the nearest of six
                // levels. Pixel (200, 100, 30) gives 4, 2, 1, which is index 157, palette colour
                // (204, 102, 51). Alpha is ignored.
                int r = (((p >> 16) & 0xff) + 25) / 51;
                int g = (((p >> 8) & 0xff) + 25) / 51;
                int b = ((p & 0xff) + 25) / 51;
                indexed[i] = (byte) (r * 36 + g * 6 + b);
            }
            writeLzw(indexed);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean finish() {
        if (out == null) return false;
        try {
            // Writes the trailer byte and flushes. Closing the stream is left to the caller.
            out.write(0x3b);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void writeLzw(byte[] data) throws IOException {
        final int minCodeSize = 8;
        // Codes 0 to 255 are literal indices, 256 clears the table and 257 ends the data. New
        // strings get codes from 258, starting at 9 bits.
        final int clear = 1 << minCodeSize;
        final int end = clear + 1;
        out.write(minCodeSize);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int[] bitState = new int[2]; // [0] = bit buffer, [1] = bit count
        java.util.HashMap<Integer, Integer> table = new java.util.HashMap<>();
        int codeSize = minCodeSize + 1;
        int next = end + 1;
        emit(bytes, bitState, clear, codeSize);
        // The current string is held as one code; an empty array still starts from code 0.
        int prefix = data.length > 0 ? (data[0] & 0xff) : 0;
        for (int i = 1; i < data.length; i++) {
            int k = data[i] & 0xff;
            int key = (prefix << 8) | k;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            emit(bytes, bitState, prefix, codeSize);
            if (next < 4096) {
                table.put(key, next++);
                // Widens codes once next passes the limit. Adding code 512 makes next 513, which
                // is above 1 << 9, so codes become 10 bits, up to a maximum of 12.
                if (next > (1 << codeSize) && codeSize < 12) codeSize++;
            } else {
                // At 4096 codes the table is full, so a clear code is sent and codes restart from
                // 258 at 9 bits.
                emit(bytes, bitState, clear, codeSize);
                table.clear();
                codeSize = minCodeSize + 1;
                next = end + 1;
            }
            prefix = k;
        }
        emit(bytes, bitState, prefix, codeSize);
        emit(bytes, bitState, end, codeSize);
        if (bitState[1] > 0) bytes.write(bitState[0] & 0xff);
        byte[] packed = bytes.toByteArray();
        // Packed bytes go out in sub-blocks of at most 255, each preceded by its length, so 600
        // bytes become 255, 255 and 90. A zero length then ends the image data.
        for (int off = 0; off < packed.length; off += 255) {
            int len = Math.min(255, packed.length - off);
            out.write(len);
            out.write(packed, off, len);
        }
        out.write(0);
    }

    private static void emit(ByteArrayOutputStream bytes, int[] state, int code, int size) {
        // Bits are packed least significant first. A 9-bit code 256 in an empty buffer writes byte
        // 0 and leaves one bit held.
        state[0] |= code << state[1];
        state[1] += size;
        while (state[1] >= 8) {
            bytes.write(state[0] & 0xff);
            state[0] >>>= 8;
            state[1] -= 8;
        }
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) out.write((byte) s.charAt(i));
    }
}
