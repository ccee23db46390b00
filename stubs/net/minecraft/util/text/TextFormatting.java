package net.minecraft.util.text;

/** Stand-in for Minecraft's TextFormatting: the colours used. */
public enum TextFormatting {
    RED
}
