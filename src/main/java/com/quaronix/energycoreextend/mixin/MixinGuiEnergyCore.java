/*
 * Extends the energy core GUI to the extra tier and to unlimited cores. After the button states
 * update, tier up stays enabled below EXTENDED_TIER. For unlimited cores, tier down is gated on
 * stored energy fitting the tier 8 capacity. For unlimited cores, both the background pass and the
 * screen pass are fully replaced: stored energy and transfer rate come from BigInteger values,
 * drawn compactly with grouped full values in tooltips, and a discharge estimate appears when the
 * rate is negative. Limited cores keep the original drawing.
 */
package com.quaronix.energycoreextend.mixin;

import com.brandon3055.brandonscore.client.utils.GuiHelper;
import com.brandon3055.draconicevolution.DEConfig;
import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;
import com.brandon3055.draconicevolution.client.gui.GuiEnergyCore;
import com.quaronix.energycoreextend.EnergyCoreExtend;
import com.quaronix.energycoreextend.api.IExtendedEnergyCore;
import com.quaronix.energycoreextend.client.EnergyFormat;

import java.math.BigInteger;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.inventory.Container;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = GuiEnergyCore.class, remap = false)
public abstract class MixinGuiEnergyCore extends GuiContainer {
    @Shadow
    public TileEnergyStorageCore tile;

    @Shadow
    private GuiButton tierUp;

    @Shadow
    private GuiButton tierDown;

    @Shadow
    public static int layer;

    protected MixinGuiEnergyCore(Container container) {
        super(container);
    }

    @Unique
    private IExtendedEnergyCore ece$core() {
        // Assumes the shadowed tile implements IExtendedEnergyCore.
        return (IExtendedEnergyCore) tile;
    }

    @Inject(method = "updateButtonStates", at = @At("RETURN"))
    private void ece$updateTierButtons(CallbackInfo ci) {
        // While the core is active, the states set by the original method are kept.
        if (tile.active.value) return;
        // field_146124_l is the button's enabled flag.
        tierUp.field_146124_l = tile.tier.value < EnergyCoreExtend.EXTENDED_TIER;
        if (ece$core().isUnlimited()) {
            // Index 7 of coreCapacity is the tier 8 capacity, so tier down is enabled only once
            // stored energy is at or below it.
            tierDown.field_146124_l = ece$core().getStoredBig().compareTo(
                    BigInteger.valueOf((long) DEConfig.coreCapacity[7])) <= 0;
        }
    }

    @Inject(method = {"drawGuiContainerBackgroundLayer", "func_146976_a"}, at = @At("HEAD"), cancellable = true)
    private void ece$drawEnergy(float partialTicks, int mouseX, int mouseY, CallbackInfo ci) {
        // Limited cores, and unlimited cores that are not active, use the original background.
        if (!ece$core().isUnlimited() || !tile.active.value) return;

        GuiHelper.drawGuiBaseBackground(this, field_147003_i, field_147009_r, field_146999_f, field_147000_g);
        GuiHelper.drawPlayerSlots(this, field_147003_i + field_146999_f / 2, field_147009_r + 125, true);
        func_73732_a(field_146289_q, I18n.func_135052_a("gui.de.energyStorageCore.name", tile.tier.toString()), field_147003_i + field_146999_f / 2, field_147009_r + 5, 0xFFFF);

        // Rows sit at fixed offsets (16, 27, 38, 49, 59, 70, 80) below the top edge; the hover
        // rectangles in ece$drawScreen use matching offsets, so move both together.
        ece$line(I18n.func_135052_a("gui.de.capacity.txt"), 16, 0xFFAA00, true);
        ece$line(I18n.func_135052_a("gui.energycoreextend.unlimited"), 27, 0x555555, false);
        ece$line(I18n.func_135052_a("info.bc.charge.txt"), 38, 0xFFAA00, true);
        ece$line(EnergyFormat.compact(ece$core().getStoredBig()) + " RF", 49, 0x555555, false);

        //Discharge mode is a negative rate and has to be labelled as such
        BigInteger rate = ece$core().getTransferRateBig();
        // The sign picks the label, prefix and colour: positive is green with a shadow, negative
        // is red, zero is dark grey.
        int sign = rate.signum();

        ece$line(I18n.func_135052_a(sign < 0 ? "gui.energycoreextend.transfer_discharge" : "gui.energycoreextend.transfer"),
                59, 0xFFAA00, true);

        // Example: a rate of -500 draws as "-" + compact(500) + " RF/t"; a zero rate gets no
        // prefix.
        String signedRate = (sign > 0 ? "+" : sign < 0 ? "-" : "") + EnergyFormat.compact(rate.abs()) + " RF/t";

        ece$line(signedRate, 70, sign > 0 ? 0x00FF00 : sign < 0 ? 0xFF0000 : 0x222222, sign > 0);

        // The time-remaining row at 80 is drawn only while discharging.
        if (sign < 0) ece$line(ece$dischargeTime(rate), 80, 0x555555, false);

        // Cancelling skips the original background pass.
        ci.cancel();
    }

