/*
 * Checks that loading the mod puts FluxNetworksIntegration at the front of Flux Networks' handler
 * list only when fluxnetworks is loaded, and that the mixins have been applied to the core tile.
 */
package com.quaronix.energycoreextend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brandon3055.draconicevolution.blocks.tileentity.TileEnergyStorageCore;
import com.quaronix.energycoreextend.api.IExtendedEnergyCore;
import com.quaronix.energycoreextend.integration.FluxNetworksIntegration;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.fml.common.Loader;

import org.junit.Test;

import sonar.fluxnetworks.api.energy.ITileEnergyHandler;
import sonar.fluxnetworks.common.handler.TileEntityHandler;

public class LoadingTest {
    @Test
    public void postInitPutsTheFluxHandlerFirstOnlyWithFluxNetworks() throws Exception {
        List<ITileEnergyHandler> handlers = TileEntityHandler.tileEnergyHandlers;
        // This copy is taken because handlers is the live list that loading changes.
        List<ITileEnergyHandler> before = new ArrayList<>(handlers);
        Loader.setMods("draconicevolution", "brandonscore", "mixinbooter");
        Loader.load(EnergyCoreExtend.class);
        assertEquals(before, handlers);

        Loader.setMods("draconicevolution", "brandonscore", "mixinbooter", "fluxnetworks");
        Loader.load(EnergyCoreExtend.class);
        assertTrue(handlers.get(0) instanceof FluxNetworksIntegration);
        // The handlers that were already there must keep their order behind the new one.
        assertEquals(before, handlers.subList(1, handlers.size()));
        // The agent has applied the mod's mixins to the host classes.
        assertTrue(new TileEnergyStorageCore() instanceof IExtendedEnergyCore);
    }
}
