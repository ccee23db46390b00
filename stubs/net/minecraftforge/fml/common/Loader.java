package net.minecraftforge.fml.common;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;

/** Stand-in for Forge's Loader: the mod ids present, and loading a @Mod class through its post-init handlers. */
public class Loader {
    private static final Set<String> mods = new LinkedHashSet<>();

    /** The mod ids present in this game (the example or a test says which). */
    public static void setMods(String... modIds) {
        mods.clear();
        mods.addAll(Arrays.asList(modIds));
    }

    public static boolean isModLoaded(String modId) { return mods.contains(modId); }
    public static Set<String> modIds() { return mods; }

    public static Object load(Class<?> modClass) throws ReflectiveOperationException {
        mods.add(modClass.getAnnotation(Mod.class).modid());
        Object mod = modClass.getDeclaredConstructor().newInstance();
        for (Method method : modClass.getMethods()) {
            // Only post-init handlers run here; Forge also fires the earlier phases.
            if (method.isAnnotationPresent(Mod.EventHandler.class)
                    && Arrays.equals(method.getParameterTypes(), new Class<?>[] {FMLPostInitializationEvent.class})) {
                method.invoke(mod, new FMLPostInitializationEvent());
            }
        }
        return mod;
    }
}