    @Unique
    private void ece$line(String text, int y, int colour, boolean shadow) {
        // Text is centred on the GUI's horizontal middle.
        GuiHelper.drawCenteredString(field_146289_q, text, field_147003_i + field_146999_f / 2, field_147009_r + y, colour, shadow);
    }

    @Unique
    private String ece$dischargeTime(BigInteger rate) {
        // Turns stored energy and the negative rate into ticks, then formats them with localised
        // year and day units.
        return EnergyFormat.duration(EnergyFormat.dischargeTicks(ece$core().getStoredBig(), rate),
                I18n.func_135052_a("gui.energycoreextend.years"), I18n.func_135052_a("gui.energycoreextend.days"));
    }

    @Inject(method = {"drawScreen", "func_73863_a"}, at = @At("HEAD"), cancellable = true)
    private void ece$drawScreen(int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        // Limited cores keep the original drawScreen.
        if (!ece$core().isUnlimited()) {
            return;
        }

        func_146276_q_();
        // This call goes straight to the GuiContainer implementation, so GuiEnergyCore's own
        // drawScreen body does not run.
        super.func_73863_a(mouseX, mouseY, partialTicks);

        if (tile.active.value) {
            GuiEnergyCore.drawEnergyBar(this, field_147003_i + 5, field_147009_r + 92, 170, true, 0, 1, false, mouseX, mouseY);
            // The unlimited label is drawn over the bar at y 95.
            ece$line(I18n.func_135052_a("gui.energycoreextend.unlimited"), 95, 0xFFFFFF, true);

            // The tooltip checks form an else-if chain, so at most one tooltip shows and earlier
            // rectangles win.
            if (GuiHelper.isInRect(field_147003_i + 40, field_147009_r + 27, field_146999_f - 80, 8, mouseX, mouseY)) {
                ece$tooltip(I18n.func_135052_a("gui.energycoreextend.unlimited_capacity"), mouseX, mouseY);

            }

            else if (GuiHelper.isInRect(field_147003_i + 5, field_147009_r + 48, field_146999_f - 10, 9, mouseX, mouseY)
                    || GuiHelper.isInRect(field_147003_i + 5, field_147009_r + 92, 170, 14, mouseX, mouseY)) {
                // Hovering the charge row or the energy bar shows the exact grouped stored value.
                ece$tooltip(EnergyFormat.grouped(ece$core().getStoredBig()) + " RF", mouseX, mouseY);

            }

            else if (GuiHelper.isInRect(field_147003_i + 5, field_147009_r + 69, field_146999_f - 10, 10, mouseX, mouseY)) {
                BigInteger rate = ece$core().getTransferRateBig();
                String prefix = rate.signum() > 0 ? "+" : rate.signum() < 0 ? "-" : "";

                // Same sign handling as the drawn rate, but with the full grouped number.
                ece$tooltip(prefix + EnergyFormat.grouped(rate.abs()) + " RF/t", mouseX, mouseY);

            }

            else if (ece$core().getTransferRateBig().signum() < 0
                    && GuiHelper.isInRect(field_147003_i + 5, field_147009_r + 80, field_146999_f - 10, 9, mouseX, mouseY)) {
                // Only checked while discharging, matching the row at 80 that is drawn only then.
                ece$tooltip(I18n.func_135052_a("gui.energycoreextend.discharge_eta",
                        ece$dischargeTime(ece$core().getTransferRateBig())), mouseX, mouseY);
            }

        }
        else if (!tierDown.field_146124_l && GuiHelper.isInRect(tierDown.field_146128_h, tierDown.field_146129_i, tierDown.field_146120_f, tierDown.field_146121_g, mouseX, mouseY)) {
            // Shown when the core is inactive and tier down has been disabled by the stored-energy
            // check.
            ece$tooltip(I18n.func_135052_a("message.energycoreextend.discharge_first"), mouseX, mouseY);
        }

        if (tile.buildGuide.value) {
            // A layer of -1 is labelled "All".
            func_73732_a(field_146289_q, layer == -1 ? "All" : Integer.toString(layer), field_147003_i + field_146999_f / 2, field_147009_r - 10, 0xFFFFFF);
        }

        // Draws the tooltip of any hovered slot item last, so it appears on top.
        func_191948_b(mouseX, mouseY);
        // Cancelling prevents the original drawScreen from drawing the screen a second time.
        ci.cancel();
    }


    @Unique
    private void ece$tooltip(String text, int mouseX, int mouseY) {
        // Text is wrapped to at most 320 pixels, or to the screen width minus 20 if that is
        // smaller.
        func_146283_a(field_146289_q.func_78271_c(text, Math.min(320, field_146294_l - 20)), mouseX, mouseY);

    }
}
