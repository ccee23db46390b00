package com.quaronix.energycoreextend;

import java.util.Collections;
import java.util.List;

import zone.rong.mixinbooter.ILateMixinLoader;

/** Hands the mod's mixin config to MixinBooter, which applies it once the host mods are loaded. */
public final class LateMixinLoader implements ILateMixinLoader {
    @Override
    public List<String> getMixinConfigs() {
        // Resolves to mixins.<mod id>.json; the config file must keep that name.
        return Collections.singletonList("mixins." + Tags.MOD_ID + ".json");
    }
}
