package example;

import com.quaronix.energycoreextend.EnergyCoreExtend;

import net.minecraftforge.fml.common.Loader;

import sonar.fluxnetworks.common.handler.TileEntityHandler;

/** The example: plays the game's part once for each job of the mod and prints what came back. */
public final class Example {
    public static void main(String[] args) throws Exception {
        Loader.setMods("draconicevolution", "brandonscore", "mixinbooter", "fluxnetworks");
        Loader.load(EnergyCoreExtend.class);
        System.out.println("Mod loaded; Flux Networks handlers: " + TileEntityHandler.tileEnergyHandlers);
    }
}
