package com.brandon3055.brandonscore.lib;

import com.brandon3055.brandonscore.utils.MultiBlockHelper;

import java.util.function.BiConsumer;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Stand-in for BrandonsCore's multiblock layout: a cube of block names indexed [x][y][z], filled a
 * row along z at a time for successive x, a layer per y. "" is any block.
 */
public class MultiBlockStorage {
    private final String[][][] blocks;
    private final MultiBlockHelper helper;
    private int row;
    private int layer;

    public MultiBlockStorage(int size, MultiBlockHelper helper) {
        blocks = new String[size][size][size];
        this.helper = helper;
    }

    public void addRow(String... zRow) { blocks[row++][layer] = zRow; }

    public void newLayer() {
        layer++;
        row = 0;
    }

    public void forEachBlock(BlockPos start, BiConsumer<BlockPos, String> action) {
        for (int x = 0; x < blocks.length; x++) {
            for (int y = 0; y < blocks.length; y++) {
                for (int z = 0; z < blocks.length; z++) {
                    if (!blocks[x][y][z].isEmpty()) action.accept(start.func_177971_a(new BlockPos(x, y, z)), blocks[x][y][z]);
                }
            }
        }
    }

    public boolean checkStructure(World world, BlockPos start) {
        boolean[] valid = {true};
        forEachBlock(start, (pos, name) -> valid[0] &= helper.checkBlock(name, world, pos));
        return valid[0];
    }

    public void placeStructure(World world, BlockPos start) {
        forEachBlock(start, (pos, name) -> helper.setBlock(name, world, pos));
    }
}
