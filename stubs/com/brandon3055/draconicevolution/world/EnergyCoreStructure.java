package com.brandon3055.draconicevolution.world;

import com.brandon3055.brandonscore.lib.MultiBlockStorage;
import com.brandon3055.brandonscore.utils.MultiBlockHelper;
import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;

import net.minecraft.util.math.BlockPos;

/**
 * Stand-in for Draconic Evolution's core structure: tiers 1 to 8, each a cube of a shell block around
 * an inner block with the core at its centre (tier 8: draconic shell, draconium inside).
 */
public class EnergyCoreStructure extends MultiBlockHelper {
    private static final String CORE = "draconicevolution:energy_storage_core";
    private static final String DRACONIUM = "draconicevolution:draconium_block";
    private static final String DRACONIC = "draconicevolution:draconic_block";
    private static final String REDSTONE = "minecraft:redstone_block";
    private static final int[] SIZES = {1, 3, 3, 5, 7, 9, 11, 13};

    private MultiBlockStorage[] structureTiers = new MultiBlockStorage[8];
    private TileEnergyStorageCore core;

    public EnergyCoreStructure initialize(TileEnergyStorageCore core) {
        this.core = core;
        for (int tier = 1; tier <= 8; tier++) {
            structureTiers[tier - 1] = cube(SIZES[tier - 1], tier == 8 ? DRACONIC : tier == 2 ? REDSTONE : DRACONIUM,
                    tier == 8 ? DRACONIUM : REDSTONE);
        }
        return this;
    }

    private MultiBlockStorage cube(int size, String shell, String inner) {
        MultiBlockStorage storage = new MultiBlockStorage(size, this);
        int last = size - 1;
        for (int y = 0; y < size; y++) {
            if (y > 0) storage.newLayer();
            for (int x = 0; x < size; x++) {
                String[] row = new String[size];
                for (int z = 0; z < size; z++) {
                    boolean edge = Math.min(x, Math.min(y, z)) == 0 || Math.max(x, Math.max(y, z)) == last;
                    row[z] = x * 2 == last && y * 2 == last && z * 2 == last ? CORE : edge ? shell : inner;
                }
                storage.addRow(row);
            }
        }
        return storage;
    }

    public boolean checkTier(int tier) {
        return tier >= 1 && tier <= 8
                && structureTiers[tier - 1].checkStructure(core.func_145831_w(), core.func_174877_v().func_177971_a(getCoreOffset(tier)));
    }

    public void placeTier(int tier) {
        if (tier >= 1 && tier <= 8) {
            structureTiers[tier - 1].placeStructure(core.func_145831_w(), core.func_174877_v().func_177971_a(getCoreOffset(tier)));
        }
    }

    public BlockPos getCoreOffset(int tier) {
        int offset = tier == 1 ? 0 : tier <= 3 ? -1 : 2 - tier;
        return new BlockPos(offset, offset, offset);
    }
}
