package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's NBTTagCompound: named longs, byte arrays and compounds in a map. */
public class NBTTagCompound {
    private final Map<String, Object> tags = new HashMap<>();

    public void func_74772_a(String key, long value) { tags.put(key, value); }
    public void func_74773_a(String key, byte[] value) { tags.put(key, value.clone()); }
    public void func_74782_a(String key, NBTTagCompound value) { tags.put(key, value); }
    public void func_82580_o(String key) { tags.remove(key); }

    /** Type ids as in NBT: 4 long, 7 byte array, 10 compound. */
    public boolean func_150297_b(String key, int type) {
        Object tag = tags.get(key);
        // Type 99 matches nothing here, where Minecraft takes it as any numeric tag.
        return (tag instanceof Long ? 4 : tag instanceof byte[] ? 7 : tag instanceof NBTTagCompound ? 10 : 0) == type;
    }

    public NBTTagCompound func_74775_l(String key) {
        Object tag = tags.get(key);
        return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
    }

    public long func_74763_f(String key) {
        Object tag = tags.get(key);
        return tag instanceof Long ? (Long) tag : 0L;
    }

    public byte[] func_74770_j(String key) {
        Object tag = tags.get(key);
        return tag instanceof byte[] ? ((byte[]) tag).clone() : new byte[0];
    }
}
