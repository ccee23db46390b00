package zone.rong.mixinbooter;

import java.util.List;

/** Stand-in for MixinBooter's late loader: MixinBooter makes each implementation and adds the configs it returns. */
public interface ILateMixinLoader {
    List<String> getMixinConfigs();
}
