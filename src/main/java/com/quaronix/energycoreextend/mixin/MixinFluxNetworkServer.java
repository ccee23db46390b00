/*
 * Redirects the second write (ordinal 1) to bufferLimiter in onEndServerTick through a setter that
 * clamps negative totals. @Pseudo lets the mixin be declared even though the target class is named
 * only by string.
 */
package com.quaronix.energycoreextend.mixin;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import sonar.fluxnetworks.common.connection.FluxNetworkServer;

@Pseudo
@Mixin(targets = "sonar.fluxnetworks.common.connection.FluxNetworkServer", remap = false)
public abstract class MixinFluxNetworkServer {
    //A total that wrapped negative saturates to Long.MAX_VALUE
    @Redirect(method = "onEndServerTick", at = @At(value = "FIELD",
            target = "Lsonar/fluxnetworks/common/connection/FluxNetworkServer;bufferLimiter:J",
            opcode = Opcodes.PUTFIELD, ordinal = 1))
    private void ece$saturateDemand(FluxNetworkServer network, long total) {
        // Any negative value is treated as an overflow; for example two demands of Long.MAX_VALUE
        // wrap to -2 and are stored as Long.MAX_VALUE. Zero and positive totals are stored
        // unchanged.
        network.bufferLimiter = total < 0 ? Long.MAX_VALUE : total;
    }
}
