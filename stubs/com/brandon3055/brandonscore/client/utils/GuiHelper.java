package com.brandon3055.brandonscore.client.utils;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;

/** Stand-in for BrandonsCore's GuiHelper: textures are not drawn, text is kept as Gui keeps it. */
public class GuiHelper {
    public static void drawGuiBaseBackground(Gui gui, int x, int y, int width, int height) {}

    public static void drawPlayerSlots(Gui gui, int x, int y, boolean center) {}

    public static void drawCenteredString(FontRenderer font, String text, int x, int y, int colour, boolean shadow) {
        Gui.keep(text, x, y, colour, shadow);
    }

    public static boolean isInRect(int x, int y, int width, int height, int mouseX, int mouseY) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }
}
