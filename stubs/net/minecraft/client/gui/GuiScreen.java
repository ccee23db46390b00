package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's GuiScreen on a 427 by 240 screen (1280x720 at GUI scale 3). */
public class GuiScreen extends Gui {
    public FontRenderer field_146289_q = new FontRenderer();
    public int field_146294_l = 427;
    public int field_146295_m = 240;
    protected List<GuiButton> field_146292_n = new ArrayList<>();

    public void func_73866_w_() {}
    public void func_73876_c() {}
    public void func_146276_q_() {}

    /** Draws the buttons' labels, light when enabled and grey when not. */
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton b : field_146292_n) {
            keep(b.field_146126_j, b.field_146128_h + b.field_146120_f / 2, b.field_146129_i + (b.field_146121_g - 8) / 2,
                    b.field_146124_l ? 0xE0E0E0 : 0xA0A0A0, true);
        }
    }

    public void func_146283_a(List<String> lines, int x, int y) {
        // The game leaves 2 more pixels under the first line.
        for (int i = 0; i < lines.size(); i++) keep(lines.get(i), x + 12, y - 12 + i * 10, 0xFFFFFF, true);
    }
}
