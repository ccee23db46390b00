package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;

/**
 * Stand-in for Minecraft's World: block names and tiles by position, a tick, and for a server world
 * the client's copy of it.
 */
public class World implements IBlockAccess {
    public final boolean field_72995_K;
    public final World client;
    /** Where neighbours were notified of a change, in order. */
    public final List<BlockPos> notified = new ArrayList<>();
    private final Map<BlockPos, TileEntity> tiles = new LinkedHashMap<>();
    private final Map<BlockPos, String> blocks = new HashMap<>();
    private long time;

    public World() {
        this(false);
    }

    private World(boolean remote) {
        field_72995_K = remote;
        client = remote ? null : new World(true);
    }

    @Override public TileEntity func_175625_s(BlockPos pos) { return tiles.get(pos); }
    public long func_82737_E() { return time; }
    /**
     * Only records the position; the game notifies the six neighbours.
     */
    public void func_175685_c(BlockPos pos, Block block, boolean updateObservers) { notified.add(pos); }

    public String getBlock(BlockPos pos) { return blocks.getOrDefault(pos, "minecraft:air"); }
    public void setBlock(BlockPos pos, String name) { blocks.put(pos, name); }

    /** Places the tile; a server world puts a new tile of the same class in its client world. */
    public void setTileEntity(BlockPos pos, TileEntity tile) {
        tile.func_145834_a(this);
        tile.func_174878_a(pos);
        tiles.put(pos, tile);
        if (client == null) return;
        try {
            client.setTileEntity(pos, tile.getClass().getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One game tick: every ticking tile here, then the client's. */
    public void tick() {
        time++;
        for (TileEntity tile : new ArrayList<>(tiles.values())) {
            if (tile instanceof ITickable) ((ITickable) tile).func_73660_a();
        }
        if (client != null) client.tick();
    }
}
