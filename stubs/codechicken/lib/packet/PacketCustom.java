package codechicken.lib.packet;

import codechicken.lib.data.MCDataInput;
import codechicken.lib.data.MCDataOutput;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

/** Stand-in for CodeChickenLib's packet: bytes written in order and read back in the same order. */
public class PacketCustom implements MCDataInput, MCDataOutput {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private int read;

    @Override public PacketCustom writeLong(long value) {
        for (int shift = 56; shift >= 0; shift -= 8) out.write((int) (value >>> shift));
        return this;
    }

    @Override public PacketCustom writeVarInt(int value) {
        for (; (value & ~0x7F) != 0; value >>>= 7) out.write(value & 0x7F | 0x80);
        out.write(value);
        return this;
    }

    @Override public PacketCustom writeArray(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
        return this;
    }

    @Override public long readLong() {
        long value = 0;
        for (byte b : readArray(8)) value = value << 8 | (b & 0xFF);
        return value;
    }

    @Override public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            int b = readArray(1)[0];
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    @Override public byte[] readArray(int length) {
        // Reading past the written bytes returns zeros here, as copyOfRange pads, whereas the
        // library's ByteBuf-backed packet throws.
        byte[] bytes = Arrays.copyOfRange(out.toByteArray(), read, read + length);
        read += length;
        return bytes;
    }
}
