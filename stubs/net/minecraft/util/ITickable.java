package net.minecraft.util;

/** Stand-in for Minecraft's ITickable: a tile the world updates every tick. */
public interface ITickable {
    void func_73660_a();
}
