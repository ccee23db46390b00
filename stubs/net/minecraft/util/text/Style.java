package net.minecraft.util.text;

/** Stand-in for Minecraft's text Style: a colour. */
public class Style {
    TextFormatting color;

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }
}
