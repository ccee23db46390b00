package com.brandon3055.draconicevolution.client.gui;

import com.brandon3055.brandonscore.client.utils.GuiHelper;
import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.Container;

/** Stand-in for Draconic Evolution's core screen: its tier buttons and a plain readout of the core. */
public class GuiEnergyCore extends GuiContainer {
    public TileEnergyStorageCore tile;
    private GuiButton tierUp;
    private GuiButton tierDown;
    public static int layer = -1;

    public GuiEnergyCore(TileEnergyStorageCore tile) {
        super(new Container());
        this.tile = tile;
        field_146999_f = 180;
        field_147000_g = 200;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146292_n.clear();
        // Only the two tier buttons exist and no method handles a press, so nothing reaches the
        // core; Draconic Evolution's screen also has activate and build-guide buttons and sends
        // the core a packet on each press.
        field_146292_n.add(tierDown = new GuiButton(0, field_147003_i + 9, field_147009_r + 108, 80, 14, "Tier Down"));
        field_146292_n.add(tierUp = new GuiButton(1, field_147003_i + 91, field_147009_r + 108, 80, 14, "Tier Up"));
    }

    @Override
    public void func_73876_c() {
        updateButtonStates();
    }

    private void updateButtonStates() {
        tierUp.field_146124_l = !tile.active.value && tile.tier.value < 8;
        tierDown.field_146124_l = !tile.active.value && tile.tier.value > 1;
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GuiHelper.drawGuiBaseBackground(this, field_147003_i, field_147009_r, field_146999_f, field_147000_g);
        GuiHelper.drawPlayerSlots(this, field_147003_i + field_146999_f / 2, field_147009_r + 125, true);
        int x = field_147003_i + field_146999_f / 2;
        func_73732_a(field_146289_q, I18n.func_135052_a("gui.de.energyStorageCore.name", tile.tier.toString()), x, field_147009_r + 5, 0xFFFF);
        GuiHelper.drawCenteredString(field_146289_q, I18n.func_135052_a("gui.de.capacity.txt"), x, field_147009_r + 16, 0xFFAA00, true);
        GuiHelper.drawCenteredString(field_146289_q, tile.getExtendedCapacity() + " RF", x, field_147009_r + 27, 0x555555, false);
        GuiHelper.drawCenteredString(field_146289_q, I18n.func_135052_a("info.bc.charge.txt"), x, field_147009_r + 38, 0xFFAA00, true);
        GuiHelper.drawCenteredString(field_146289_q, tile.getExtendedStorage() + " RF", x, field_147009_r + 49, 0x555555, false);
        GuiHelper.drawCenteredString(field_146289_q, tile.transferRate.value + " RF/t", x, field_147009_r + 70, 0x555555, false);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);
        drawEnergyBar(this, field_147003_i + 5, field_147009_r + 92, 170, true, tile.getExtendedStorage(), tile.getExtendedCapacity(), true, mouseX, mouseY);
        if (tile.buildGuide.value) {
            func_73732_a(field_146289_q, layer == -1 ? "All" : Integer.toString(layer), field_147003_i + field_146999_f / 2, field_147009_r - 10, 0xFFFFFF);
        }
        func_191948_b(mouseX, mouseY);
    }

    /** The bar's texture is not drawn; it is kept as "energy bar ENERGY/MAX" at its position. */
    public static void drawEnergyBar(Gui gui, int x, int y, int size, boolean horizontal, long energy, long max,
                                     boolean toolTip, int mouseX, int mouseY) {
        Gui.keep("energy bar " + energy + "/" + max, x, y, 0xFF0000, false);
    }
}
