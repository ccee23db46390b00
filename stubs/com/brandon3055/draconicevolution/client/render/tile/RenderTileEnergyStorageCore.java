package com.brandon3055.draconicevolution.client.render.tile;

import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;

/**
 * Stand-in for Draconic Evolution's core renderer. Nothing is drawn: the sizes are worked out by
 * tier as the renderer does, so a tier it has no model for fails with an index error.
 */
public class RenderTileEnergyStorageCore {
    private static final double[] SCALES = {1.1, 1.7, 2.3, 3.6, 5.5, 7.1, 8.6, 10.2};

    public void render(TileEnergyStorageCore te, double x, double y, double z, float partialTicks, int destroyStage, float alpha) {
        if (te.tier.value >= 5) renderStabilizers(te, x, y, z, partialTicks);
        // The sphere would be drawn at this scale.
        double scale = SCALES[te.tier.value - 1];
    }

    private void renderStabilizers(TileEnergyStorageCore te, double x, double y, double z, float partialTicks) {
        for (int i = 0; i < 4; i++) renderStabilizerBeam(te, x, y, z, partialTicks);
    }

    private void renderStabilizerBeam(TileEnergyStorageCore te, double x, double y, double z, float partialTicks) {
        // The beam would be drawn this wide.
        double beamScale = te.tier.value >= 5 ? 0.5 + (te.tier.value - 5) * 0.1 : 0.5;
    }
}
