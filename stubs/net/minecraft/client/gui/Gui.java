package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's Gui. The renderer is not rebuilt: every text drawn is kept in
 * {@link #drawn} as "text @x,y #colour" (and " shadow"), and nothing else is drawn.
 */
public class Gui {
    public static final List<String> drawn = new ArrayList<>();

    public static void keep(String text, int x, int y, int colour, boolean shadow) {
        drawn.add(String.format("%s @%d,%d #%06X%s", text, x, y, colour & 0xFFFFFF, shadow ? " shadow" : ""));
    }

    /**
     * x stays the left edge here; the game centres the text on it.
     */
    public void func_73732_a(FontRenderer font, String text, int x, int y, int colour) { keep(text, x, y, colour, true); }
}
