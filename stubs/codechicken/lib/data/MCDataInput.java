package codechicken.lib.data;

/** Stand-in for CodeChickenLib's MCDataInput. */
public interface MCDataInput {
    long readLong();
    int readVarInt();
    byte[] readArray(int length);
}
