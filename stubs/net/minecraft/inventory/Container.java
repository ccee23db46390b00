package net.minecraft.inventory;

/** Stand-in for Minecraft's Container; the screens here show no slots. */
public class Container {
}
