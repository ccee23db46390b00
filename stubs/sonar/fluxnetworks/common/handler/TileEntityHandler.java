package sonar.fluxnetworks.common.handler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

import sonar.fluxnetworks.api.energy.ITileEnergyHandler;

/** Stand-in for Flux Networks' handler registry: the first handler that claims a tile serves it. */
public class TileEntityHandler {
    public static final List<ITileEnergyHandler> tileEnergyHandlers = new ArrayList<>();

    public static ITileEnergyHandler getEnergyHandler(TileEntity tile, EnumFacing side) {
        for (ITileEnergyHandler handler : tileEnergyHandlers) {
            if (handler.hasCapability(tile, side)) return handler;
        }
        return null;
    }
}
