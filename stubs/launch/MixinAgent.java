package launch;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for the game's launcher and MixinBooter: a Java agent that boots the real Mixin library,
 * takes the configs from the late mixin loader named by its argument, and patches each class as it
 * loads. A mixin that fails to apply ends the run, as it crashes the game.
 */
public final class MixinAgent {
    private MixinAgent() {}

    @SuppressWarnings("unchecked")
    public static void premain(String loaderClass, Instrumentation instrumentation) throws Exception {
        MixinBootstrap.init();
        // The game client runs both sides, so the "client" mixins apply too.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Object loader = Class.forName(loaderClass).getDeclaredConstructor().newInstance();
        for (String config : (List<String>) loader.getClass().getMethod("getMixinConfigs").invoke(loader)) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = MixinService.factory.createTransformer();
        ClassLoader system = ClassLoader.getSystemClassLoader();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader classLoader, String name, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                if (classLoader != system || redefined != null || name == null
                        || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")) return null;
                try {
                    String dotted = name.replace('/', '.');
                    return transformer.transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable error) {
                    // The JVM would swallow this and load the class unpatched.
                    error.printStackTrace();
                    System.exit(1);
                    return null;
                }
            }
        });
    }
}
