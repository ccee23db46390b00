package sonar.fluxnetworks.api.network;

import net.minecraft.util.EnumFacing;

/** Stand-in for Flux Networks' transfer handler of a connection. */
public interface ITransferHandler {
    long receiveFromSupplier(long amount, EnumFacing side, boolean simulate);
    long getRequest();
}
