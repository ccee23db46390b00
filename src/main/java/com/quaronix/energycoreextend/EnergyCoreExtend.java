/*
 * Declares the mod to Forge, loaded after Draconic Evolution, BrandonsCore and MixinBooter, and in
 * post-initialization calls the Flux Networks integration's register.
 */
package com.quaronix.energycoreextend;

import com.quaronix.energycoreextend.integration.FluxNetworksIntegration;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;

@Mod(modid = Tags.MOD_ID, name = Tags.MOD_NAME, version = Tags.VERSION,
        dependencies = "required-after:draconicevolution;required-after:brandonscore;" +
                "required-after:mixinbooter;after:fluxnetworks")
public final class EnergyCoreExtend {
    public static final int EXTENDED_TIER = 9;

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        // The runtime check means the integration class is only touched when Flux Networks is
        // loaded.
        if (Loader.isModLoaded("fluxnetworks")) FluxNetworksIntegration.register();
    }
}
