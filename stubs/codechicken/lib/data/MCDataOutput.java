/*
 * Declares only three of the library interface's write methods.
 */
package codechicken.lib.data;

/** Stand-in for CodeChickenLib's MCDataOutput. */
public interface MCDataOutput {
    MCDataOutput writeLong(long value);
    MCDataOutput writeVarInt(int value);
    MCDataOutput writeArray(byte[] bytes);
}
