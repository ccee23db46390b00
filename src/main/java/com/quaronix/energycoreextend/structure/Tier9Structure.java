/*
 * Copies a Tier 8 multiblock into a 13-cube grid, swapping each draconium block for a draconic
 * block, then rebuilds the grid as a new MultiBlockStorage, layer by layer.
 */
package com.quaronix.energycoreextend.structure;

import com.brandon3055.brandonscore.lib.MultiBlockStorage;
import com.brandon3055.brandonscore.utils.MultiBlockHelper;

import java.util.Arrays;

import net.minecraft.util.math.BlockPos;

/** Builds the Tier 9 multiblock from a Tier 8 one, upgrading draconium blocks to awakened draconic blocks. */
public final class Tier9Structure {

    public static final int SIZE = 13;
    public static final BlockPos OFFSET = new BlockPos(-6, -6, -6);
    public static final String DRACONIUM = "draconicevolution:draconium_block";
    public static final String AWAKENED_DRACONIUM = "draconicevolution:draconic_block";

    private Tier9Structure() {}

    public static MultiBlockStorage create(MultiBlockStorage tier8, MultiBlockHelper helper) {
        // The grid is indexed [x][y][z]; any cell the Tier 8 structure never reports keeps the
        // empty string from the fill below.
        String[][][] blocks = new String[SIZE][SIZE][SIZE];
        for (String[][] layer : blocks) {
            for (String[] row : layer) {
                Arrays.fill(row, "");
            }
        }
        // Each reported position must lie within 0 to 12 on every axis, or the array write throws.
        tier8.forEachBlock(BlockPos.field_177992_a, (pos, block) ->
                blocks[pos.func_177958_n()][pos.func_177956_o()][pos.func_177952_p()] =
                        DRACONIUM.equals(block) ? AWAKENED_DRACONIUM : block
        );
        MultiBlockStorage result = new MultiBlockStorage(SIZE, helper);
        for (int y = 0; y < SIZE; y++) {
            // Layers follow y, so a new layer starts for each y after the first.
            if (y > 0) result.newLayer();
            for (int x = 0; x < SIZE; x++) {
                result.addRow(blocks[x][y]);
            }
        }
        return result;
    }
}
